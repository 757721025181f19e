// Stand-in for the track SDK's preference helper: one SharedPreferences file for the SDK and one per appId.
package com.oplus.nearx.track.internal.storage.sp

import android.content.Context
import com.oplus.nearx.track.internal.common.content.ContextHolder

class SharePreferenceHelper private constructor(private val name: String) {
    private val sp get() = ContextHolder.getContext().getSharedPreferences(name, Context.MODE_PRIVATE)

    fun getFlag(): Boolean = sp.getBoolean(KEY_CONFIG_DIRTY, false)

    fun setFlag(dirty: Boolean) = sp.edit().putBoolean(KEY_CONFIG_DIRTY, dirty).apply()

    fun getLong(key: String): Long = sp.getLong(key, 0L)

    fun putLong(key: String, value: Long) = sp.edit().putLong(key, value).apply()

    fun getInt(key: String, default: Int): Int = sp.getInt(key, default)

    fun getString(key: String, default: String?): String? = sp.getString(key, default)

    fun putString(key: String, value: String) = sp.edit().putString(key, value).apply()

    companion object {
        private const val KEY_CONFIG_DIRTY = "config_dirty"
        private val SDK = SharePreferenceHelper("track_sdk")

        @JvmStatic
        fun getInstance() = SDK

        @JvmStatic
        fun getSystemConfigPreference() = getInstance()

        @JvmStatic
        fun forAppId(appId: Long) = SharePreferenceHelper("track_sdk_$appId")

        @JvmStatic
        fun getSp(appId: Long) = forAppId(appId)
    }
}
