/*
 * Wraps a RequestBody so its bytes pass through ThrottledSink for upload pacing and counting,
 * while length and content type come from the delegate.
 */
package com.heytap.okhttp.extension.speed

import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink
import okio.buffer

class ThrottledRequestBody(
    private val delegate: RequestBody,
    val speedDetector: SpeedDetector,
    val speedManager: SpeedStats
) : RequestBody() {

    override fun contentLength(): Long {
        return delegate.contentLength()
    }

    override fun contentType(): MediaType? {
        return delegate.contentType()
    }

    override fun writeTo(sink: BufferedSink) {
        val throttledSink = ThrottledSink(this, sink, sink)
        // flush pushes the last buffered bytes through ThrottledSink before returning; the buffer
        // is not closed, so OkHttp's sink stays open.
        throttledSink.buffer().apply {
            delegate.writeTo(this)
            flush()
        }
    }

}
