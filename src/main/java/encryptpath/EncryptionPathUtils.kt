package encryptpath

import android.content.Context
import com.oplus.os.OplusUsbEnvironment
import java.io.File

object EncryptionPathUtils {
    /**
     * The storage root path lies under: internal storage, the SD card, or "" for neither.
     */
    fun resolveRootPath(context: Context, path: String): String {
        val internalPath = OplusUsbEnvironment.getInternalPath(context)
        val externalPath = OplusUsbEnvironment.getExternalPath(context)
        return when {
            path.startsWith(internalPath + File.separator) -> internalPath
            externalPath != null && path.startsWith(externalPath + File.separator) -> externalPath
            else -> ""
        }
    }

    /**
     * For a path a record already uses: the first free path with "_1" to "_10000" before the
     * extension, e.g. "x/ab.jpg" gives "x/ab_1.jpg", or "" when all are taken.
     */
    fun fetchEncryptionFileName(encryptionPath: String): String {
        val file = File(encryptionPath)
        val extension = if (file.extension.isEmpty()) "" else ".${file.extension}"
        for (i in 1..10000) {
            val candidate = File(file.parentFile, "${file.nameWithoutExtension}_$i$extension")
            if (!candidate.exists()) {
                return candidate.path
            }
        }
        return ""
    }
}
