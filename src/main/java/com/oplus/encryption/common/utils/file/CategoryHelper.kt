package com.oplus.encryption.common.utils.file

import com.oplus.encryption.common.EncryptionLog
import com.oplus.encryption.common.utils.Md5Utils
import java.util.Locale

object CategoryHelper {
    private const val TAG = "CategoryHelper"

    val DOCUMENT_EXTENSIONS = arrayOf(
        ".txt",
        ".doc",
        ".docx",
        ".xls",
        ".xlsx",
        ".ppt",
        ".pptx",
        ".pdf",
        ".ebk3",
        ".md",
        ".psd",
        ".ai",
    )
    /**
     * With exactly one entry, 2 maps to media_type 1 and any other value maps to 3. An empty list
     * or several entries select both.
     */
    fun buildMediaTypeSelection(mediaTypes: List<Int>): String = when (mediaTypes.size) {
        1 -> {
            val temp = StringBuilder().append("media_type = ")
            if (mediaTypes[0] == 2) {
                temp.append(1)
            } else {
                temp.append(3)
            }
            temp.toString()
        }

        else -> "media_type IN (1, 3)"
    }
    /*
    * Check whether [path] or [suffix] is empty, or [path] starts with [suffix] followed by one of the excluded entries
    * @param path full path name
    * @return true if either is empty or [path] starts with one of those prefixes
    */
    fun isIgnoredPath(path: String, suffix: String): Boolean {
        if (path.isEmpty() || suffix.isEmpty()) {
            EncryptionLog.warn(TAG, "path is empty")
            return true
        }
        val excludedBaseDirs = Md5Utils.LOG_PATH_EXCLUDES
        for (i in excludedBaseDirs.indices) {
            val string = suffix + excludedBaseDirs[i]
            // Change uppercase to lowercase.
            val lowerPath = path.lowercase(Locale.getDefault())
            val string1 = string.lowercase(Locale.getDefault())
            if (lowerPath.startsWith(string1)) {
                EncryptionLog.verboseKeyed(TAG, "isIgnoredPathWithType path = ", path)
                return true
            }
        }
        return false
    }
}
