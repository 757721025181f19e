/*
 * Path helpers for encrypted files. They find which storage root a path lies under, pick a free
 * numbered file name, split a path into its display name and relative folder, and name the storage
 * volume a path is on. getRelativePath expects a root that is a prefix of the path, such as the
 * one resolveRootPath returns. Failures are logged and give null, "" or "internal" instead of an
 * exception.
 */
package encryptpath

import android.content.Context
import android.os.storage.StorageManager
import android.os.storage.StorageVolume
import android.text.TextUtils
import com.oplus.encryption.common.EncryptionLog
import com.oplus.os.OplusUsbEnvironment
import java.io.File
import java.util.Locale

object EncryptionPathUtils {
    /**
     * The storage root path lies under: internal storage, the SD card, or "" for neither.
     */
    fun resolveRootPath(context: Context, path: String): String {
        val internalPath = OplusUsbEnvironment.getInternalPath(context)
        val externalPath = OplusUsbEnvironment.getExternalPath(context)
        return when {
            // The separator is appended so that a sibling such as "/storage/emulated/01" does not
            // match the root "/storage/emulated/0".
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
        // A name without a dot gets no extension, so "x/ab" gives "x/ab_1".
        val extension = if (file.extension.isEmpty()) "" else ".${file.extension}"
        // Numbers are tried in order and the loop stops at the first free one, so it makes at most
        // 10000 existence checks.
        for (i in 1..10000) {
            val candidate = File(file.parentFile, "${file.nameWithoutExtension}_$i$extension")
            if (!candidate.exists()) {
                return candidate.path
            }
        }
        return ""
    }

    fun getDisplayName(path: String?): String {
        var name = path ?: ""
        // With no separator the whole string is the name. "a/b.txt" gives "b.txt", and null gives
        // "".
        val lastIndexOf = name.lastIndexOf(File.separator)
        if (lastIndexOf >= 0) {
            name = name.substring(lastIndexOf + 1)
        }
        return name
    }

    fun getRelativePath(rootPath: String?, originalPath: String?): String? {
        var relativePath: String? = null
        if (originalPath != null && rootPath != null) {
            try {
                val lastIndexOf = originalPath.lastIndexOf(File.separator)
                if (lastIndexOf != -1) {
                    // Keeps the text between the root and the last separator, including that
                    // trailing slash. Root "/r" with path "/r/a/b.jpg" gives "a/", and "/r/b.jpg"
                    // gives "". If the root is longer than the folder part, substring throws; the
                    // exception is caught and the result is null.
                    relativePath = originalPath.substring(rootPath.length + 1, lastIndexOf + 1)
                }
            } catch (exception: Exception) {
                EncryptionLog.error("OplusEnvironment", "getRelativePath failed :" + exception.message)
            }
            return relativePath
        }
        EncryptionLog.error("OplusEnvironment", "orignalPath or rootPath is null.")
        return null
    }

    fun getVolumeName(context: Context?, path: String?): String {
        var volumeName = "internal"
        if (context != null && path != null) {
            val file = File(path)
            // Only paths under /storage are looked up; any other path counts as internal.
            if ("/storage" == path || path.startsWith("/storage" + "/")) {
                val storageManager = context.getSystemService("storage") as StorageManager?
                if (storageManager != null) {
                    val storageVolume: StorageVolume? = storageManager.getStorageVolume(file)
                    if (storageVolume != null) {
                        // The primary volume gets the fixed name "external_primary" instead of its
                        // uuid.
                        if (storageVolume.isPrimary) {
                            return "external_primary"
                        }
                        val uuid = storageVolume.uuid
                        val lowerUuid = uuid?.lowercase(Locale.US)
                        if (TextUtils.isEmpty(lowerUuid)) {
                            EncryptionLog.warn("OplusEnvironment", "checkArgumentVolumeName  volume is $lowerUuid")
                        } else {
                            if ("internal" != lowerUuid && "external" != lowerUuid && "external_primary" != lowerUuid) {
                                // A uuid with any character other than a-f, 0-9 or '-' falls back
                                // to "internal". The reserved names skip this check and are
                                // returned as they are.
                                for (ch in lowerUuid!!) {
                                    if (('a' > ch || ch > 'f') && ('0' > ch || ch > '9') && ch != '-') {
                                        EncryptionLog.warn(
                                            "OplusEnvironment",
                                            "checkArgumentVolumeName Invalid volume name: " + lowerUuid
                                        )
                                        return volumeName
                                    }
                                }
                            }
                            volumeName = lowerUuid!!
                        }
                        return volumeName
                    }
                    EncryptionLog.warn("OplusEnvironment", "getVolumeName Unknown volume at " + path)
                }
            }
            return "internal"
        }
        EncryptionLog.warn("OplusEnvironment", "getVolumeName parameter is null.")
        return "internal"
    }
}
