/*
 * Lets the cloud-config controller send its HTTP requests through an IRequestHandler by passing
 * each request straight to doRequest.
 */
package com.heytap.okhttp.extension

import com.heytap.nearx.net.ICloudHttpClient
import com.heytap.nearx.net.IRequest
import com.heytap.nearx.net.IResponse
import iinterface.IRequestHandler

class RequestHandlerClient(val requestHandler: IRequestHandler) : ICloudHttpClient {
    override fun sendRequest(request: IRequest): IResponse {
        return requestHandler.doRequest(request)
    }
}
