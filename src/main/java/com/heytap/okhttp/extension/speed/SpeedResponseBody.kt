/*
 * Wraps an OkHttp response body so that its bytes are read through a ThrottledSource, which gets
 * this wrapper along with its speed detector and stats. Length and content type come straight from
 * the wrapped body.
 */
package com.heytap.okhttp.extension.speed

import okhttp3.ResponseBody
import okio.BufferedSource
import okio.buffer

internal class SpeedResponseBody(
    private val delegate: ResponseBody,
    val speedDetector: SpeedDetector,
    val speedManager: SpeedStats
) : ResponseBody() {

    private var cachedSource: BufferedSource? = null

    override fun contentLength() = delegate.contentLength()

    override fun contentType() = delegate.contentType()

    override fun source(): BufferedSource {
        // The source is built once and cached, so every call returns the same buffered stream over
        // a single upstream.
        if (cachedSource == null) {
            val upstream = delegate.source()
            cachedSource = ThrottledSource(this, upstream, upstream).buffer()
        }
        return cachedSource!!
    }
}
