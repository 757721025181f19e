/*
 * Executes an IRequest on the NetworkClient after wrapping it in v_2, then casts the result's
 * response back to IResponse.
 */
package app.net

import androidx.appcompat.app.v_2
import app.http.NetworkClient
import com.heytap.nearx.net.IRequest
import com.heytap.nearx.net.IResponse
import heytap.net.api.HttpCallExecutor

class RequestInterceptor(private val client: NetworkClient) : HttpCallExecutor {

    override fun execute2(request: IRequest): IResponse {
        return client.execute(v_2(request)).response as IResponse
    }
}
