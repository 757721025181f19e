package com.oplus.encryption.common.utils.file

import android.content.Context

// Paths and names of encrypted files as the cloud sync code names them.

/** The encrypted file's path (the db's encryptionPath) for its name. */
fun encrypt(name: String?): String = getEncryptedFilesDirectory().joinPath(name)

fun dbPathOf(name: String?): String = encrypt(name)

fun fileNameOf(path: String?): String = path?.extractFileName() ?: ""

fun decodeName(path: String?): String = fileNameOf(path)

/** The thumbnail kept beside an encrypted file of this name. */
fun relatedFilePathOf(name: String?): String = "/data/data/com.oplus.encryption/files/thumbnail_files".joinPath(name)

fun decryptedPathOf(context: Context, folder: String, name: String?): String = buildPath(context, folder, name)

fun deleteFileAt(path: String) = deleteDecryptedCloudUploadFile(path)

fun buildDecryptPath(context: Context, folder: String, name: String?): String = buildPath(context, folder, name)

fun decryptToFile(file: java.io.File, decryptionPath: String, onDecrypted: ((java.io.File, java.io.File) -> Unit)?): Boolean =
    file.decryptTo(decryptionPath, onDecrypted)

fun deleteFile(path: String) = path.deleteFileOrDirectory()

/** Downloaded files may only land in the app's encrypted folders. */
fun isValidPath(path: String?): Boolean = !path.isNullOrEmpty() && path.isEncryptedPath()
