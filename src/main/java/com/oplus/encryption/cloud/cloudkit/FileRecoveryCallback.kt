/*
 * Processes the results of a cloud file-recovery download. For each finished item, onItemFinish
 * finds sync records that match the item's path and MD5. It copies the cached download into the
 * record's directory and sets a sync status on the record. For record types 1 and 2, it also
 * decrypts the copy to a temporary file to refresh the thumbnail, orientation and file time, then
 * deletes that file. When the batch ends, onDownloadTasksFinish tells CloudSyncManager that
 * metadata recovery is complete and resumes the waiting coroutine with a RecoveryResult, where
 * ignoreError decides whether failed items count as an error.
 */
package com.oplus.encryption.cloud.cloudkit

import android.content.Context
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.text.TextUtils
import com.heytap.cloudkit.libcommon.netrequest.error.CloudKitError
import com.heytap.cloudkit.libsync.ext.CloudSyncManager
import com.heytap.cloudkit.libsync.service.CloudDataType
import com.heytap.cloudkit.libsync.service.CloudIOFile
import com.oplus.encryption.cloud.data.model.EncryptionSyncInfo
import com.oplus.encryption.cloud.utils.EncryptionSyncDBUtils
import com.oplus.encryption.cloud.utils.CloudFileUtils
import com.oplus.encryption.cloud.utils.CloudLog
import com.oplus.encryption.cloud.utils.CopyCallbacks
import com.oplus.encryption.cloud.utils.DegreeUpdater
import com.oplus.encryption.common.thumbnail.EncryptThumbnailUtils
import com.oplus.encryption.common.utils.AppBackgroundState
import com.oplus.encryption.common.utils.SharedPreferencesUtil
import com.oplus.encryption.common.utils.crypto.dataLength
import com.oplus.encryption.common.utils.crypto.copyChannels
import com.oplus.encryption.common.utils.getFileTime
import com.oplus.encryption.common.utils.file.ExifUtils
import com.oplus.encryption.common.utils.file.FileUtils
import com.oplus.encryption.common.utils.file.buildDecryptPath
import com.oplus.encryption.common.utils.file.decryptToFile
import com.oplus.encryption.common.utils.file.deleteFile
import com.oplus.encryption.common.utils.file.isValidPath
import com.oplus.encryption.db.FileDataRecord
import com.oplus.encryption.db.fileTime
import helpers.CoroutineUtils
import kotlinx.coroutines.CancellableContinuation
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.nio.channels.FileChannel
import java.util.stream.Collectors
import kotlin.coroutines.resume

/**
 * 云下载完成后回调
 * 获取下载任务结果，并返回是否允许拉取文件元数据任务继续
 */
