package com.oplus.encryption.common.thumbnail

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Worker threads for decoding thumbnails and building list items off the main thread.
 */
object ThumbnailExecutor {
    val executor: ExecutorService = Executors.newFixedThreadPool(3) { Thread(it, "ThumbnailExecutor") }

    fun execute(runnable: Runnable) = executor.execute(runnable)
}
