/*
 * Holds one picker row: a name, a sub-file count, a modification time and the File. equals and
 * hashCode cover every field, so two beans for the same File are unequal once the count or time
 * differs.
 */
package com.oplus.encryption.main.selector

import java.io.File

class FileBean(
    val fileName: String,
    val subFilesCount: Int,
    val updateTime: Long,
    val file: File
) {
    /**
     * Every instance has a null fileTag and an isDir of true, so these two fields never make two
     * beans differ in equals or hashCode.
     */
    val fileTag: String? = null
    val isDir: Boolean = true

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FileBean) return false
        if (fileName != other.fileName) return false
        if (isDir != other.isDir) return false
        if (fileTag != other.fileTag) return false
        if (subFilesCount != other.subFilesCount) return false
        if (updateTime != other.updateTime) return false
        if (file != other.file) return false
        return true
    }

    override fun hashCode(): Int {
        var result = fileName.hashCode()
        result = 31 * result + isDir.hashCode()
        result = 31 * result + (fileTag?.hashCode() ?: 0)
        result = 31 * result + subFilesCount
        result = 31 * result + updateTime.hashCode()
        result = 31 * result + file.hashCode()
        return result
    }

    /**
     * The File itself is left out of the text.
     */
    override fun toString(): String {
        return "FileBean(fileName='$fileName', isDir=$isDir, fileTag=$fileTag, " +
            "subFilesCount=$subFilesCount, updateTime=$updateTime)"
    }
}
