/*
 * Adapts a Kotlin lambda into a Runnable for executor APIs.
 */
package com.oplus.nearx.track.internal.utils

class InvokeRunnable(private val callback: () -> Unit) : Runnable {
    override fun run() {
        callback()
    }
}
