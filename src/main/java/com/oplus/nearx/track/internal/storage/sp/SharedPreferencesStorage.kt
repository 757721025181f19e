/*
 * Keeps the tracking preferences in a private platform SharedPreferences file, or in an
 * InMemorySharedPreferences if opening that file throws. Writes reuse one editor made from
 * whichever store was chosen and call apply() after each single put. Under apply() the change is
 * visible to reads at once, while the platform writes the file in the background.
 */
package com.oplus.nearx.track.internal.storage.sp

import android.content.Context
import android.content.SharedPreferences

import com.oplus.nearx.track.internal.utils.logger

class SharedPreferencesStorage(context: Context, fileName: String) : PreferencesStorage {
    // Falls back to an in-memory store when the platform preferences cannot be opened
    private val sharedPreference: SharedPreferences = try {
        context.getSharedPreferences(fileName, Context.MODE_PRIVATE)
    } catch (e: Exception) {
        logger.d(
            "SharePreferenceImpl",
            e.toString()
        )
        InMemorySharedPreferences()
    }

    /**
     * Built after sharedPreference, so it edits the in-memory fallback whenever the file could not
     * be opened.
     */
    private val editor: SharedPreferences.Editor = sharedPreference.edit()

    override fun saveString(key: String?, value: String?) {
        editor.putString(key, value).apply()
    }

    override fun setFirstRequestEventRule(firstRequest: Boolean) {
        editor.putBoolean(
            "is_first_request_event_rule", firstRequest
        ).apply()
    }

    /**
     * A key that was never written reads as 0.
     */
    override fun getLong(key: String?): Long {
        return sharedPreference.getLong(key, 0)
    }

    override fun isFirstRequestEventRule(): Boolean {
        return sharedPreference.getBoolean("is_first_request_event_rule", true)
    }

    override fun saveLong(key: String?, value: Long) {
        editor.putLong(key, value).apply()
    }

    override fun getInt(key: String?, default: Int): Int {
        return sharedPreference.getInt(key, default)
    }

    override fun getString(key: String?, default: String?): String? {
        return sharedPreference.getString(key, default)
    }
}
