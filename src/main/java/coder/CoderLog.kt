/*
 * Writes every message to the Android log at error priority.
 */
package coder

import android.util.Log

object CoderLog {
    @JvmStatic
    fun log(tag: String, message: String) {
        Log.e(tag, message)
    }
}
