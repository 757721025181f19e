package com.oplus.encryption.common.utils

import com.oplus.encryption.common.utils.file.ExifUtils
import java.io.File

/** The time a decrypted file was taken: its EXIF date, else the file's own time. */
fun getFileTime(path: String): Long = getModifiedTime(path, ExifUtils.getImageDateTakenTime(File(path)))
