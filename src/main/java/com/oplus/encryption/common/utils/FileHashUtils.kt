package com.oplus.encryption.common.utils

import com.oplus.encryption.common.utils.Md5Utils.md5OfFile
import com.oplus.encryption.common.utils.Md5Utils.md5OfString
import android.content.Context
import android.net.Uri
import java.io.File

/**
 * md5 of a string or a file, as the cloud sync code asks for them (through Md5Utils).
 */
object FileHashUtils {
    fun getStringMd5(text: String): String = with(Md5Utils) { text.md5OfString() }

    fun md5(text: String): String = getStringMd5(text)

    fun getFileMd5(file: File, canceledCheck: (() -> Boolean)?): String = with(Md5Utils) { file.md5OfFile(canceledCheck, null) }

    /** md5 of the content behind a uri, "" when it cannot be read. */
    @JvmStatic
    fun computeMd5(uri: Uri, context: Context): String = try {
        context.contentResolver.openInputStream(uri)?.use { Md5Utils.md5OfStream(it, null, null) } ?: ""
    } catch (e: java.io.IOException) {
        ""
    }
}
