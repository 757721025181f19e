package appid

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager

/**
 * The statistics app key of each application, read from its manifest meta-data "AppCode".
 */
object AppIdProvider {
    @JvmField
    val appKeyMap = HashMap<Application, String?>()

    @JvmStatic
    fun getAppKey(context: Context): String? {
        return try {
            context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
                .metaData?.get("AppCode")?.toString()
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
    }
}
