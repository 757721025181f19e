/*
 * Holds the shared, replaceable logger, plus helpers for stack traces and for running lambdas on
 * the ContextHolder executor.
 */
package com.oplus.nearx.track.internal.utils

import android.util.Log
import com.oplus.nearx.track.internal.common.TrackEnv
import com.oplus.nearx.track.internal.common.content.ContextHolder

object TrackUtils {

    @JvmField
    var logger: Logger = Logger(false)

    @JvmStatic
    fun getLogger(): Logger = logger

    @JvmStatic
    fun getStackMessage(e: Throwable): String = Log.getStackTraceString(e)

    @JvmStatic
    fun postToExecutor(runnable: () -> Unit) {
        ContextHolder.executor.execute(InvokeRunnable(runnable))
    }

    @JvmStatic
    fun Throwable.stackMsg(): String {
        // Outside the TEST environment this returns an empty string, so error logs built with it
        // carry no trace.
        return if (ContextHolder.env == TrackEnv.TEST) Log.getStackTraceString(this) else ""
    }
}
