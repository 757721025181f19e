package com.oplus.encryption.common.utils

import com.oplus.encryption.common.utils.Md5Utils.md5OfFile
import com.oplus.encryption.common.utils.Md5Utils.md5OfString
import java.io.File

/**
 * md5 of a string or a file, as the cloud sync code asks for them (through Md5Utils).
 */
object FileHashUtils {
    fun getStringMd5(text: String): String = with(Md5Utils) { text.md5OfString() }

    fun md5(text: String): String = getStringMd5(text)

    fun getFileMd5(file: File, canceledCheck: (() -> Boolean)?): String = with(Md5Utils) { file.md5OfFile(canceledCheck, null) }
}