internal class FileRecoveryCallback(
    private val cloudDataType: CloudDataType,
    private val continuation: CancellableContinuation<RecoveryResult>,
    private val ignoreError: Boolean,
) : DownloadCallback {

    /**
     * Picks one of three outcomes: force stop, some failed items, or all items succeeded. Each
     * branch calls completeRecoveryMetaData with the same names and -1, then resumes the
     * continuation exactly once with a RecoveryResult.
     */
    override fun onDownloadTasksFinish(result: DownloadTasksResult) {
        // On force stop the failed flag is stored and the result is always ERROR_OTHER with false,
        // whatever ignoreError is.
        if (result.isForceStop) {
            CloudLog.v("CloudKitTaskImpl", "[onFileRecovery] onAllDownloadTaskFinish force stop")
            SharedPreferencesUtil.setBoolean(
                AppBackgroundState.getContext(),
                "recovery_failed_flag",
                true
            )
            CloudSyncManager.getInstance().completeRecoveryMetaData(
                "fileMetaData",
                "zone_file",
                true,
                cloudDataType,
                -1
            )
            continuation.resume(
                RecoveryResult(
                    CloudKitError.ERROR_OTHER,
                    false
                )
            )
        } else if (result.failedItems.size != 0) {
            // Only the first failed item's error is logged, and it is also the one returned when
            // errors are not ignored; the other failures only add to the count.
            CloudLog.i(
                "CloudKitTaskImpl",
                "[onFileRecovery] failed size: " + result.failedItems.size
                    + ",error reason:" + result.failedItems[0].error
            )
            // Here the flag passed follows ignoreError, while the force-stop and success branches
            // always pass true.
            CloudSyncManager.getInstance().completeRecoveryMetaData(
                "fileMetaData",
                "zone_file",
                ignoreError,
                cloudDataType,
                -1
            )
            // With ignoreError, failures are turned into NO_ERROR with true, and the same
            // preference flag used on force stop is set.
            if (ignoreError) {
                SharedPreferencesUtil.setBoolean(
                    AppBackgroundState.getContext(),
                    "recovery_failed_flag",
                    true
                )
                continuation.resume(
                    RecoveryResult(
                        CloudKitError.NO_ERROR,
                        true
                    )
                )
            } else {
                // Without ignoreError, the first failed item's error code goes back to the caller
                // with false.
                continuation.resume(
                    RecoveryResult(
                        result.failedItems[0].error,
                        false
                    )
                )
            }
        } else {
            CloudLog.i("CloudKitTaskImpl", "[onFileRecovery] download all file success")
            CloudSyncManager.getInstance().completeRecoveryMetaData(
                "fileMetaData",
                "zone_file",
                true,
                cloudDataType,
                -1
            )
            // On full success the second value is ignoreError itself, so it is true only when the
            // callback was built with ignoreError set.
            continuation.resume(
                RecoveryResult(
                    CloudKitError.NO_ERROR,
                    ignoreError
                )
            )
        }

    }

    /**
     * Runs once per downloaded file and does all the copying, decrypting and database updates
     * inline in this call. It uses the shared EncryptionSyncDBUtils instance and the application
     * context.
     */
    override fun onItemFinish(cloudIOFile: CloudIOFile) {
        CloudLog.i(
            "CloudKitTaskImpl",
            "[onFileRecovery] onItemFinish cloudIOFile, recordId: " + cloudIOFile.recordId
        )
        processDownloadResultSucNew(EncryptionSyncDBUtils.getInstance(), AppBackgroundState.getContext(), cloudIOFile)
    }

    /**
     * Looks up every sync record that matches the item's path and MD5, applies processDownload to
     * each, and then deletes the cached download.
     */
    private fun processDownloadResultSucNew(
        dbManager: EncryptionSyncDBUtils,
        context: Context,
        cloudIOFile: CloudIOFile
    ) {
        val uri = Uri.parse(cloudIOFile.cacheUri)
        if (uri == null) {
            CloudLog.v("EncryptionSyncDBUtils", "[processDownloadResultSucNew]: cacheUri is null")
            return
        }
        val filePath = cloudIOFile.filePath
        CloudLog.v(
            "EncryptionSyncDBUtils",
            "[processDownloadResultSucNew]: encryptionPath:==" + filePath
        )
        CloudLog.v(
            "EncryptionSyncDBUtils",
            "[processDownloadResultSucNew]: cloudIOFile.getCacheUri():==" + cloudIOFile.cacheUri
                + ",,path==" + uri
        )
        val md5 = cloudIOFile.md5
        // Both values are needed because the database lookup below is keyed on the pair.
        if (TextUtils.isEmpty(filePath) || TextUtils.isEmpty(md5)) {
            CloudLog.i("EncryptionSyncDBUtils", "[processDownloadResultSucNew] params is empty")
            return
        }
        val syncInfoList = getDataByPathAndMd5ForDownload(dbManager, filePath, md5)
        CloudLog.i("EncryptionSyncDBUtils", "[processDownloadResultSucNew]: " + syncInfoList)
        if (CoroutineUtils.isEmptyList(syncInfoList)) {
            CloudLog.v(
                "EncryptionSyncDBUtils",
                "[processDownloadResultSucNew]: find no matched record : " + cloudIOFile.recordId
            )
            return
        }
        // Every matching record is fed the same cached source, so one download can fill in several
        // records.
        for (info in syncInfoList!!) {
            processDownload(dbManager, context, cloudIOFile, uri, filePath, info)
        }
        // The cache file is deleted once, after all records are handled, by treating the URI path
        // as a local file. The early returns above skip this deletion.
        CloudLog.iPath(
            "EncryptionSyncDBUtils",
            "[processDownloadResultSucNew] deleted result : " + File(uri.path).delete()
                + " deleted uri: ",
            FileUtils.uriToLogString(uri)
        )
    }

    /**
     * Returns null for an empty key; otherwise it converts the rows found by queryByPathAndMd5
     * into sync info objects, which may be null entries.
     */
    private fun getDataByPathAndMd5ForDownload(
        dbManager: EncryptionSyncDBUtils,
        filePath: String,
        md5: String
    ): List<EncryptionSyncInfo?>? {
        if (TextUtils.isEmpty(filePath) || TextUtils.isEmpty(md5)) {
            CloudLog.e("EncryptionSyncDBUtils", "getDataByPathAndMd5ForDownload, empty value")
            return null
        }
        return EncryptionSyncDBUtils.toSyncInfoList(dbManager.getReadDao().queryByPathAndMd5(filePath, md5))
    }

    /**
     * Restores one record from the cached download and records the outcome as a sync status. A
     * copy that fails still updates the status; the decrypt and size checks run only when a copy
     * was made.
     */
    private fun processDownload(
        dbManager: EncryptionSyncDBUtils,
        context: Context,
        cloudIOFile: CloudIOFile,
        uri: Uri,
        filePath: String,
        info: EncryptionSyncInfo?
    ) {
        if (info == null) {
            CloudLog.v("EncryptionSyncDBUtils", "[processDownload]: syncInfo is null")
            return
        }
        val separator = File.separator
        val destDir: String
        val fileName: String
        // Splits at the last separator, so "/a/b/c" gives destDir "/a/b" and fileName "c". Without
        // a separator, both take the whole path.
        if (filePath.contains(separator)) {
            destDir = filePath.substring(0, filePath.lastIndexOf(separator))
            fileName = filePath.substring(filePath.lastIndexOf(separator) + 1)
        } else {
            fileName = filePath
            destDir = fileName
        }
        // A rejected directory returns before any status update, so the record keeps its earlier
        // status.
        if (!isValidPath(destDir)) {
            CloudLog.wPath(
                "EncryptionSyncDBUtils",
                "[processDownload] decrypt destination path is wrong:",
                destDir
            )
            return
        }
        // The copy is skipped when the local encrypted file already exists and its stored MD5
        // matches the cloud MD5, ignoring case; the record still gets status 2100.
        if (CoroutineUtils.isEncryptionFileExist(info) && info.fileMD5.equals(cloudIOFile.md5, ignoreCase = true)) {
            CloudLog.iPath(
                "EncryptionSyncDBUtils",
                "[processDownload] encryption file in db already has file, no need to copy from cloud ",
                info.encryptionPath
            )
            dbManager.updateSyncStatus(info.encryptionPath, info.fileMD5, 2100)
            return
        }
        CloudLog.iPath("EncryptionSyncDBUtils", "[processDownload] encryptionPath:", filePath)
        val destFile = copyFile(context, uri, destDir, fileName)
        val copied = destFile != null
        val pathFromNet = cloudIOFile.filePath
        val encryptionPath = info.encryptionPath
        // Both branches only log whether the database path equals the cloud path; nothing below
        // depends on the comparison.
        if (encryptionPath.equals(pathFromNet, ignoreCase = true)) {
            CloudLog.iPath(
                "EncryptionSyncDBUtils",
                "[processDownload] processDownloadResult: download succ path equal true path : ",
                pathFromNet
            )
        } else {
            CloudLog.iPath(
                "EncryptionSyncDBUtils",
                "[processDownload] processDownloadResult: download succ path equal true  , pathfromDB "
                    + encryptionPath + " pathfromNet : ",
                pathFromNet
            )
        }
        if (!copied) {
            CloudLog.iPath(
                "EncryptionSyncDBUtils",
                "[processDownload] processDownloadResult ",
                info.encryptionPath
            )
        }
        // Status 2100 is set when copyFile returned a file and 2003 when it returned null.
        dbManager.updateSyncStatus(info.encryptionPath, info.fileMD5, if (copied) 2100 else 2003)
        if (destFile != null) {
            if (destFile.exists()) {
                val type = info.type
                // Only types 1 and 2 are decrypted for thumbnail, orientation and file-time work;
                // other types go straight to the size check.
                if (type == 1 || type == 2) {
                    val displayName = info.displayName
                    val fullName = getFullEncryptionName(fileName, displayName)
                    // The decrypted name keeps the original extension from displayName, so the
                    // thumbnail and EXIF code see the real file type.
                    val decryptPath = buildDecryptPath(context, "decrypted/cloud_download", fullName)
                    CloudFileUtils.preparePath(decryptPath)
                    // Thumbnail, orientation and file-time updates happen only when decryption
                    // succeeds.
                    if (decryptToFile(destFile, decryptPath, null)) {
                        EncryptThumbnailUtils.createThumbnail(File(decryptPath), fileName, type, 0, 0, null)
                        updateMediaOrientationByPathAndMd5(
                            dbManager,
                            info.encryptionPath,
                            info.fileMD5,
                            decryptPath
                        )
                        val records: List<FileDataRecord> = dbManager.getReadDao()
                            .queryFileByPathAndMd5(info.encryptionPath, info.fileMD5)
                        // Every record matching the path and MD5 gets the time read from the
                        // decrypted file, and all of them are written back in one update.
                        for (index in records.indices) {
                            val fileTime = getFileTime(decryptPath)
                            records[index].fileTime = fileTime
                        }
                        dbManager.getWriteDao().update(records)
                    }
                    // The temporary decrypted file is removed whether decryption succeeded or not.
                    deleteDecryptedCloudDownloadFile(decryptPath)
                }
            }
            // The length of the copy, converted by dataLength, is compared with the stored
            // originalSize. On a mismatch, updateFileSize is called with the copied file.
            val realFileSize = dataLength(destFile.length())
            if (realFileSize != info.originalSize) {
                dbManager.updateFileSize(info, destFile, true)
                CloudLog.iPath(
                    "EncryptionSyncDBUtils",
                    "processDownloadResult: file size not equal : realFileSize=" + realFileSize
                        + ", fileSizeFromDd: " + info.originalSize + ",path=",
                    destDir
                )
            }
        }
    }

    /**
     * Returns encryptionName unchanged when its extension equals the display name's extension.
     * Otherwise it appends a dot and the display name's extension; for example, "abc" with display
     * name "photo.jpg" becomes "abc" plus "." plus the extension taken from "photo.jpg".
     */
    private fun getFullEncryptionName(encryptionName: String, displayName: String?): String {
        val encryptionExtension = FileUtils.getExtension(encryptionName)
        val originalExtension = FileUtils.getExtension(displayName)
        if (TextUtils.equals(originalExtension, encryptionExtension)) {
            return encryptionName
        }
        CloudLog.iPath(
            "EncryptionSyncDBUtils",
            "[getFullEncryptionName] originalExtension:+ " + originalExtension + ",,encryptionName",
            encryptionName
        )
        return encryptionName + "." + originalExtension
    }

    /**
     * Reads the rotation from the decrypted image and writes it to the matching media records. Any
     * exception is logged and swallowed, so the file-time update that follows still runs.
     */
    private fun updateMediaOrientationByPathAndMd5(
        dbManager: EncryptionSyncDBUtils,
        encryptionPath: String?,
        fileMD5: String?,
        decryptPath: String
    ) {
        try {
            val records: List<FileDataRecord> = dbManager.getReadDao()
                .queryMediaByPathAndMd5(encryptionPath, fileMD5)
            if (records.size <= 0) {
                CloudLog.v(
                    "EncryptionSyncDBUtils",
                    "[updateMediaOrientationByPathAndMd5] dataInfoList is empty "
                )
            } else {
                // A degree of 0 leads to no write, so records keep whatever orientation they
                // already had.
                val degree = ExifUtils.getImageDegree(decryptPath)
                if (degree != 0) {
                    CloudLog.i(
                        "EncryptionSyncDBUtils",
                        "[updateMediaOrientationByPathAndMd5] update degree=" + degree
                    )
                    // DegreeUpdater is applied to each record, and the whole mapped list is saved
                    // in one update.
                    val updatedRecords = records.stream()
                        .map(DegreeUpdater(degree))
                        .collect(Collectors.toList())
                    dbManager.getWriteDao().update(updatedRecords)
                }
            }
        } catch (e: Exception) {
            CloudLog.e("EncryptionSyncDBUtils", "[updateMediaOrientationByPathAndMd5] e=" + e)
        }
    }

    /**
     * Deletes only paths that contain the decrypted/cloud_download segment, which buildDecryptPath
     * is given above. Any other path is logged and left in place.
     */
    private fun deleteDecryptedCloudDownloadFile(path: String) {
        if (!path.contains(File.separator + "decrypted/cloud_download")) {
            CloudLog.wPath(
                "EncryptDataUtils",
                "[deleteDecryptedCloudDownloadFile] error: delete path not league",
                path
            )
        } else {
            deleteFile(path)
        }
    }

    /**
     * Copies the content at srcUri into a new file in destDir under a name that does not collide
     * with existing files. Returns that file, or null on any failure; when it gives up after the
     * destination file was created, it deletes that file.
     */
    private fun copyFile(context: Context, srcUri: Uri, destDir: String, displayName: String): File? {
        if (!isValidPath(destDir)) {
            CloudLog.wPath("EncryptionFileUtils", "[copyFile] destPath is wrong:", destDir)
            return null
        }
        CloudLog.iPath(
            "EncryptionFileUtils",
            ", displayName: " + displayName + "srcUri: ",
            FileUtils.uriToLogString(srcUri)
        )
        CloudFileUtils.preparePath(destDir)
        val destFile: File?
        if (!TextUtils.isEmpty(destDir) && !TextUtils.isEmpty(displayName)) {
            // Paths already in the directory are listed once up front and checked in addition to
            // exists() for each candidate.
            val existingPaths = CloudFileUtils.listFilePaths(destDir)
            var basePath = destDir + File.separator + displayName
            val dotIndex = basePath.lastIndexOf(".")
            val extension: String
            // The extension is split at the last dot of the full path; a dot at index 0 counts as
            // no extension.
            if (dotIndex > 0) {
                extension = basePath.substring(dotIndex)
                basePath = basePath.substring(0, dotIndex)
            } else {
                extension = ""
            }
            // Append _1, _2, ... until the name is neither on disk nor already listed in the directory
            var index = 0
            var candidate: File
            // For destDir "/d" and name "x.jpg", the candidates are "/d/x.jpg", then "/d/x_1.jpg",
            // "/d/x_2.jpg", and so on, until one is both absent on disk and not in the list.
            do {
                val candidatePath = if (index == 0) {
                    basePath + extension
                } else {
                    basePath + "_" + index + extension
                }
                index++
                candidate = File(candidatePath)
            } while (candidate.exists() || existingPaths.contains(candidatePath))
            destFile = candidate
        } else {
            destFile = null
        }
        if (destFile == null) {
            CloudLog.iPath("EncryptionFileUtils", "dest is null destPath", destDir)
            return null
        }
        CloudLog.iPath("EncryptionFileUtils", "create file dest ", destFile.path)
        try {
            // A false result is only logged; the copy still goes ahead into that path.
            if (!destFile.createNewFile()) {
                CloudLog.e("EncryptionFileUtils", "create dest file failed")
            }
        } catch (e: IOException) {
            CloudLog.e("EncryptionFileUtils", "copy file create dest file error:", e)
            CloudFileUtils.deleteQuietly(destFile)
            return null
        }
        var descriptor: ParcelFileDescriptor? = null
        var inputStream: FileInputStream? = null
        var outputStream: FileOutputStream? = null
        var inputChannel: FileChannel? = null
        var outputChannel: FileChannel? = null
        try {
            // The source is opened through the ContentResolver in "rw" mode, and its descriptor
            // backs the input stream.
            descriptor = context.contentResolver.openFileDescriptor(srcUri, "rw")
            // A null descriptor deletes the new destination file and returns null, the same as a
            // copy error.
            val fileDescriptor = descriptor?.fileDescriptor ?: run { CloudFileUtils.deleteQuietly(destFile); return null }
            inputStream = FileInputStream(fileDescriptor)
            outputStream = FileOutputStream(destFile)
            inputChannel = inputStream.channel
            outputChannel = outputStream.channel
            copyChannels(inputChannel, outputChannel, CopyCallbacks.DEFAULT, null)
        } catch (e: FileNotFoundException) {
            // Missing source and general copy errors are handled the same way: the partial
            // destination is deleted and null is returned.
            CloudLog.e("EncryptionFileUtils", "copy file not found error: " + e.message)
            CloudFileUtils.deleteQuietly(destFile)
            return null
        } catch (e: Exception) {
            CloudLog.e("EncryptionFileUtils", "copy file error:" + e.message)
            CloudFileUtils.deleteQuietly(destFile)
            return null
        } finally {
            // Cleanup runs in finally, so streams, channels and the descriptor are closed on
            // success and on every failure return.
            try {
                inputStream?.close()
                outputStream?.close()
                inputChannel?.close()
                outputChannel?.close()
                descriptor?.close()
            } catch (e: IOException) {
                CloudLog.e("EncryptionFileUtils", "close file io error:", e)
            }
        }
        // Reached only after copyChannels returned without throwing; processDownload treats a
        // non-null result as a successful copy.
        return destFile
    }

}
