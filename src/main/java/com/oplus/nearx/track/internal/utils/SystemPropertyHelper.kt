/*
 * Reads android.os.SystemProperties through reflection. A missing class or any thrown error is
 * logged and turned into a fallback value: null, an empty string or false.
 */
package com.oplus.nearx.track.internal.utils

import android.util.Log

object SystemPropertyHelper {

    @JvmField
    val systemPropertiesClass: Class<*>? = try {
        Class.forName("android.os.SystemProperties")
    } catch (e: ClassNotFoundException) {
        Log.e("SystemProperty", e.message ?: "findClassError")
        null
    }


    fun get(key: String): String? {
        if (systemPropertiesClass == null) return null
        return try {
            // A null result would fail the non-null String cast; that failure is caught like any
            // other, giving null.
            systemPropertiesClass.getMethod("get", String::class.java).invoke(null, key)
                    as String
        } catch (e: Throwable) {
            Log.e("SystemProperty", e.message ?: "getError")
            null
        }
    }

    fun getOrEmpty(key: String): String {
        if (systemPropertiesClass == null) return ""
        return try {
            systemPropertiesClass
                .getMethod("get", String::class.java, String::class.java)
                .invoke(null, key, "") as String
        } catch (e: Throwable) {
            Log.e("SystemProperty", e.message ?: "getError")
            ""
        }
    }

    fun getBoolean(key: String): Boolean {
        if (systemPropertiesClass == null) return false
        return try {
            // Boolean::class.javaPrimitiveType matches the primitive boolean parameter, and false
            // is passed as the default for a missing key.
            systemPropertiesClass
                .getMethod("getBoolean", String::class.java, Boolean::class.javaPrimitiveType)
                .invoke(null, key, false) as Boolean
        } catch (e: Throwable) {
            Log.e("SystemProperty", e.message ?: "getBooleanError")
            false
        }
    }

}
