// Stand-in for the track SDK's log shorthands: the shared logger and the stack text of a throwable.
package com.oplus.nearx.track.internal.utils

import android.util.Log

val logger: Logger get() = TrackUtils.logger

fun Throwable.getStackMessage(): String = Log.getStackTraceString(this)

fun getStackMsg(e: Throwable): String = e.getStackMessage()
