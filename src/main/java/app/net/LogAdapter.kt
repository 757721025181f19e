/*
 * Bridges Logger2 log callbacks onto an app.http.Logger by mapping each level to the Logger method
 * of the same level.
 */
package app.net

import app.eventmap.Logger2
import app.http.Logger

class LogAdapter(private val logger: Logger) : Logger2.LogCallback {
    /**
     * The vararg arguments are dropped, so format reaches the logger unformatted, and every
     * callback returns true after forwarding.
     */
    override fun info(tag: String, format: String, e: Throwable?, vararg obj: Any?): Boolean {
        logger.i(tag, format, e)
        return true
    }

    override fun warn(tag: String, format: String, e: Throwable?, vararg obj: Any?): Boolean {
        logger.w(tag, format, e)
        return true
    }

    override fun error(tag: String, format: String, e: Throwable?, vararg obj: Any?): Boolean {
        logger.e(tag, format, e)
        return true
    }

    override fun verbose(tag: String, format: String, e: Throwable?, vararg obj: Any?): Boolean {
        logger.v(tag, format, e)
        return true
    }

    override fun debug(tag: String, format: String, e: Throwable?, vararg obj: Any?): Boolean {
        logger.d(tag, format, e)
        return true
    }
}
