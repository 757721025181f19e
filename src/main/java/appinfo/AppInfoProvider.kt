package appinfo

import android.content.Context

/**
 * App facts the statistics and log upload add to what they send.
 */
interface AppInfoProvider {
    fun instantVerson(): String

    fun pushId(): String?

    fun userDeviceID(): String?

    fun fromPkg(context: Context): String?

    fun extApp(): String?

    fun fromPkgVersion(context: Context, fromPkg: String?): Int
}
