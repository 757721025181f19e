/*
 * Builds the next batch of files to upload from the pending rows returned by
 * EncryptionSyncDBUtils.getUploadSyncInfoList. For each row it checks the stored path and size,
 * decrypts the encrypted file to an upload path, and exposes the plain copy through a FileProvider
 * Uri. It then measures the copy's real size and, when needed, recomputes its MD5 and writes both
 * back to the database. Each accepted file becomes a CloudIOFile paired with its sync row, after
 * access to its Uri is granted. A batch stops once the byte total reaches ONE_SIZE or the file
 * count reaches 10.
 */
package com.oplus.encryption.cloud.utils

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import androidx.core.content.FileProvider
import androidx.transition.SharedHelpers
import com.google.gson.Gson
import com.heytap.cloudkit.libsync.service.CloudIOFile
import com.oplus.encryption.cloud.data.model.CloudKitSyncFileInfo
import com.oplus.encryption.cloud.data.model.ExtraInfo
import com.oplus.encryption.common.utils.Md5Utils
import com.oplus.encryption.common.utils.checkFileProviderRoots
import com.oplus.encryption.common.utils.file.ExifUtils
import com.oplus.encryption.common.utils.file.FileUtil
import com.oplus.encryption.common.utils.file.decryptTo
import com.oplus.encryption.common.utils.file.extractFileName
import com.oplus.encryption.common.utils.file.getCloudUploadPath
import com.oplus.encryption.common.utils.file.isEncryptedPath
import com.oplus.encryption.db.AppDataBase
import app.dbutil.EncryptionUtils
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.nio.channels.FileChannel

/**
 * Collects the files to upload to the cloud.
 */
object CloudUploadUtil {
    private const val TAG: String = "UpLoadSyncUtil"

    /**
     * Byte limit per batch: 25 * 1024 * 1024 = 26,214,400 bytes.
     */
    private const val ONE_SIZE = 25 * 1024 * 1024;

