/*
 * An ILogger whose every level discards its input, for use where a logger is required but no
 * output is wanted; it also exposes a mutable lastLogTime field.
 */
package com.oplus.nearx.track.internal.utils

object NoOpLogger : ILogger {

    override fun verbose(tag: String, format: String, vararg obj: Any?) {
    }

    override fun debug(tag: String, format: String, vararg obj: Any?) {
    }

    override fun info(tag: String, format: String, vararg obj: Any?) {
    }

    override fun warn(tag: String, format: String, vararg obj: Any?) {

    }

    override fun error(tag: String, format: String, vararg obj: Any?) {

    }

    @JvmField
    var lastLogTime: Long = 0
}
