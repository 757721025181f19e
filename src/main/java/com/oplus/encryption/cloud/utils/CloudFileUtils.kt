package com.oplus.encryption.cloud.utils

import java.io.File

/**
 * Folder and file steps of the cloud download code, done by EncryptionFileUtils.
 */
object CloudFileUtils {
    fun preparePath(path: String?) = EncryptionFileUtils.ensureDirectory(path)

    @Suppress("UNCHECKED_CAST")
    fun listFilePaths(folderPath: String?): List<String> = EncryptionFileUtils.scanFolderFilePaths(folderPath) as List<String>

    fun deleteQuietly(file: File) = EncryptionFileUtils.deleteFailedFile(file)
}
