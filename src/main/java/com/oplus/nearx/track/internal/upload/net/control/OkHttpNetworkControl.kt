/*
 * Sends a CloudRequest through one shared OkHttp client and turns the outcome into a
 * CloudResponse. execute3 takes the full URL from the base class, copies the request headers plus
 * a sign header into this instance's request builder, and sets either a POST body or GET. It then
 * runs the call synchronously and passes the response to readResponse. Exceptions never propagate;
 * they become a synthetic error response. The client is built once in the companion object with
 * TLS setup, optional HTTP DNS, 10 s timeouts and a config-update interceptor, and every instance
 * shares it.
 */
package com.oplus.nearx.track.internal.upload.net.control

import android.net.SSLSessionCache

import cloud.CloudRequest
import cloud.CloudResponse
import cloudconfig.CloudConfigUpdateInterceptor
import com.oplus.nearx.track.internal.common.content.ContextHolder
import com.oplus.nearx.track.internal.utils.TrackUtils
import app.constants.DefaultsHolder
import app.dns.HttpDnsOkHttpClient
import app.support.CommonUtils

import java.net.URL
import java.util.concurrent.TimeUnit

import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory

import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

internal class OkHttpNetworkControl(
    appId: Long,
    request: CloudRequest
) : BaseNetworkControl(request) {
    private val requestBuilder = Request.Builder()

    fun addHeaders() {
        //添加请求头
        for (entry in request.headers.entries) {
            requestBuilder.a(entry.key, entry.value)
        }

        // A null sign is sent as an empty value, so the sign header is always present.
        val sign = if (request.sign != null) request.sign else ""
        requestBuilder.a("sign", sign)
    }

    /**
     * @return response
     * 实际发送请求
     */
    fun execute3(): CloudResponse {
        return try {
            //构建连接URL,url是用于发送请求的完整url：请求地址+请求参数
            val requestUrl: URL = url
            TrackUtils.logger.info("RequestNet_OKHttp", "requestUrl=[$requestUrl]")
            //添加头
            addHeaders()
            val method = request.method
            // The comparison is exact and case-sensitive; every other method value is sent as GET
            // with no body.
            if (method == POST) {
                //根据传递的参数，添加http 请求中的请求实体
                requestBuilder.url = HttpUrl.c(requestUrl.toString())

                // With a null body no request body is set; RequestBody.create with a null media
                // type sends the bytes with no content type.
                request.body?.let {
                    requestBuilder.e(RequestBody.create(null, it))
                }
            } else {
                requestBuilder.url = HttpUrl.c(requestUrl.toString())
                requestBuilder.method("GET", null)
            }
            // execute() blocks the calling thread until a response arrives or a timeout fires, so
            // this cannot run on Android's main thread.
            readResponse(okHttpClient.newCall(requestBuilder.build()).execute())
        } catch (e: Exception) {
            // Only Exception is caught; timeouts and connection failures come back as a response
            // rather than as an exception.
            errorResponse(e)
        }
    }

    private fun readResponse(response: Response): CloudResponse {
        val responseBody = response.body()
        // bytes() reads the whole body into memory at once.
        val responseBodyBytes = responseBody?.bytes()
        val length = responseBody?.contentLength()

        //http code
        val code = response.code()

        //message
        val message = response.message()

        val headers = response.headers()
        val headerMaps = headers.toMultimap()

        //过滤空头
        val filterMap = LinkedHashMap<String, List<String>>()
        // Headers with an empty value list are dropped before joining.
        for ((key, value) in headerMaps) {
            if (value != null && value.isNotEmpty()) {
                filterMap[key] = value
            }
        }

        // Multiple values of one header are joined with ", ", for example values [a, b] become "a,
        // b".
        val responseHeaders = filterMap.map { it.key to it.value.joinToString() }.toMap().toMutableMap()
        val bytes = responseBodyBytes ?: ByteArray(0)
        // The length falls back to 0 only when there is no body; when the server did not declare a
        // length, OkHttp reports -1 and that value is kept.
        val bodySize = length ?: 0L
        val extras = request.extras
        return CloudResponse(code, message, responseHeaders, bytes, bodySize, extras)
    }

    private fun errorResponse(e: Exception): CloudResponse {
        TrackUtils.logger.error(
            "OkHttpClientNetwork",
            "Request error $e, url = ${request.url}"
        )

        val message = (e.message ?: "")
        val headers = LinkedHashMap<String, String>()
        val body = ByteArray(0)
        val length: Long = 0
        val extras = request.extras
        // Failures are reported as status 400 with the exception message (empty if it has none),
        // no headers, an empty body and length 0.
        return CloudResponse(400, message, headers, body, length, extras)
    }

    companion object {
        private const val POST = "POST"

        /**
         * Touching DefaultsHolder.DEFAULT_VALUE throws, for example NoClassDefFoundError, when
         * that dependency is absent, so Throwable is caught and HTTP DNS is turned off.
         */
        private val hasHttpDns =
            try {
                //探测该依赖是否编译进来
                DefaultsHolder.DEFAULT_VALUE
                true
            } catch (e: Throwable) {
                false
            }

        /**
         * Companion properties initialize in declaration order, so hasHttpDns is already set when
         * the client is built here.
         */
        private val okHttpClient: OkHttpClient = buildOkHttpClient()

        private fun buildOkHttpClient(): OkHttpClient {
            val od = OkHttpClient.Builder()
            val trustManager = CommonUtils.getDefaultX509TrustManager()
            var sslContext: SSLContext? = null

            var sslSocketFactory: SSLSocketFactory? = null
            if (trustManager != null) {
                // If the track_sslcache directory cannot be obtained, the cache is null and
                // createSslSocketFactory receives null.
                val sslSessionCache = try {
                    SSLSessionCache(
                        ContextHolder.getContext().getDir(
                            "track_sslcache",
                            0
                        )
                    )
                } catch (e: Throwable) {
                    null
                }
                sslSocketFactory = CommonUtils.createSslSocketFactory(trustManager, sslSessionCache)
            }
            //初始化，创建安全套接字
            sslContext = SSLContext.getInstance("TLS")
            // Passing nulls to init makes the context use the platform's default key managers,
            // trust managers and random source.
            sslContext?.init(null, null, null)
            if (trustManager != null) {
                // The custom factory is preferred, and the plain TLS context's factory is the
                // fallback; without a default trust manager the builder keeps OkHttp's own TLS
                // defaults.
                val socketFactory = sslSocketFactory ?: sslContext?.socketFactory
                if (socketFactory != null) {
                    //设定安全套接字
                    od.sslSocketFactory(socketFactory, trustManager)
                }
            }

            if (hasHttpDns) {
                //设置Dns
                od.dns(HttpDnsOkHttpClient())
            }

            // The same 10 000 ms limit applies separately to connecting, reading and writing.
            val timeout = 10000L
            //设置网络超时时间
            od.writeTimeout(timeout, TimeUnit.MILLISECONDS)
            od.readTimeout(timeout, TimeUnit.MILLISECONDS)
            od.connectTimeout(timeout, TimeUnit.MILLISECONDS)
            od.addInterceptor(CloudConfigUpdateInterceptor())
            return od.build()
        }
    }
}
