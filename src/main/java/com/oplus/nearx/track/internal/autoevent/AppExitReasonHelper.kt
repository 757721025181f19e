/*
 * Process-wide holder for the ActivityManager and for the last recorded exit reason, exit info and
 * exit time, which callers set and read directly.
 */
package com.oplus.nearx.track.internal.autoevent

import android.app.ActivityManager
import android.app.ApplicationExitInfo
import android.content.Context
import com.oplus.nearx.track.internal.common.content.ContextHolder

object AppExitReasonHelper {


    /**
     * Resolved once, on first access. Any exception while fetching or casting the service gives
     * null, and lazy keeps that null for later reads.
     */
    val manager: ActivityManager? by lazy {
        runCatching {
            val activityManager = ContextHolder.getContext().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            activityManager
        }.getOrNull()
    }


    /**
     * 上一次记录的退出原因
     */
    var lastExitReason: String = ""


    /**
     * 上一次ApplicationExitInfo
     */
    var lastExitInfo: ApplicationExitInfo? = null

    /**
     * 上一次记录的退出发生的时间
     */
    var lastExitTime = 0L


}
