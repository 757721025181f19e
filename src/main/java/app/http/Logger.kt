/*
 * Logging contract with one method per level, each taking a tag, a message and an optional
 * throwable.
 */
package app.http

interface Logger {

    fun d(tag: String, log: String, tr: Throwable?)
    fun e(tag: String, log: String, tr: Throwable?)
    fun i(tag: String, log: String, tr: Throwable?)
    fun v(tag: String, log: String, tr: Throwable?)
    fun w(tag: String, log: String, tr: Throwable?)

}
