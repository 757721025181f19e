/*
 * Every log call goes through currentLevel, a LogEnum constant that decides which severities reach
 * android.util.Log. Messages are passed as lambdas, so the text is built only when a level prints
 * it, and a Throwable is reduced to its message plus top stack frame. Debug prints all five
 * severities, Release only warn and error, and LogNone nothing. With the level fixed at Release,
 * d, i and log print nothing.
 */
package com.oplus.gallery.olivesdk.util

import android.util.Log

internal object GLog {

    /**
     * Fixed at Release, so of the entry points below only e() output reaches logcat; Debug would
     * also show d(), i() and log().
     */
    private val currentLevel: LogEnum = LogEnum.Release

    /**
     * The lambda overloads do the work, and each string overload wraps its message in a lambda.
     * error and warn have no default body, so every level must implement them.
     */
    interface Logger {

        fun error(tag: String, e: Throwable?, msgBlock: () -> String)

        fun error(tag: String, msg: String, e: Throwable?) = error(tag, e) { msg }

        fun warn(tag: String, e: Throwable?, msgBlock: () -> String)

        fun warn(tag: String, msg: String, e: Throwable?) = warn(tag, e) { msg }

        fun info(tag: String, e: Throwable?, msgBlock: () -> String) {}

        fun info(tag: String, msg: String, e: Throwable?) = info(tag, e) { msg }

        fun debug(tag: String, e: Throwable?, msgBlock: () -> String) {}

        fun debug(tag: String, msg: String, e: Throwable?) = debug(tag, e) { msg }

        fun verbose(tag: String, e: Throwable?, msgBlock: () -> String) {}

        fun verbose(tag: String, msg: String, e: Throwable?) = verbose(tag, e) { msg }
    }

    /**
     * Returns an empty string for null; otherwise the message, a space, then the first frame. For
     * example, "boom" with top frame Foo.run(Foo.kt:12) gives "boom Foo.run(Foo.kt:12)". An empty
     * stack trace gives "null" for the frame.
     */
    private fun formatThrowable(e: Throwable?): String {
        if (e == null) return ""
        return "${e.message} ${e.stackTrace.getOrNull(0)}"
    }

    /**
     * msgBlock is invoked only inside the bodies that call Log, so silenced severities never build
     * the message.
     */
    private enum class LogEnum : Logger {
        Debug {
            override fun elapsedSince(startTimeMs: Long): Long {
                return System.currentTimeMillis() - startTimeMs
            }

            override fun verbose(
                tag: String,
                e: Throwable?,
                msgBlock: () -> String
            ) {
                Log.v(tag, "${msgBlock()}${formatThrowable(e)}")
            }

            override fun debug(
                tag: String,
                e: Throwable?,
                msgBlock: () -> String
            ) {
                Log.d(tag, "${msgBlock()}${formatThrowable(e)}")
            }

            override fun info(
                tag: String,
                e: Throwable?,
                msgBlock: () -> String
            ) {
                Log.i(tag, "${msgBlock()}${formatThrowable(e)}")
            }

            override fun warn(
                tag: String,
                e: Throwable?,
                msgBlock: () -> String
            ) {
                Log.w(tag, "${msgBlock()}${formatThrowable(e)}")
            }

            override fun error(
                tag: String,
                e: Throwable?,
                msgBlock: () -> String
            ) {
                Log.e(tag, "${msgBlock()}${formatThrowable(e)}")
            }
        },
        Release {
            override fun elapsedSince(startTimeMs: Long): Long {
                return System.currentTimeMillis() - startTimeMs
            }

            override fun verbose(
                tag: String,
                e: Throwable?,
                msgBlock: () -> String
            ) { }

            override fun debug(
                tag: String,
                e: Throwable?,
                msgBlock: () -> String
            ) { }

            @Suppress("EmptyFunctionBlock", "UnusedPrivateMember")
            override fun info(
                tag: String,
                e: Throwable?,
                msgBlock: () -> String
            ) { }

            override fun warn(
                tag: String,
                e: Throwable?,
                msgBlock: () -> String
            ) {
                Log.w(tag, "${msgBlock()}${formatThrowable(e)}")
            }

            override fun error(
                tag: String,
                e: Throwable?,
                msgBlock: () -> String
            ) {
                Log.e(tag, "${msgBlock()}${formatThrowable(e)}")
            }
        },
        /**
         * Overrides every severity with an empty body and takes elapsedSince from the shared
         * default.
         */
        LogNone {
            override fun error(
                tag: String,
                e: Throwable?,
                msgBlock: () -> String
            ) { }

            override fun warn(
                tag: String,
                e: Throwable?,
                msgBlock: () -> String
            ) { }

            override fun verbose(
                tag: String,
                e: Throwable?,
                msgBlock: () -> String
            ) { }

            override fun debug(
                tag: String,
                e: Throwable?,
                msgBlock: () -> String
            ) { }

            override fun info(
                tag: String,
                e: Throwable?,
                msgBlock: () -> String
            ) { }
        };

        /**
         * Milliseconds of wall-clock time since startTimeMs; for example, start 1000 and now 1250
         * gives 250.
         */
        open fun elapsedSince(startTimeMs: Long) = System.currentTimeMillis() - startTimeMs
    }

    /**
     * Logs at debug under the fixed tag OliveView; with Release active the block never runs.
     */
    internal fun log(msgBlock: () -> String) {
        currentLevel.debug(tag = "OliveView", e = null, msgBlock)
    }

    /**
     * Unlike log(), the caller builds the message string even when the level drops it.
     */
    internal fun d(tag: String, msg: String, e: Throwable?) = currentLevel.debug(tag, msg, e)

    internal fun i(tag: String, msg: String, e: Throwable?) = currentLevel.info(tag, msg, e)

    internal fun e(tag: String, msg: String, e: Throwable?) = currentLevel.error(tag, msg, e)
}
