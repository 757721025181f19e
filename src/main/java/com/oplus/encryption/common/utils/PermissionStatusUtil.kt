/*
 * Keeps the permission status as an int in the default SharedPreferences. On the first read, when
 * key_use_permission_status is absent, getPermissionStatus migrates the old
 * already_agree_statement flag into it and then reads the key back.
 */
package com.oplus.encryption.common.utils

import android.content.Context
import androidx.preference.PreferenceManager
import com.oplus.encryption.common.EncryptionLog

// 状态取值：0 未授权，1、2 已授权；已同意过旧版声明的记为 2
object PermissionStatusUtil {

    @JvmStatic
    fun getPermissionStatus(context: Context): Int {
        val sp = PreferenceManager.getDefaultSharedPreferences(context)
        if (sp.getInt("key_use_permission_status", -1) == -1) {
            val compat =
                PreferenceManager.getDefaultSharedPreferences(context)
                    .getBoolean("already_agree_statement", false)
            if (compat) {
                updatePermissionStatus(context, 2)
            } else {
                updatePermissionStatus(context, 0)
            }
        }
        // apply() updates the in-memory preferences immediately, so this read sees a value just
        // migrated above.
        return sp.getInt("key_use_permission_status", 0)
    }

    fun isPermissionGranted(context: Context): Boolean {
        val status = getPermissionStatus(context)
        return (status == 1 ||
            status == 2)
    }

    fun updatePermissionStatus(context: Context, status: Int) {
        // Values outside 0..2 are only logged and never stored.
        if (status in 0..2) {
            val sp =
                PreferenceManager.getDefaultSharedPreferences(context)
            sp.edit().putInt("key_use_permission_status", status).apply()
        } else {
            EncryptionLog.warn(
                PermissionStatusUtil::class.java.simpleName,
                "[updatePermissionStatus] error status=$status"
            )
        }
    }
}
