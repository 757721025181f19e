package com.oplus.nearx.track.internal.remoteconfig

interface RetryScheduler {

    /**
     * Sets a retry to run after the given delay.
     */
    fun schedule(delay: Long)

    fun cancel()

    /** Asks for another try of the given app's config. */
    fun retry(appId: Long)

}
