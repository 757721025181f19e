package com.oplus.encryption.common.utils

import java.io.File

internal fun getModifiedTime(path: String?, modifiedTime: Long): Long {
    var desModifiedTime = modifiedTime
    if (modifiedTime > 0) {
        // The unit is guessed from the digit count. 1700000000 (10 digits) becomes 1700000000000,
        // a 16-digit value is divided by 1000, and other lengths pass through.
        val timeLength = desModifiedTime.toString().length
        if (timeLength <= 10) {
            // maybe modified by second, convert to millis
            desModifiedTime = 1000L * desModifiedTime
        } else if (timeLength == 16) {
            // maybe modified by microsecond, convert to millis
            desModifiedTime /= 1000L
        }
    } else {
        // Non-positive input falls back to the file's own time, and is returned unchanged when the
        // path is empty or the file is absent.
        if (!path.isNullOrEmpty()) {
            val file = File(path)
            if (file.exists()) {
                desModifiedTime = file.lastModified()
            }
        }
    }
    return desModifiedTime
}
