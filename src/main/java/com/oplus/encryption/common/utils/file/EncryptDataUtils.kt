/*
 * Moves files between the app's encrypted and decrypted storage areas and handles path strings for
 * them. decryptTo checks that the source exists under an encrypted directory, prepares the target
 * and calls decryptFile. getFileMd5WithDecryption builds on decryptTo to hash the plaintext in a
 * scratch directory that it then deletes. The path helpers work only on strings split at
 * File.separator.
 */
package com.oplus.encryption.common.utils.file

import android.content.Context
import com.oplus.encryption.common.EncryptionLog
import com.oplus.encryption.common.utils.Md5Utils
import com.oplus.encryption.common.utils.crypto.decryptFile
import app.log.logEncryptedMessage
import java.io.File

private const val TAG = "EncryptDataUtils"

/**
 * common file operation
 */

fun getFile(fileName: String): File {
    return File(fileName)
}

/**
 * decrypt save to [decryptionPath]
 */
fun File.decryptTo(
    decryptionPath: String,
    onDecrypted: ((encryptFile: File, decryptFile: File) -> Unit)? = null,
    verify: Boolean = false,
): Boolean {
    if (!exists()) {
        EncryptionLog.error(TAG, "[decryptTo] decrypt failed! encryptionFile not exist")
        return false
    }
    // The source must contain "/encrypted" somewhere in its absolute path. This is a substring
    // match, not a whole directory name.
    if (!absolutePath.isEncryptedPath()) {
        EncryptionLog.error(TAG, "[decryptTo] decrypt failed! encryptionFile directory is not right")
        return false
    }

    // Parent directories are created and any old file at the target is removed first, so
    // decryptFile does not start from a stale file at that path.
    val saveDir = File(decryptionPath.getParentPath())
    if (!saveDir.exists()) {
        saveDir.mkdirs()
    }
    val decryptionFile = File(decryptionPath)
    if (decryptionFile.exists()) {
        decryptionFile.delete()
    }

    // verify is forwarded as isPartialEncoded. On a false result the method stops here and
    // onDecrypted is not called.
    val isResult = decryptFile(this, decryptionFile, { false }, null, isPartialEncoded = verify)
    if (!isResult) {
        EncryptionLog.error(TAG, "[decryptTo] decrypt failed!")
        return false
    }

    onDecrypted?.invoke(this, decryptionFile)
    return true
}

/**
 * 删除解密的云同步文件
 */
fun deleteDecryptedCloudUploadFile(path: String) {
    // Only paths containing "/decrypted/cloud_upload" are deleted; any other path is logged and
    // left in place.
    if (!path.contains("${File.separator}decrypted/cloud_upload")) {
        EncryptionLog.errorKeyed(TAG, "[deleteDecryptedCloudUploadFile] error: delete path not league", path)
        return
    }
    path.deleteFileOrDirectory()
}

fun String.deleteFileOrDirectory() {
    val file = getFile(this)
    if (file.exists()) {
        if (file.isDirectory) {
            file.deleteRecursively()
        } else {
            file.delete()
        }
    }
}

/**
 * A null fileName returns the receiver unchanged, with no separator added; "a".joinPath("b") gives
 * "a/b".
 */
fun String.joinPath(fileName: String?): String =
    if (fileName != null) {
        buildString {
            append(this@joinPath)
            append(File.separator)
            append(fileName)
        }
    } else {
        this
    }
/**
 * browser
 */

fun getBrowserTempFile(fileName: String): File {
    // fileName may include subfolders. For "x/y.jpg", the parent temp_browser/x is created, but
    // the returned File itself is not.
    val savePath = "/data/data/com.oplus.encryption/files/decrypted/temp_browser"
        .joinPath(fileName)
        .getParentPath()

    val saveDir = File(savePath)
    if (!saveDir.exists()) {
        saveDir.mkdirs()
    }
    val saveTemp = "/data/data/com.oplus.encryption/files/decrypted/temp_browser".joinPath(fileName)
    return File(saveTemp)
}
fun getCloudUploadPath(context: Context, fileName: String): String {
    return buildPath(context, "decrypted/cloud_upload", fileName)
}

fun getEncryptedFilesDirectory(): String {
    return "/data/data/com.oplus.encryption/files/encrypted/files".joinPath(null)
}

fun buildPath(context: Context, folder: String, name: String?): String {
    val builder = StringBuilder("${context.filesDir.absolutePath}${File.separator}${folder}${File.separator}")
    return (if (name == null) builder.toString() else builder.append(name).toString())
}

/**
 * Each recursion level extends folder and rebuilds the path from filesDir. Only bare file names
 * are collected, so the same name in two subfolders appears twice and the two cannot be told
 * apart. A missing folder gives an empty list.
 */
fun listFilesRecursively(context: Context, folder: String): ArrayList<String> {
    val path = buildPath(context, folder, null)
    val directory = File(path)
    val allFiles = ArrayList<String>()
    if (directory.exists() && directory.isDirectory) {
        val files = directory.listFiles()
        files?.forEach {
            if (it.isDirectory) {
                allFiles.addAll(listFilesRecursively(context, "$folder${File.separator}${it.name}"))
            } else {
                allFiles.add(it.name)
            }
        }
    }
    return allFiles
}

/**
 * directory
 */
fun String.getParentPath(): String {
    // Cuts at the last separator: "/a/b/c" gives "/a/b", "/a" gives "", and a string with no
    // separator is returned as is.
    return if (this.contains(File.separator)) {
        this.substring(0, this.lastIndexOf(File.separator))
    } else {
        this
    }
}

fun String.isEncryptedPath(): Boolean {
    return this.contains("${File.separator}encrypted")
}

/**
 * md5
 */

fun File.getFileMd5WithDecryption(): String {
    // Returns "" in three cases: the file is outside the encrypted area, hasEnoughInternalSpace
    // reports 500 MB or less left after this file's length, or decryption fails.
    if (!this.absolutePath.isEncryptedPath()) {
        EncryptionLog.error(TAG, "[getFileMd5WithDecryption] error: ${this.name} not in encrypted path!")
        return ""
    }
    if (FileUtil.hasEnoughInternalSpace(this.length())) {
        logEncryptedMessage("[getFileMd5WithDecryption] failed! hasNoSpace for ", this.name, TAG)
        return ""
    }

    val directory =
        "/data/data/com.oplus.encryption/files/decrypted" + File.separator + "temp_origin_md5"

    FileUtil.ensureDirectory(directory, true)
    val targetFile = directory + File.separator + this.name

    val md5 = if (decryptTo(targetFile)) {
        val file = File(targetFile)
        with(Md5Utils) { file.md5OfFile(null, null) }
    } else {
        EncryptionLog.error(TAG, "[getFileMd5WithDecryption] error: decrypt failed!")
        ""
    }

    // The scratch directory, plaintext copy included, is deleted on both the success path and the
    // failure path.
    val file = File(directory)
    file.deleteRecursively()
    return md5
}

fun String.extractFileName(): String {
    return if (this.contains(File.separator)) {
        // One trailing separator is dropped first, so "/a/b/" yields "b" and "/a/b.txt" yields
        // "b.txt".
        val adaptedString = if (this.lastIndexOf(File.separator) == this.length - 1) {
            this.substring(0, this.lastIndexOf(File.separator))
        } else {
            this
        }
        adaptedString.substring(adaptedString.lastIndexOf(File.separator) + 1)
    } else {
        this
    }
}
