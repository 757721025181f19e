/*
 * Hands out one NetworkDetectorManager per productId. Managers are cached behind weak references,
 * so a live instance is reused, and a new one is built once the old one has been collected.
 * getDefaultDetector goes through the same cache but supplies one lazily created single-thread
 * executor, shared by every detector it builds.
 */
package com.heytap.okhttp.extension.util

import android.content.Context
import com.heytap.nearx.cloudconfig.CloudConfigCtrl
import com.heytap.nearx.http.detector.NetworkDetectorManager
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object HttpDetector {
    fun getDetector(
        context: Context,
        productId: String,
        ctrl: CloudConfigCtrl?,
        threadPool: ExecutorService
    ): NetworkDetectorManager {
        // isBlank also rejects empty and whitespace-only ids, so "" or "  " throws.
        if (productId.isBlank()) {
            throw java.lang.IllegalArgumentException("productId can not be blank!")
        }

        // On a cache hit, the stored manager is returned as is. The context, ctrl and threadPool
        // passed in this call are ignored.
        val detector = detectorCache[productId]
        val current = detector?.get()
        return if (current != null) {
            current
        } else {
            val detectionManager = NetworkDetectorManager(context, productId, ctrl, threadPool)
            // The new entry replaces any entry whose referent was already collected.
            detectorCache[productId] = WeakReference(detectionManager)
            detectionManager
        }
    }

    /**
     * Return network detector with default single thread pool.
     */
    fun getDefaultDetector(
        context: Context,
        productId: String,
        ctrl: CloudConfigCtrl?,
    ): NetworkDetectorManager {
        val service = defaultExecutor
        return getDetector(context, productId, ctrl, service)
    }

    private val detectorCache by lazy {
        ConcurrentHashMap<String, WeakReference<NetworkDetectorManager>>()
    }

    /**
     * Single thread pool shared by all detectors built through getDefaultDetector.
     */
    private val defaultExecutor: ExecutorService by lazy {
        Executors.newSingleThreadExecutor()
    }
}
