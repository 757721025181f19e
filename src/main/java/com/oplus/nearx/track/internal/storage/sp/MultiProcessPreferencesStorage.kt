/*
 * Backs the PreferencesStorage operations with a MultiProcessSharedPreferences for the given file
 * name. Each save puts one value through a single editor made at construction and applies it right
 * away, so writes are never batched. Reads go straight to the preferences object and return the
 * caller's default, or 0 and true for the long and first-request reads.
 */
package com.oplus.nearx.track.internal.storage.sp

import android.content.Context

class MultiProcessPreferencesStorage(context: Context, fileName: String) : PreferencesStorage {
    private val multiProcessPreferences: MultiProcessSharedPreferences =
        MultiProcessSharedPreferences(context, fileName)
    /**
     * One editor serves the object's whole life and is reused by every save method.
     */
    private val editor: MultiProcessSharedPreferences.Editor =
        multiProcessPreferences.Editor()

    override fun saveString(key: String?, value: String?) {
        editor.putString(key, value)
        editor.apply()
    }

    override fun setFirstRequestEventRule(firstRequest: Boolean) {
        editor.putBoolean("is_first_request_event_rule", firstRequest)
        editor.apply()
    }

    override fun getLong(key: String?): Long {
        return multiProcessPreferences.getLong(key, 0)
    }

    /**
     * Returns true until setFirstRequestEventRule has stored a value under this key.
     */
    override fun isFirstRequestEventRule(): Boolean {
        return multiProcessPreferences.getBoolean("is_first_request_event_rule", true)
    }

    override fun saveLong(key: String?, value: Long) {
        editor.putLong(key, value)
        editor.apply()
    }

    override fun getInt(key: String?, default: Int): Int {
        return multiProcessPreferences.getInt(key, default)
    }

    override fun getString(key: String?, default: String?): String? {
        return multiProcessPreferences.getString(key, default)
    }
}
