package com.oplus.encryption.common.utils

import android.content.Context
import android.content.pm.PackageManager

/**
 * True when the package is installed and not disabled.
 */
fun Context.isAppEnabled(packageName: String): Boolean {
    return try {
        packageManager.getApplicationInfo(packageName, 0).enabled
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}
