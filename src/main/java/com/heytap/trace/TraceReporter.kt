/*
 * Reporter contract: a sample ratio for segment creation, segment upload, and wrapping a request
 * block in a trace.
 */
package com.heytap.trace

import com.heytap.nearx.net.IRequest
import com.heytap.nearx.net.IResponse
import java.io.IOException

/**
 * 用以完成数据上报等操作的接口
 */
interface TraceReporter {

    /**
     * 设置的采样率
     */
    fun getSampleRatio():Int

    /**
     * 完成上报操作
     *
     * @param segment TraceSegment
     */
    fun upload(segment: TraceSegment)


    @Throws(IOException::class)
    fun traceRequest(request: IRequest, block: (IRequest) -> IResponse):IResponse
}
