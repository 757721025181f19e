/*
 * Bridges the nearx cloud client's request interface to the track network stack. sendRequest
 * copies the request's configs, headers and params into a CloudRequest, runs it through
 * NetworkControl for this appId and logs the body. It then wraps the result in an IResponse whose
 * body and extra are lazy providers that read the CloudResponse when invoked.
 */
package com.oplus.nearx.track.internal.remoteconfig

import cloud.CloudRequest
import cloud.CloudResponse
import com.heytap.nearx.net.ICloudHttpClient
import com.heytap.nearx.net.IRequest
import com.heytap.nearx.net.IResponse
import com.oplus.nearx.track.internal.upload.net.control.NetworkControl
import com.oplus.nearx.track.internal.utils.TrackUtils

class RemoteConfigHttpClient(val appId: Long) : ICloudHttpClient {

    override fun sendRequest(request: IRequest): IResponse {
        val configUrl = LinkedHashMap<String, String>()
        val changedHeader = LinkedHashMap<String, String>()

        val requestHeader = LinkedHashMap<String, String>()
        val requestMethod = "GET"
        when (requestMethod) {
            "POST", "GET" -> {
                // Ignore
            }
            else -> throw IllegalArgumentException("You should set requestMethod 'POST' or 'GET'")
        }

        for (entry in request.configs) {
            // Each config value is turned into its toString text before going into the request.
            configUrl[entry.key] = entry.value.toString()
        }

        for (entry in request.header) {
            changedHeader[entry.key] = entry.value
        }

        // The params go into the map passed after the headers, not into the headers themselves.
        requestHeader.putAll(request.params)

        var cloudRequest = CloudRequest(
                request.url,
                changedHeader,
                requestHeader,
                configUrl,
                null,
                requestMethod,
                null
        )

        val response = NetworkControl(appId, cloudRequest).execute()

        TrackUtils.logger.b(
                "CloudHttpClient", "body=[${response.body}]"
        )


        // The final map is a new empty mutable map, so no extra attributes are carried over.
        return IResponse(
                response.statusCode,
                response.message,
                response.headers,
                ResponseBodyProvider(response),
                ResponseExtraProvider(response),
                mutableMapOf()
        )
    }

    /**
     * Reading is deferred until the IResponse consumer invokes the provider.
     */
    class ResponseBodyProvider(private val response: CloudResponse) : () -> ByteArray {

        override fun invoke(): ByteArray {
            return response.body
        }

    }

    class ResponseExtraProvider(private val response: CloudResponse) : () -> Any? {

        override fun invoke(): Any? {
            return response.extra
        }

    }
}
