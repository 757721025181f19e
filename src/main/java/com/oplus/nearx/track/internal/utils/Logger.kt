package com.oplus.nearx.track.internal.utils

import android.util.Log

/**
 * The track SDK's log: verbose, debug and info only while isDebug is set; warnings and errors always.
 */
class Logger(var isDebug: Boolean) : ILogger {

    override fun verbose(tag: String, format: String, vararg obj: Any?) {
        if (isDebug) Log.v(tag, format(format, obj))
    }

    override fun debug(tag: String, format: String, vararg obj: Any?) {
        if (isDebug) Log.d(tag, format(format, obj))
    }

    override fun info(tag: String, format: String, vararg obj: Any?) {
        if (isDebug) Log.i(tag, format(format, obj))
    }

    override fun warn(tag: String, format: String, vararg obj: Any?) {
        Log.w(tag, format(format, obj))
    }

    override fun error(tag: String, format: String, vararg obj: Any?) {
        Log.e(tag, format(format, obj))
    }

    /** The SDK's short forms: b debug, i info, d and e error, log debug. */
    fun b(tag: String, msg: String) = debug(tag, msg)

    fun i(tag: String, msg: String) = info(tag, msg)

    fun d(tag: String, msg: String) = error(tag, msg)

    fun e(tag: String, msg: String) = error(tag, msg)

    fun log(tag: String, msg: String) = debug(tag, msg)

    private fun format(format: String, obj: Array<out Any?>): String =
        if (obj.isEmpty()) format else String.format(format, *obj)
}