    /**
     * Rows that fail any check are skipped with a log entry rather than ending the loop, so one
     * bad row does not block the rest of the batch.
     */
    fun getUploadFiles(context: Context): ArrayList<CloudKitSyncFileInfo> {
        val result = ArrayList<CloudKitSyncFileInfo>()
        val syncInfoList = EncryptionSyncDBUtils.getUploadSyncInfoList()
        if (SharedHelpers.isNullOrEmpty(syncInfoList)) {
            EncryptionLogger.debug(TAG, "[getUploadFiles] syncInfoList is empty ")
            return ArrayList()
        }
        EncryptionLogger.error(TAG, "[getUploadFiles] data size =  ${syncInfoList.size}" )
        var totalSize = 0L
        var size = 0

        for (info in syncInfoList) {
            val originSize = info.originalSize
            val encryPath = info.encryptionPath

            // A missing path or a size of 0 or less is skipped. This also guarantees that
            // originSize is positive further down.
            if (TextUtils.isEmpty(encryPath) || originSize <= 0L) {
                EncryptionLogger.error(TAG,
                    "[getUploadFiles] data illegal $encryPath" + " size = $originSize")
                continue
            }

            // Files still stored under the old path layout are not uploaded.
            if (!encryPath.isEncryptedPath()) {
                EncryptionLogger.errorWithPath(TAG,
                    "[getUploadFiles] upload failed, filepath is old version file path:",
                    encryPath)
                continue
            }

            val fileName: String = encryPath.extractFileName()
            if (TextUtils.isEmpty(fileName)) {
                EncryptionLogger.warn(TAG, "[getUploadFiles] fileName is null or empty")
                continue
            }
            val encryFile = File(encryPath)
            if (!encryFile.exists()) {
                EncryptionLogger.warn(TAG, "[getUploadFiles] encryption file not exist")
                continue
            }
            if (FileUtil.hasEnoughInternalSpace(encryFile.length())) {
                EncryptionLogger.warn(TAG, "[getUploadFiles] upload failed, no space to decrypt")
                continue
            }
            // The decrypted copy is written under the upload path, and that copy is what gets
            // sent, not the encrypted file.
            val decryptionPath = getCloudUploadPath(context, fileName)
            if (!encryFile.decryptTo(decryptionPath, null, false)) {
                EncryptionLogger.error(TAG, "[getUploadFiles] decrypt file failed")
                continue
            }
            val decryptionFile = File(decryptionPath)
            val canStartSync: Boolean = SyncDataUtils.canStartSync(context, info)
            // Rows whose encrypted file is reported absent are removed from the sync table unless
            // deleted is 1.
            if (!EncryptionUtils.encryptionFileExists(info) && info.deleted != 1) {
                EncryptionLogger.debugWithPath(TAG,
                    "[getUploadFileList] , file not exist,so delete record decryptionPath = ",
                    decryptionPath)
                EncryptionSyncDBUtils.deleteRecordByPath(decryptionPath)
                continue
            }
            if (!canStartSync) {
                EncryptionLogger.debugWithPath(TAG,
                    "[getUploadFiles],canStartSync is false :",
                    decryptionPath)
                continue
            }
            var fileMD5: String? = info.fileMD5
            var fileUri: Uri? = null
            var realFileSize: Long = -1L
            try {
                // getUriForFile throws IllegalArgumentException when the file lies outside the
                // provider's configured roots. That row is then skipped.
                fileUri =
                    FileProvider.getUriForFile(context, "com.oplus.encryption",
                        decryptionFile)
            } catch (e: IllegalArgumentException) {
                EncryptionLogger.error(TAG, "[getUploadFiles] FileProvider getUriForFile error: $e")
                checkFileProviderRoots(context)
                continue
            }

            // 2. getFileSize
            var stream: FileInputStream? = null
            var channel: FileChannel? = null
            try {
                // The size is read from the file's channel through the Uri. On any failure
                // realFileSize stays -1, and because originSize is positive, -1 always forces the
                // MD5 branch below.
                stream = context.contentResolver.openInputStream(fileUri) as FileInputStream?
                if (stream != null) {
                    channel = stream.channel
                    realFileSize = channel.size()
                }
            } catch (e: FileNotFoundException) {
                EncryptionLogger.errorWithPath(TAG,
                    "getFileSize ,file not found,$e uri: ",
                    fileUri?.toString())
            } catch (e: Exception) {
                EncryptionLogger.errorWithException(TAG, "getFileSize ,error", e)
            } finally {
                if (channel != null) {
                    try {
                        channel.close()
                    } catch (e: IOException) {
                        EncryptionLogger.errorWithException(TAG, "getFileSize ,error", e)
                    }
                }
                if (stream != null) {
                    try {
                        stream.close()
                    } catch (e: IOException) {
                        EncryptionLogger.errorWithException(TAG, "getFileSize ,error", e)
                    }
                }
            }


            EncryptionLogger.debugWithPath(TAG,
                "[getUploadFiles] md5 from db: $fileMD5, realFileSize: $realFileSize, size from db: $originSize" +
                        "decryptionPath: ",
                decryptionPath)
            // The MD5 is recomputed when the measured size differs from the stored one or no MD5
            // is stored. For example, stored 1000 against real 1024 triggers it.
            if (realFileSize != originSize || TextUtils.isEmpty(fileMD5)) {
                // Stays empty if the stream cannot be opened. A read failure skips the record.
                var realMD5 = ""
                try {
                    // If openInputStream returns null, realMD5 stays empty and that empty value is
                    // still stored and used.
                    context.contentResolver.openInputStream(fileUri)?.use { fileInputStream ->
                        realMD5 = Md5Utils.md5OfStream(fileInputStream, null, null)
                    }
                } catch (e: IOException) {
                    EncryptionLogger.error("MD5Utils", "[Uri.toMd5] IOException e=" + e.message)
                    continue
                }
                EncryptionLogger.debug(TAG, "[getUploadFiles] updateFileSizeOrMd5: realMD5: $realMD5")
                val values = ContentValues()
                values.put("orignal_size", realFileSize)
                values.put("fileMD5", realMD5)
                EncryptionSyncDBUtils.updateEncryptionData(values,
                    AppDataBase.instance.getFolderQueryDao().getByKey(info.encryptionPath))
                // Updates both the local value used for the upload and the row object returned in
                // the batch.
                fileMD5 = realMD5.also { info.fileMD5 = it }
            }
            var globalId: String? = null
            // Only rows of type 101 carry a global id, read from the decrypted file's EXIF data;
            // every other row passes null.
            if (101 == info.type) {
                globalId = ExifUtils.getImageGlobalId(decryptionPath)
            }
            val extraInfo: ExtraInfo = ExtraInfo(decryptionPath, info.type, globalId)
            // The decrypted path, type and global id travel with the upload as a JSON string.
            val extra: String = Gson().toJson(extraInfo)
            //grant permission
            grantUriPermission(context, fileUri)
            val tempCloudKitFile: CloudIOFile = CloudIOFile.createUploadFile(
                "fileMetaData", "zone_file", fileUri.toString(), fileMD5
            )
            // The record id hashes the file name plus the current time in milliseconds, so the
            // same file gets a new id on every call.
            tempCloudKitFile.recordId =
                Md5Utils.run { "$fileName${System.currentTimeMillis()}".md5OfString() }
            tempCloudKitFile.extra = extra
            tempCloudKitFile.fileSize = realFileSize
            tempCloudKitFile.filePath = decryptionPath
            // The current file is counted before the limit test, so the test sees the batch as if
            // this file were included.
            totalSize += realFileSize
            size++
            if (totalSize >= ONE_SIZE || size >= 10) {
                // When the limit is hit with more than one file counted, the current file is left
                // out and kept for a later batch. For example, with three files of 10 MiB each,
                // the third brings the total to 30 MiB and only the first two are returned.
                // Likewise the tenth file makes size 10, so nine are returned.
                if (size > 1) {
                    EncryptionLogger.debugWithPath(TAG,
                        "[getUploadFiles] is limit, add for next list : ",
                        "$decryptionPath, totalSize = $totalSize, fileCount = $size")
                    return result
                } else {
                    EncryptionLogger.debugWithPath(TAG,
                        "[getUploadFiles] is limit,add one : ",
                        "$decryptionPath, totalSize = $totalSize, fileCount = $size")
                    // A single file that alone reaches the limit is still added. The next accepted
                    // file then makes size 2 and ends the batch, so an oversized file goes up
                    // alone.
                    result.add(CloudKitSyncFileInfo(tempCloudKitFile, info))
                }
            } else {
                result.add(CloudKitSyncFileInfo(tempCloudKitFile, info))
            }
        }
        // Reached only when every row was checked before any limit ended the batch; the result may
        // be empty if all rows were skipped.
        return result

    }

    /**
     * Grants the named package read, write, persistable and prefix access to the Uri, so it can
     * read the decrypted copy through the FileProvider.
     */
    private fun grantUriPermission(context: Context, fileUri: Uri?) {
        context.grantUriPermission("com.heytap.cloud", fileUri,
            (Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION or
                    Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION or Intent.FLAG_GRANT_PREFIX_URI_PERMISSION))
    }

}
