package com.oplus.encryption.common.thumbnail

/**
 * Run once a thumbnail has been written, or when the work waiting for it is stopped.
 */
fun interface ThumbnailCallback {
    fun run()
}
