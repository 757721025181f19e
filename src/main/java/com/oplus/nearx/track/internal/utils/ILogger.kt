/*
 * Five-level logging contract, from verbose to error, each level taking a tag, a format string and
 * its arguments.
 */
package com.oplus.nearx.track.internal.utils

interface ILogger {


    fun verbose(tag: String, format: String, vararg obj: Any?)

    fun debug(tag: String, format: String, vararg obj: Any?)

    fun info(tag: String, format: String, vararg obj: Any?)

    fun warn(tag: String, format: String, vararg obj: Any?)

    fun error(tag: String, format: String, vararg obj: Any?)

}
