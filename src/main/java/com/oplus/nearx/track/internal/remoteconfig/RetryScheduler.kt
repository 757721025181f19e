package com.oplus.nearx.track.internal.remoteconfig

interface RetryScheduler {

    /**
     * Sets a retry to run after the given delay.
     */
    fun schedule(delay: Long)

    fun cancel()

}
