/*
 * Writes debug-level messages to the system log under the caller's own tag.
 */
package uclog

import android.util.Log

object UcLogger {

    @JvmStatic
    fun log(tag: String, message: String) {
        Log.d(tag, message)
    }
}
