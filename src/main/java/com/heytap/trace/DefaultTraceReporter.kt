/*
 * Reports trace segments through a TraceUploader built from the setting store, and can wrap a
 * generic IRequest in a trace. getSampleRatio reads the store. upload does nothing when the
 * store's upload list is null or empty; otherwise it queues an UploadTask on the uploader's
 * executor. traceRequest follows the same steps as the OkHttp interceptor: build a segment, add
 * traceId and level headers, run the block, then record the target IP, end time and status or the
 * error, and upload in finally.
 */
package com.heytap.trace

import com.heytap.common.util.TimeProvider
import com.heytap.nearx.net.IRequest
import com.heytap.nearx.net.IResponse
import com.heytap.okhttp.trace.TraceSettingStore
import java.io.IOException

/**
 * trace上报器（默认实现方式）
 */
class DefaultTraceReporter(
    private val settingStore: TraceSettingStore
) : TraceReporter {

    private val uploader : TraceUploader = TraceUploader(settingStore)

    override fun getSampleRatio(): Int {
        return settingStore.getSampleRatio()
    }

    override fun upload(segment: TraceSegment) {
        if (uploader.settingStore.getUploadList().isNullOrEmpty()) {
            return
        }

        uploader.executor.execute(UploadTask(uploader, segment))

    }

    @Throws(IOException::class)
    override fun traceRequest(request: IRequest, block: (IRequest) -> IResponse): IResponse {
        val url = request.getUrl()

        val serverName = request.getHeader()["Host"]
        // The whole URL is passed where the interceptor passes the host, and the method is always
        // GET.
        val serverFeature = TraceSegmentFactory.generateServerFeature(url, "GET", serverName)
        val segment = TraceSegmentFactory.proceedTrace(serverFeature, getSampleRatio())
        if (segment != null) {
            try {
                request.getHeader()["traceId"] =
                        segment.traceId ?: ""
                request.getHeader()["level"] = segment.level ?: ""
                val response = block(request)
                val value = response.config("targetIp")
                segment.serverIp = value as String? ?: ""
                segment.endTime = TimeProvider.now()
                segment.status = response.getCode().toString()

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
                // Upload errors are swallowed silently, so the response or the original exception
                // still propagates.
                try {
                    upload(segment)
                } catch (e: Throwable) {
                }
            }
        }

        return block(request)
    }
}
