package com.oplus.encryption.common.utils.file

import android.net.Uri

/**
 * File-name pieces for the cloud download code.
 */
object FileUtils {
    /** The extension without its dot ("jpg"), or "" when the name has none. */
    fun getExtension(name: String?): String {
        val fileName = name?.extractFileName() ?: return ""
        val dot = fileName.lastIndexOf('.')
        return if (dot >= 0) fileName.substring(dot + 1) else ""
    }

    /** A uri for the log: its scheme, authority and last segment only. */
    fun uriToLogString(uri: Uri?): String = if (uri == null) "null" else "${uri.scheme}://${uri.authority}/…/${uri.lastPathSegment}"
}
