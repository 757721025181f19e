package permission

import android.content.Context
import com.oplus.encryption.common.EncryptionLog
import java.io.File

/**
 * Access to the old data folders restored into the app's private directory, and the system
 * package manager's repair of it.
 */
object PermissionFixer {
    @JvmStatic
    fun hasCorrectPermission(path: String): Boolean {
        val file = File(path)
        return file.canRead() && file.canWrite()
    }

    /**
     * Asks the system package manager to repair the app data under /private; false when the call
     * is not available or fails.
     */
    @JvmStatic
    fun fixUpAppData(context: Context): Boolean {
        return try {
            val managerClass = Class.forName("android.content.pm.OplusPackageManager")
            val method = managerClass.getDeclaredMethod(
                "fixupAppData", String::class.java, String::class.java, Int::class.java
            )
            method.isAccessible = true
            method.invoke(managerClass.newInstance(), context.packageName, File.separator + "private", 2)
            true
        } catch (e: Exception) {
            EncryptionLog.error("PermissionFixer", "[fixUpAppData] e:$e")
            false
        }
    }
}
