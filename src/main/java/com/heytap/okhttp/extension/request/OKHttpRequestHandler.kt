/*
 * Runs one blocking HTTP call for an IRequest and turns the result into an IResponse. doRequest
 * builds the URL by adding the request params, copies the request headers, and executes the call
 * synchronously. It then folds the response headers into a case-insensitive map and reads the
 * whole body into memory before returning.
 */
package com.heytap.okhttp.extension.request

import android.util.Pair
import com.heytap.nearx.net.IRequest
import com.heytap.nearx.net.IResponse
import heytap.net.api.HttpCallExecutor
import okhttp3.Headers
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import requestinfo.entryInfo
import app.url.UrlBuilder
import java.util.Collections
import java.util.TreeSet
import java.util.concurrent.TimeUnit

class OKHttpRequestHandler : HttpCallExecutor {
    /**
     * Built on first use and shared by every call on this handler; connect, read and write each
     * time out after 3 seconds.
     */
    private val client: OkHttpClient by lazy {
        OkHttpClient.Builder().connectTimeout(3000, TimeUnit.MILLISECONDS)
            .readTimeout(3000, TimeUnit.MILLISECONDS)
            .writeTimeout(3000, TimeUnit.MILLISECONDS)
            .build()
    }

    override fun doRequest(request: IRequest): IResponse {
        val httpRequest = Request.Builder().run {
            val client = client

            val host = request.getHeader()["Host"]
            val httpUrl =
                if (!host.isNullOrEmpty()) request.getUrl().toHttpUrlOrNull() else null

            val url = UrlBuilder(request.getUrl()).run {
                // Each params entry is added as a Pair; a null or empty map leaves the URL
                // unchanged.
                request.getParams()?.let {
                    if (it.isNotEmpty())
                        for (entry in it.keys) {
                            params.add(Pair(entry, it[entry]))
                    }
                }
                build()
            }

            val urlRequest = url

            url(urlRequest)

            headers(request.getHeader().run {
                val builder = Headers.Builder()
                for (entry in this)
                    builder.add(entry.key, entry.value)
                builder.build()
            })

            // custom builder fields: original host header and the host parsed from the url
            f = host
            g = httpUrl?.host

            return@run build()
        }
        val response = client.newCall(httpRequest).execute()

        val map =  mutableMapOf<String, String>().run {
            val headers = response.headers
            // A case-insensitive TreeSet merges names that differ only by case, so each header
            // appears once in the map under the spelling seen first. headers.get returns only the
            // last value, so a header sent twice, such as two Set-Cookie lines, keeps just its
            // last value.
            val names = TreeSet(String.CASE_INSENSITIVE_ORDER).run {
                for (index in 0 until headers.size)
                    add(headers.name(index))
                Collections.unmodifiableSet(this)
            }
            for (name in names) {
                val values = headers.get(name)
                if (values != null) {
                    put(name, values)
                }
            }
            this
        }

        val responseBody = response.body
        // bytes() reads the whole body into memory and closes it, so the lambdas below return this
        // captured array rather than reading from the network.
        val bytes = responseBody?.bytes()
        val contentLength = responseBody?.contentLength()

        return IResponse(
            response.code,
            "",
            map, {
                bytes
            }, {
                contentLength
            },
            httpRequest.run {
                // Puts targetIp into the request's own config map and returns that same map; the
                // value comes from the built OkHttp request's entryInfo, with a fallback when
                // entryInfo is null.
                request.getConfigs()["targetIp"] = entryInfo?.targetIp ?: ""
                request.getConfigs()
            }
        )
    }
}
