// Stand-in for the account SDK's environment helper: the host app's version.
package com.platform.usercenter.common.util

import android.content.Context
import android.content.pm.PackageManager

object AcEnvUtil {
    @JvmStatic
    fun getPkgVersion(context: Context): String = try {
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
    } catch (e: PackageManager.NameNotFoundException) {
        ""
    }
}
