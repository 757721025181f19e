/*
 * Wraps each OkHttp call in an app trace unless the request's attach info sets the trace level to
 * NONE. It builds a server feature from the URL host, method and Host header, then asks the
 * segment factory for a segment using the reporter's sample ratio. With a segment, the traceId is
 * stored on the call stats and traceId and level headers are added unless attach info disables
 * them. The request then proceeds, and the outcome fills the segment's server IP, end time and
 * status. In every case the segment is then handed to the reporter for upload. Without a segment
 * the request proceeds unchanged.
 */
package com.heytap.okhttp.trace

import androidx.transition.SharedHelpers
import net.request.RequestAttachInfo
import chain.NetChain
import com.heytap.common.util.TimeProvider
import com.heytap.trace.DefaultTraceReporter
import com.heytap.trace.TraceLevel
import com.heytap.trace.TraceReporter
import com.heytap.trace.TraceSegmentFactory
import extensions.getAttachInfo
import logging.Logger
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

/**
 * 拦截okhttp请求,作为appTrace的起点接入方法,负责完成生成TraceSegment,TraceId的生成解析
 */
class TraceInterceptor(
    private val logger: Logger?,
    traceReporter: DefaultTraceReporter?
) : Interceptor {

    private val traceReporter: TraceReporter? = traceReporter

    override fun intercept(chain: Interceptor.Chain): Response {
        // The chain must be a NetChain; any other chain makes this cast throw ClassCastException.
        val realChain = chain as NetChain
        val request = realChain.request
        val requestBuilder = request.newBuilder()
        val attachInfo = request.getAttachInfo()
        // A request without attach info is traced at the DEFAULT level.
        val realTraceLevel = attachInfo?.traceLevel ?: TraceLevel.DEFAULT
        if (realTraceLevel == TraceLevel.NONE) {
            return realChain!!.proceed(requestBuilder.build())
        }

        val host = request.url.host
        val serverName = request.header("Host")
        val serverFeature = TraceSegmentFactory.generateServerFeature(host, request.method, serverName)


        // 建立引入traceId通道
        val segment = TraceSegmentFactory.proceedTrace(serverFeature, traceReporter?.getSampleRatio())

        // A null segment falls through to the plain proceed at the end.
        if (segment != null) {
            realChain!!.call.callStat.traceId = segment.traceId
            logger?.d("AppTrace", "appTrace  traceId =  ${segment.traceId}")
            try {
                val attachInfo = request.getAttachInfo()
                // Headers are added when attach info is absent or enabled.
                val enabled = attachInfo?.enabled ?: true
                if (enabled) {
                    requestBuilder.header(
                        "traceId",
                        segment.traceId ?: ""
                    )
                    requestBuilder.header("level", segment.level ?: "")
                }


                val networkRequest = requestBuilder.build()
                val response = realChain!!.proceed(networkRequest)
                SharedHelpers.fillTraceSegment(segment, realChain!!.call)
                val value = request.tag(RequestAttachInfo::class.java)
                segment.serverIp =
                    value?.targetIp ?:""
                segment.endTime = TimeProvider.now()
                segment.status = response.code.toString()
                return response
            } catch (exception: IOException) {
                segment.endTime = TimeProvider.now()
                segment.status = "error"
                segment.errorMsg = exception.toString()
                throw exception
            } catch (e: RuntimeException) {
                segment.endTime = TimeProvider.now()
                segment.status = "error"
                segment.errorMsg = e.toString()
                throw e
            } finally {
                logger?.d("AppTrace", "upload com.heytap.trace-> $segment")
                try {
                    traceReporter?.upload(segment)
                } catch (e: Throwable) {
                    logger?.d("AppTrace", "upload error ", e)
                }
            }
        }


        return realChain.proceed(requestBuilder.build())
    }

}
