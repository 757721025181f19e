/*
 * Gathers logging for Java and Kotlin callers: each log method joins its arguments into one string
 * and hands it, with the caller's tag, to EncryptionLog at debug, info or error level. concat, the
 * builder helpers, buildAuthority and computeHash only build text or a number. The methods that
 * take a StringBuilder append to the caller's builder, so that builder keeps the added text
 * afterwards. JvmStatic makes each one callable from Java as a plain static method.
 */
package app.log

import com.oplus.encryption.common.EncryptionLog

/**
 * Shared log and text helpers: each log call joins its parts into one message for EncryptionLog
 * under the caller's tag.
 */
object ErrorLogger {
    /**
     * A null exception message is appended as the text null.
     */
    @JvmStatic
    fun log(e: Exception, builder: StringBuilder, tag: String) = EncryptionLog.error(tag, builder.append(e.message).toString())

    @JvmStatic
    fun log(builder: StringBuilder, text: String?, tag: String) = EncryptionLog.debug(tag, builder.append(text).toString())

    @JvmStatic
    fun log(prefix: String, value: Int, tag: String) = EncryptionLog.debug(tag, prefix + value)

    @JvmStatic
    fun log(prefix: String, flag: Boolean, tag: String) = EncryptionLog.debug(tag, prefix + flag)

    /**
     * Always logs under the fixed tag ErrorLogger, using the toString of target.
     */
    @JvmStatic
    fun log(target: Any) = EncryptionLog.debug("ErrorLogger", target.toString())

    @JvmStatic
    fun logValue(prefix: String, value: Int, tag: String) = EncryptionLog.debug(tag, prefix + value)

    @JvmStatic
    fun logIntValue(prefix: String, value: Int, tag: String) = EncryptionLog.debug(tag, prefix + value)

    @JvmStatic
    fun logWithValue(prefix: String, value: Int, tag: String) = EncryptionLog.debug(tag, prefix + value)

    @JvmStatic
    fun logCount(prefix: String, count: Int, tag: String) = EncryptionLog.debug(tag, prefix + count)

    @JvmStatic
    fun logPosition(prefix: String, position: Int, tag: String) = EncryptionLog.debug(tag, prefix + position)

    @JvmStatic
    fun logProgress(prefix: String, count: Int, tag: String) = EncryptionLog.debug(tag, prefix + count)

    @JvmStatic
    fun logInfo(prefix: String, value: Int, tag: String) = EncryptionLog.info(tag, prefix + value)

    /**
     * prefix + e uses the throwable's toString, its class name and message, so no stack trace is
     * logged.
     */
    @JvmStatic
    fun logError(prefix: String, e: Throwable, tag: String) = EncryptionLog.error(tag, prefix + e)

    @JvmStatic
    fun logException(prefix: String, e: Throwable, tag: String) = EncryptionLog.error(tag, prefix + e)

    @JvmStatic
    fun logWithException(prefix: String, e: Throwable, tag: String) = EncryptionLog.error(tag, prefix + e)

    /**
     * Takes the same arguments as the builder overload of log, but logs at error level instead of
     * debug.
     */
    @JvmStatic
    fun logCloudIo(builder: StringBuilder, text: String?, tag: String) = EncryptionLog.error(tag, builder.append(text).toString())

    @JvmStatic
    fun concat(first: String, second: String) = first + second

    @JvmStatic
    fun concatWithNumber(prefix: String, value: Long, suffix: String) = builderWithNumber(prefix, value, suffix).toString()

    @JvmStatic
    fun builderWithNumber(prefix: String, value: Long, suffix: String): StringBuilder = StringBuilder(prefix).append(value).append(suffix)

    /**
     * Appends value, then end, and returns the builder's whole text; for example, a builder
     * holding "n=" with 3 and ';' gives "n=3;".
     */
    @JvmStatic
    fun appendAndBuild(builder: StringBuilder, value: Int, end: Char) = builder.append(value).append(end).toString()

    @JvmStatic
    fun buildAuthority(packageName: String, suffix: String) = packageName + suffix

    /**
     * (seed + text.hashCode()) * factor, the step of a 31-based hash that adds one field.
     */
    @JvmStatic
    fun computeHash(text: String, seed: Int, factor: Int) = (seed + text.hashCode()) * factor
}
