/*
 * Interceptor that, unless the request's attach info turns it off, runs the center's
 * request-header interceptors for the request URL and writes their header pairs into a rebuilt
 * request. It then proceeds down the chain, gives response-header mappers a lookup into the
 * response headers, and passes the response through SharedHelpers with the config version this
 * call saw. The TAP-APP-CONF-VER value is kept in a field shared by every call through this
 * instance. Failures are logged and rethrown.
 */
package com.heytap.okhttp.extension

import androidx.transition.SharedHelpers
import com.heytap.nearx.taphttp.core.HeyCenter
import app.dbutil.EncryptionUtils
import eventmap.Logger2
import okhttp3.Interceptor
import okhttp3.Response

class SpecialCallServerStub(private val center: HeyCenter?) : Interceptor {

    /**
     * Volatile so that a value written by one call's thread is seen by the next call.
     */
    @Volatile
    private var appConfVersion: String = ""
    
    private val logger: Logger2? by lazy {
        center?.run { logger }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val interceptorChain = chain as ff.f
        var request = interceptorChain.f
        // This call works from its own copy. If another call changes appConfVersion while this one
        // is in flight, this call's response is still checked against its own value.
        var callConfVersion = appConfVersion
        val attachInfo = EncryptionUtils.getAttachInfo(request)
        // 是否需要添加 TapHeader
        val needExtendRequest = attachInfo?.enabled ?: true
        // Missing attach info counts as enabled, so only an explicit enabled = false skips the
        // header interceptors.
        val reqInterceptors = if (needExtendRequest) center?.reqHeaderInterceptors else null
        if (reqInterceptors != null) {
            val builder = request.newBuilder()
            reqInterceptors.forEach { interceptor ->
                val headers = interceptor.getHeaders(request.url().j)
                headers.forEach {
                    if (it.value.isEmpty()) {
                        builder.f(it.key)
                    } else {
                        if (it.key == "TAP-APP-CONF-VER") {
                            appConfVersion = it.value
                            callConfVersion = it.value
                            // The new value comes first, followed by what request.d.m returns for
                            // the key. For example, value 5 with returned values [3, 4] gives
                            // "5,3,4".
                            val headerValues = ArrayList(request.d.m(it.key));
                            val value = StringBuilder(it.value);
                            if (headerValues.isNotEmpty()) {
                                for (headerValue in headerValues) {
                                    value.append(',').append(headerValue)
                                }
                            }
                            builder.c(it.key, value.toString())
                        } else {
                            builder.c(it.key, it.value)
                        }
                    }

                }
            }
            // The request is rebuilt only once, after every interceptor has run, so each lookup
            // above reads the original request.
            request = builder.b()
        }
        logger?.log(
            TAG,
            "request online : url:" + request.url() + ",\n ",
            null
        )

        logger?.log(
            TAG,
            "request online:host${request.url().e} \n headers ${request.d}",
            null
        )

        try {
            val response = interceptorChain.b(request)

            center?.run {
                rspHeaderInterceptors?.forEach { mapper ->
                    mapper.mapValue(request.url().j) {
                        response.header(it, null)
                    }
                }
            }
            // Uses the per-call copy and not the shared field.
            var newResponse = SharedHelpers.removeMatchingHeaderValues(callConfVersion, response)
            logger?.log(
                TAG,
                "response online : code:${newResponse.a()} ,url:${request.url()}",
                null
            )
            logger?.log(
                TAG,
                "response online: host:${request.url().e},headers:${newResponse.f}",
                null
            )
            return newResponse

        } catch (throwable: Throwable) {
            logger?.error(
                TAG,
                "call server failed",
                throwable
            )
            // Rethrows the same throwable unchanged, so callers see the original failure.
            throw throwable
        }
    }

    companion object {
        private const val TAG = "SpecialCallServerStub"
    }
}
