package com.oplus.encryption.common.utils

import android.content.Context
import androidx.preference.PreferenceManager
import app.log.logEncryptedMessage

object SharedPreferencesUtil {

    /**
     * Get boolean value
     *
     * @param context Context context
     * @param key key
     * @param default default value
     * @return boolean value
     */
    fun getBoolean2(context: Context?, key: String, default: Boolean): Boolean {
        // A null context and an IllegalStateException from the preferences both yield default. The
        // exception is only logged.
        return try {
            context?.let {
                PreferenceManager.getDefaultSharedPreferences(it).getBoolean(key, default)
            } ?: default
        } catch (e: IllegalStateException) {
            logEncryptedMessage("[getBoolean],", e.message, "SharedPreferencesUtil")
            default
        }
    }

    /**
     * Get int value
     *
     * @param context Context context
     * @param key key
     * @param default default value
     * @return int value
     */
    fun getInt2(context: Context, key: String, default: Int): Int {
        // Unlike getBoolean2, context must be non-null. An IllegalStateException is logged and
        // default is returned.
        return try {
            PreferenceManager.getDefaultSharedPreferences(context).getInt(key, default)
        } catch (e: IllegalStateException) {
            logEncryptedMessage("[getInt],", e.message, "SharedPreferencesUtil")
            default
        }
    }

    /**
     * Set boolean value
     *
     * @param context Context context
     * @param key key
     * @param value Value to be set
     */
    fun setBoolean(context: Context?, key: String, value: Boolean) {
        try {
            // A null context skips the write without any notice.
            context?.let {
                val preference = PreferenceManager.getDefaultSharedPreferences(it)
                // apply() updates memory at once and writes to disk in the background, so a failed
                // disk write is not reported here.
                preference.edit().putBoolean(key, value).apply()
            }
        } catch (e: IllegalStateException) {
            logEncryptedMessage("[setBoolean],", e.message, "SharedPreferencesUtil")
        }
    }

    /**
     * Set int value
     *
     * @param context Context context
     * @param key key
     * @param value Value to be set
     */
    fun setInt(context: Context, key: String, value: Int) {
        try {
            val preference = PreferenceManager.getDefaultSharedPreferences(context)
            preference.edit().putInt(key, value).apply()
        } catch (e: IllegalStateException) {
            logEncryptedMessage("[setInt],", e.message, "SharedPreferencesUtil")
        }
    }
}
