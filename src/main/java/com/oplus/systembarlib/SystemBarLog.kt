/*
 * Writes the system bar code's messages to logcat at debug level.
 */
package com.oplus.systembarlib

import android.util.Log

object SystemBarLog {
    fun log(tag: String, msg: String) {
        Log.d(tag, msg)
    }
}
