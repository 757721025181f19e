/*
 * Runs one cloud sync task for encrypted files, chosen by taskType: backup, recovery, recovery
 * followed by backup, or a single pass over duplicate files. Backup first uploads batches of
 * pending files and records each upload as a create metadata record. It then sends
 * deleteAndReplace records for local rows whose files are gone. Recovery requests file metadata
 * page by page until no pages remain, and RecoveryMetaDataCallback merges each page into the local
 * database and starts the downloads. Every cloud callback is bridged into the coroutine with
 * suspendCancellableCoroutine, and the task shares isSyncStopped, callbackCode,
 * needUpdateMetaVersion, defaultSysVersion and the listener with those callbacks and with the
 * retry in checkBackupError.
 */
package com.oplus.encryption.cloud.cloudkit

import android.content.ContentValues
import android.text.TextUtils
import com.google.gson.Gson
import com.heytap.cloudkit.libcommon.netrequest.error.CloudKitError
import com.heytap.cloudkit.libsync.ext.CloudSyncManager
import com.heytap.cloudkit.libsync.ext.ICloudRecoveryMetaData
import com.heytap.cloudkit.libsync.netrequest.metadata.CloudMetaDataRecord
import com.heytap.cloudkit.libsync.service.CloudDataType
import com.heytap.cloudkit.libsync.service.CloudIOFile
import com.oplus.encryption.cloud.data.model.CloudKitMetaDataFields
import com.oplus.encryption.cloud.data.model.EncryptionSyncInfo
import com.oplus.encryption.cloud.data.model.MetaDataInfo
import com.oplus.encryption.cloud.utils.EncryptionSyncDBUtils
import com.oplus.encryption.cloud.utils.CloudLog
import com.oplus.encryption.cloud.utils.ContentValuesWriter
import com.oplus.encryption.cloud.utils.MetaDataSysVersionUpdater
import com.oplus.encryption.cloud.utils.SyncDataUtils
import com.oplus.encryption.common.cloud.EncryptionCloudSyncManagerProxy
import com.oplus.encryption.common.utils.AppBackgroundState
import com.oplus.encryption.common.utils.FileHashUtils
import com.oplus.encryption.common.utils.file.decodeName
import com.oplus.encryption.common.utils.file.encrypt
import com.oplus.encryption.common.utils.file.relatedFilePathOf
import files.extensionOf
import files.fileNameOf
import files.isLocalFileValid
import kotlinx.coroutines.CancellableContinuation
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.stream.Collectors
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import android.database.Cursor
import android.util.Log
import com.heytap.cloudkit.libsync.metadata.helper.CloudBackupRequestSource
import com.heytap.cloudkit.libsync.metadata.helper.CloudRecoveryRequestSource
import com.heytap.cloudkit.libsync.netrequest.metadata.CloudBackupResponseRecord
import com.heytap.cloudkit.libsync.netrequest.metadata.CloudMetaDataFileInfo
import com.oplus.encryption.cloud.utils.CloudUploadUtil
import com.oplus.encryption.cloud.data.model.CloudKitSyncFileInfo
import com.oplus.encryption.cloud.data.model.ExtraInfo
import com.oplus.encryption.cloud.utils.ServerAddedForBackupUpdater
import com.oplus.encryption.common.cloud.CloudSwitchUtils
import com.oplus.encryption.common.utils.SharedPreferencesUtil
import com.oplus.encryption.common.utils.file.decryptedPathOf
import com.oplus.encryption.common.utils.file.deleteFileAt
import com.oplus.encryption.common.utils.file.dbPathOf
import com.oplus.encryption.common.utils.file.fileNameOf
import com.oplus.encryption.db.FileDataRecord
import com.oplus.encryption.db.deleteState
import com.oplus.encryption.db.filePath
import java.util.HashMap
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import util.CommonUtils

private const val TAG = "CloudKitTaskImpl"
private const val DB_TAG = "EncryptionSyncDBUtils"
/**
 * Preference key that recovery() reads and then clears; when it is true, every local sync row is
 * reset before any metadata page is requested.
 */
private const val CLOUD_SWITCH_OPEN = "cloud_switch_open"
/**
 * Preference key that recovery() reads and then clears; when it is true, clearAllModulesSysVersion
 * runs once before the first metadata page is requested.
 */
private const val RECOVERY_FAILED_FLAG = "recovery_failed_flag"

/**
 * Holds the mutable state of one task run, which run() drives. stop() only sets a flag that the
 * steps check between batches and pages, and it also halts transfers of the private data type.
 */
class CloudKitTaskImpl(
    var taskType: Int,
    listener: TaskCallback?
) : CloudTask {

    /**
     * Receives the start, data-ready and finish events; it is internal so that
     * RecoveryMetaDataCallback can call onDataReady on it. A null listener silently skips every
     * notification.
     */
    internal var listener: TaskCallback? = null

    /**
     * Set to true in checkBackupError just before its single retry and never cleared in this
     * class, so any later backup error on the same task is returned without another retry.
     */
    private var isRetrying: Boolean = false

    /**
     * Set by checkBackupError for server sub-code 1104. While it is true, RecoveryMetaDataCallback
     * raises defaultSysVersion to the highest sysVersion it receives, and
     * createFileDeleteMetaDataList uses that value for records whose metaData yields no version.
     */
    internal var needUpdateMetaVersion: Boolean = false

    /**
     * Fallback sysVersion for delete records, starting at 1. Example: if pages carrying versions 5
     * and 3 arrive while the flag is on, it ends at 5, so a delete record whose metaData gives 0
     * is sent with 5.
     */
    internal var defaultSysVersion: Long = 1L

    /**
     * Set only by stop(). It is checked at the start of run(), before each upload batch, between
     * recovery pages, and after recovery in backupAfterRecovery.
     */
    private var isSyncStopped: Boolean = false

    /**
     * Code passed to onTaskFinished: 0 until a step changes it, 2 once onFileUploadAndBackup finds
     * files to upload, and 1 just before any metadata backup request.
     */
    private var callbackCode: Int = 0

    init {
        this.listener = listener
    }

    /**
     * Dispatches on taskType, and each path that returns normally ends with onTaskFinished
     * carrying callbackCode and the step's error. Type 3 is handled before the stop check, so it
     * runs even after stop(). Types outside 0 to 3 report NO_ERROR.
     */
    override suspend fun run() {
        CloudLog.d(TAG, "[run] taskType = $taskType, isSyncStopped:$isSyncStopped")
        // task type 3: process duplicate files on the first sync
        if (taskType == 3) {
            // Reads every row first and passes the whole list. Only the boolean result decides
            // between NO_ERROR and ERROR_OTHER.
            val dataInfoList = EncryptionSyncDBUtils.getInstance().getQueryHelper().queryAll()
            val result = EncryptionSyncDBUtils.getInstance().processDuplicateFiles(dataInfoList)
            CloudLog.d(TAG, "[onFirstProcessDuplicateFiles] result is $result")
            val cloudKitError: CloudKitError
            if (result) {
                cloudKitError = CloudKitError.NO_ERROR
            } else {
                cloudKitError = CloudKitError.ERROR_OTHER
            }
            listener?.onTaskFinished(callbackCode, cloudKitError)
            return
        }
        // A task stopped before it starts reports success without touching the network or the
        // database.
        if (isSyncStopped) {
            listener?.onTaskFinished(callbackCode, CloudKitError.NO_ERROR)
            return
        }

        // Stays NO_ERROR for any taskType other than 0, 1 and 2.
        var result: CloudKitError = CloudKitError.NO_ERROR
        when (taskType) {
            0 -> {
                listener?.onBackupStart()
                result = backup()
            }

            2 -> {
                listener?.onRecoveryStart()
                result = recovery()
            }

            1 -> {
                listener?.onRecoveryStart()
                // Type 1 announces only recovery here; backupAfterRecovery calls onBackupStart
                // itself once recovery has succeeded.
                result = backupAfterRecovery()
            }
        }

        CloudLog.d(
            TAG,
            "[run] taskType = $taskType, result = $result, isSyncStopped:$isSyncStopped"
        )
        listener?.onTaskFinished(callbackCode, result)
    }

    /**
     * The flag is set first so that the steps checking it stop starting new work. Then the sync
     * manager is asked to stop PRIVATE transfers, which is the data type used for both the uploads
     * and the downloads in this file.
     */
    override fun stop() {
        CloudLog.d(TAG, "[stop]")
        isSyncStopped = true
        CloudSyncManager.getInstance()
            .stopTransferFilesByDataType(CloudDataType.PRIVATE)
    }

    override fun isStopped(): Boolean {
        return isSyncStopped
    }

    /**
     * The delete pass runs only after the upload loop returns success and no stop was requested.
     * Otherwise the upload result is returned unchanged.
     */
    private suspend fun backup(): CloudKitError {
        CloudLog.d(TAG, "[backup] start isSyncStopped:$isSyncStopped")
        // 先执行文件上传操作
        val fileUploadResult = onFileUploadAndBackup()
        return if (isSyncStopped || !fileUploadResult.isSuccess())
            fileUploadResult
        else
            onDirtyDataBackup()// 再执行文件删除操作及备份的同步
    }

    /**
     * Recovery runs first; a stop or a failed recovery returns the recovery error and skips
     * backup. checkBackupError also calls this method for its one retry.
     */
    private suspend fun backupAfterRecovery(): CloudKitError {
        CloudLog.d(TAG, "[backupAfterRecovery] first start-->recovery,isSyncStopped:$isSyncStopped")
        val recoveryResult = recovery()
        CloudLog.d(
            TAG, "[backupAfterRecovery] " + "second start-->backup,isSyncStopped:" +
                "$isSyncStopped, isSuccess:${recoveryResult.isSuccess()}"
        )
        return if (isSyncStopped || !recoveryResult.isSuccess())
            recoveryResult
        else {
            listener?.onBackupStart()
            backup()
        }

    }

    /**
     * Applies two one-shot preference flags, then requests metadata pages until the callback
     * reports no more data, a page fails, or stop() is called. The error of the last page handled
     * is the result.
     */
    private suspend fun recovery(): CloudKitError {
        if (SharedPreferencesUtil.getBoolean2(AppBackgroundState.getContext(), CLOUD_SWITCH_OPEN, false)) {
            CloudLog.d(
                TAG,
                "[recovery] cloud switch open, all data, need to be changed"
            )
            val cloudDbManager = EncryptionSyncDBUtils.getInstance()
            val cloudList: List<FileDataRecord> =
                cloudDbManager.getQueryHelper().queryAll()
            val updateValues = ContentValues()
            updateValues.put("dirty", 1000)
            updateValues.put("errorCode", 0)
            updateValues.put("syncDate", 0)
            updateValues.put("syncFailedCount", 0)
            updateValues.put("lastSyncFailTime", 0)
            updateValues.put("syncStatus", 1000)
            updateValues.put("syncType", 0)
            // Each queried record is passed through ContentValuesWriter with the values above and
            // argument 0, and the results are written back in a single updateRecords call.
            val list = cloudList.stream().map(
                ContentValuesWriter(
                    updateValues,
                    0
                )
            ).collect(Collectors.toList())

            val updateCount = cloudDbManager.getUpdateHelper().updateRecords(list)
            CloudLog.d(DB_TAG, "[updateFileAfterSwitchOpen] updateCount ${updateCount}")
            // Cleared after the update even when updateCount is 0, so the reset is not repeated on
            // the next recovery.
            SharedPreferencesUtil.setBoolean(AppBackgroundState.getContext(), CLOUD_SWITCH_OPEN, false)
        }

        CloudLog.d(TAG, "[recovery] start isSyncStopped:$isSyncStopped")

        // When this flag was left set, it is cleared here and the stored sys versions of all
        // modules are reset before paging begins.
        if (SharedPreferencesUtil.getBoolean2(AppBackgroundState.getContext(), RECOVERY_FAILED_FLAG, false)) {
            CloudLog.d(TAG, "[recovery] need find more data, clearAllModulesSysVersion has been invoke")
            SharedPreferencesUtil.setBoolean(AppBackgroundState.getContext(), RECOVERY_FAILED_FLAG, false)
            CloudSyncHelper.clearAllModulesSysVersion()
        }

        var recoveryMetaDataResult = recoverMetaData()
        // Each recoverMetaData call handles one page. The loop asks again while the page succeeded
        // and reported more data; an error page always carries hasMoreData false from
        // RecoveryMetaDataCallback.onError, so it ends the loop too.
        while (!isSyncStopped && recoveryMetaDataResult.hasMoreData && recoveryMetaDataResult.errorCode.isSuccess) {
            CloudLog.d(TAG, "[recovery] has more data ,trigger recovery again")
            recoveryMetaDataResult = recoverMetaData()
        }

        return recoveryMetaDataResult.errorCode
    }

    /**
     * Repeatedly takes the next batch from CloudUploadUtil and uploads it, until a batch comes
     * back empty, a stop is seen, or an upload fails. An empty first batch returns NO_ERROR
     * without changing callbackCode.
     */
    private suspend fun onFileUploadAndBackup(): CloudKitError {
        var batchUploadFiles =
            CloudUploadUtil.getUploadFiles(AppBackgroundState.getContext())
        var size = batchUploadFiles.size
        CloudLog.d(TAG, "[onFileUploadAndBackup] first getBatchUploadFiles size = $size")

        if (batchUploadFiles.isEmpty()) {
            return CloudKitError.NO_ERROR
        }
        // Set only once there is something to upload, so a run with no pending files keeps its
        // earlier callbackCode.
        callbackCode = 2

        // 同步取消检测
        if (batchUploadFiles.isEmpty()) {
            return CloudKitError.NO_ERROR
        }
        // A stop request becomes ERROR_OTHER, which makes backup() skip the delete pass.
        if (isSyncStopped) {
            CloudLog.w(TAG, "[onFileUploadAndBackup] force stop")
            return CloudKitError.ERROR_OTHER
        }
        var fileUploadResult = uploadFiles(batchUploadFiles)

        // Each successful batch triggers a fresh query. The loop ends with NO_ERROR when the query
        // returns nothing, or with the error of the first batch that fails.
        while (fileUploadResult.isSuccess()) {
            batchUploadFiles = CloudUploadUtil.getUploadFiles(AppBackgroundState.getContext())
            size = batchUploadFiles.size
            CloudLog.d(TAG, "[onFileUploadAndBackup] next getBatchUploadFiles size = $size")

            // 同步取消检测
            if (batchUploadFiles.isEmpty()) {
                return CloudKitError.NO_ERROR
            }
            if (isSyncStopped) {
                CloudLog.w(TAG, "[onFileUploadAndBackup] force stop")
                return CloudKitError.ERROR_OTHER
            }
            fileUploadResult = uploadFiles(batchUploadFiles)
        }
        return fileUploadResult
    }

    /**
     * Uploads the files of one batch, then sends one create metadata record per uploaded file in a
     * single backup request. It returns the first transfer error, or the first backup error after
     * checkBackupError has handled it, or NO_ERROR once the local rows are updated.
     */
    private suspend fun uploadFiles(batchUploadFiles: ArrayList<CloudKitSyncFileInfo>):
        CloudKitError {
        val fileUploadResult = run {
            val fileList = ArrayList<CloudIOFile>()
            batchUploadFiles.forEach {
                fileList.add(it.cloudIOFile)
            }

            // The this qualifier selects the private batchUploadFiles method below instead of the
            // parameter that has the same name.
            val uploadFilesResult = this.batchUploadFiles(
                dataType = CloudDataType.PRIVATE,
                cloudIOFileList = fileList
            )

            // One failed transfer is enough to skip metadata backup for the whole batch, including
            // files that did upload; errorList[0] is returned.
            if (uploadFilesResult.errorList.isNullOrEmpty()) {
                CloudLog.d(
                    TAG,
                    "[uploadFiles] uploadFilesResult success"
                )
                val succList = uploadFilesResult.successList
                val metaDataRecordList = ArrayList<CloudMetaDataRecord>()
                val gson = Gson()
                succList.forEach {
                    // Each record ties the server's recordId and cloudId to the checkPayload
                    // reported by that transfer.
                    val metaDataRecord = CloudMetaDataRecord()
                    metaDataRecord.sysRecordId = it.recordId
                    val fileInfos = java.util.ArrayList<CloudMetaDataFileInfo>()
                    fileInfos.add(CloudMetaDataFileInfo(it.cloudId, it.checkPayload))
                    // The unique id hashes the path, the md5 and the current time, so two uploads
                    // of the same file a millisecond apart get different ids.
                    metaDataRecord.sysUniqueId =
                        FileHashUtils.getStringMd5(it.filePath + it.md5 + System.currentTimeMillis())
                    metaDataRecord.sysDataType = 2
                    metaDataRecord.fileInfos = fileInfos
                    metaDataRecord.operatorType = "create"
                    metaDataRecord.sysRecordType = "file_info"
                    // Matches the upload result to its batch entry by fileUri. The entry's sync
                    // info receives the new cloudId and recordId before it is serialised, so the
                    // fields carry both ids. A result with no matching entry is still added, but
                    // no fields are assigned to it here.
                    for (cloudKitSyncFileInfo in batchUploadFiles) {
                        if (cloudKitSyncFileInfo.cloudIOFile.fileUri == it.fileUri) {
                            cloudKitSyncFileInfo.encryptionSyncInfo.fileId = it.cloudId
                            cloudKitSyncFileInfo.encryptionSyncInfo.globalId = it.recordId
                            metaDataRecord.fields = gson.toJson(
                                createMetaDataFields(cloudKitSyncFileInfo.encryptionSyncInfo)
                            )

                            CloudLog.d(
                                TAG,
                                "[createFileUploadMetaDataList] fields: ${metaDataRecord.fields}"
                            )
                            break
                        }
                    }
                    metaDataRecordList.add(metaDataRecord)

                    CloudLog.d(
                        TAG,
                        "[createFileUploadMetaDataList] record: $metaDataRecord"
                    )
                }
                // Set before the request, so onTaskFinished reports 1 whether this backup succeeds
                // or fails.
                callbackCode = 1
                // All records of the batch go in one DATA_CHANGE request to zone_file with data
                // type 2.
                val backupResult = CloudSyncHelper.backupMetaDataList(
                    "zone_file",
                    CloudBackupRequestSource.DATA_CHANGE,
                    2,
                    metaDataRecordList
                )
                // Local rows change only when the server accepted every metadata record.
                // onFileUploadResult runs first. Then each encryptionSyncInfo gets its sysVersion,
                // before onServerAddedForBackup hands those same objects to ServerAddedForBackupUpdater.
                if (backupResult.errorData.isEmpty()) {
                    CloudLog.d(
                        TAG,
                        "[uploadFiles] backupMetaDataList success"
                    )
                    succList.forEach { onFileUploadResult(it) }
                    addMetaDataSysVersionForSyncFileInfo(
                        batchUploadFiles, backupResult.successData
                    )

                    onServerAddedForBackup(batchUploadFiles)
                    CloudKitError.NO_ERROR
                } else {
                    CloudLog.d(
                        TAG,
                        "[uploadFiles] backupMetaDataList failed: ${backupResult.errorData[0].cloudKitError}"
                    )
                    // Only the first error entry is examined; checkBackupError may turn it into a
                    // recovery-and-backup retry.
                    checkBackupError(backupResult.errorData[0].cloudKitError)
                }
            } else {
                CloudLog.d(
                    TAG,
                    "[uploadFiles] uploadFilesResult error = ${uploadFilesResult.errorList[0].error}"
                )
                uploadFilesResult.errorList[0].error
            }
        }
        return fileUploadResult
    }

    // Uploads every file and resumes once the transfer callbacks have reported all of them
    private suspend fun batchUploadFiles(
        dataType: CloudDataType,
        cloudIOFileList: ArrayList<CloudIOFile>
    ): UploadFilesResult {
        // With an empty list no listener is created and nothing could resume the coroutine, so
        // empty lists are returned directly.
        if (cloudIOFileList.isEmpty()) {
            CloudLog.d("CloudKitAgent", "[batchUploadFiles] fileList is empty")
            return UploadFilesResult(ArrayList(), ArrayList(), false)
        }
        return suspendCancellableCoroutine { continuation ->
            val latch = CountDownLatch(cloudIOFileList.size)
            val successList = ArrayList<CloudIOFile>()
            val errorList = ArrayList<FileUploadError>()
            for (cloudIOFile in cloudIOFileList) {
                CloudSyncManager.getInstance().transferFile(
                    cloudIOFile,
                    dataType,
                    BatchUploadListener(latch, successList, errorList, continuation)
                )
            }
        }
    }

    /**
     * Writes one upload result back to the local row found through the encrypted file name. The
     * values written depend on which case applies: no cloudId, a cloudId plus an original_gid in
     * the extra JSON, or a plain cloudId.
     */
    private fun onFileUploadResult(file: CloudIOFile?) {
        val dbManager = EncryptionSyncDBUtils.getInstance()
        val context = AppBackgroundState.getContext()
        if (file == null) {
            return
        }
        val filePath = file.filePath
        CloudLog.d(DB_TAG, "[onFileUploadResult] syncResult 2")
        val extra = file.extra
        val gson = Gson()
        // Malformed extra JSON is logged and treated as having no original_gid.
        val extraInfo: ExtraInfo? = try {
            gson.fromJson(extra, ExtraInfo::class.java)
        } catch (e: Exception) {
            CloudLog.e("UpLoadSyncUtil", "parseExtraInfoFromJsonString fail ${e.message}")
            null
        }
        val hasOriginalGid = extraInfo != null && !TextUtils.isEmpty(extraInfo.original_gid)
        val md5 = file.md5
        // The name comes from the upload path; an empty name ends processing without any database
        // write.
        val encryptionName = fileNameOf(filePath)
        if (TextUtils.isEmpty(encryptionName)) {
            CloudLog.w(DB_TAG, "[onFileUploadResult] encryptionName is null or empty")
            return
        }
        val dbPath = dbPathOf(encryptionName)
        var syncInfo: EncryptionSyncInfo? = null
        if (!TextUtils.isEmpty(dbPath)) {
            var cursor: Cursor? = null
            try {
                cursor = dbManager.getQueryHelper().queryCursorByPath(dbPath)
                // Only the first row at that path is used. A query exception is logged and leaves
                // syncInfo null, which leads to the not-found branch.
                syncInfo = if (cursor.moveToFirst()) EncryptionSyncInfo(cursor) else null
            } catch (e: Exception) {
                CloudLog.e(DB_TAG, "querySyncInfoByPathAndMD5 fail " + e.message)
            } finally {
                cursor?.close()
            }
        } else {
            CloudLog.d(DB_TAG, "inputString is empty, can not find the encryption")
        }
        // When no row matches, the decrypted upload copy of this file is deleted and nothing is
        // written to the database.
        if (syncInfo == null) {
            CloudLog.wPath(
                DB_TAG,
                "[onFileUploadResult] md5: " + md5 + "onUploadResult: encryption in db not found path: ",
                dbPath
            )
            deleteFileAt(decryptedPathOf(context, "decrypted/cloud_upload", encryptionName))
            return
        }
        val cloudId = file.cloudId
        val updated: Boolean
        // Empty cloudId: the row gets state 1003 together with the file's md5.
        if (TextUtils.isEmpty(cloudId)) {
            CloudLog.d(DB_TAG, "[onFileUploadResult] FileSyncResult.fileId is empty")
            val values = dbManager.buildSyncValues(dbPath, md5, 1003)
            updated = if (values != null) dbManager.updateSyncInfo(dbPath, values) else false
        } else if (hasOriginalGid) {
            val fileSize = file.fileSize
            val values = dbManager.buildSyncValues(dbPath, null, 1002)
            if (values != null) {
                values.put("fileId", cloudId)
                values.put("fileMD5", md5)
                values.put("_size", fileSize)
                updated = dbManager.updateSyncInfo(dbPath, values)
            } else {
                updated = false
            }
        } else {
            // Plain upload: state 1002 with the md5, plus the new fileId.
            val values = dbManager.buildSyncValues(dbPath, md5, 1002)
            if (values != null) {
                values.put("fileId", cloudId)
                updated = dbManager.updateSyncInfo(dbPath, values)
            } else {
                updated = false
            }
        }
        if (!updated) {
            CloudLog.ePath(DB_TAG, "[onFileUploadResult] updateDb failed ", dbPath)
        }
    }

    /**
     * Runs after a successful metadata backup. It updates every record at each uploaded file's
     * encrypted path through ServerAddedForBackupUpdater, using the recordId and the batch entry
     * whose metaData already holds its sysVersion. Entries without a recordId are skipped, and all
     * updates go in one updateRecords call.
     */
    private fun onServerAddedForBackup(upLoadFileList: ArrayList<CloudKitSyncFileInfo>) {
        val dbManager = EncryptionSyncDBUtils.getInstance()
        if (upLoadFileList.size == 0) {
            CloudLog.w(DB_TAG, "[onServerAddedForBackup] upLoadFileList is empty, so return")
            return
        }
        CloudLog.d(DB_TAG, "[onServerAddedForBackup] upLoadFileList size is ${upLoadFileList.size}")
        val updateList = ArrayList<FileDataRecord>()
        for (syncFileInfo in upLoadFileList) {
            val encryptionPath = syncFileInfo.encryptionSyncInfo.encryptionPath
            val recordId = syncFileInfo.cloudIOFile.recordId
            CloudLog.d(
                DB_TAG,
                "[onServerAddedForBackup] syncInfo itemId = $encryptionPath, globalId = $recordId"
            )
            if (!TextUtils.isEmpty(recordId)) {
                val dataInfoList = dbManager.getQueryHelper().queryRecordsByPath(encryptionPath)
                CloudLog.d(DB_TAG, "[onServerAddedForBackup] dataInfoList size is ${dataInfoList.size}")
                updateList.addAll(
                    dataInfoList.stream()
                        .map(ServerAddedForBackupUpdater(recordId, syncFileInfo))
                        .collect(Collectors.toList())
                )
            }
        }
        CloudLog.d(DB_TAG, "[onServerAddedForBackup] updateList size is ${updateList.size}")
        if (updateList.size > 0) {
            CloudLog.d(
                DB_TAG,
                "[onServerAddedForBackup] updateCount is ${dbManager.getUpdateHelper().updateRecords(updateList)}"
            )
        }
    }

    /**
     * Second backup phase. It looks at rows that are marked deleted or whose file is gone, drops
     * the ones never uploaded, and sends deleteAndReplace records for the rest. It returns
     * NO_ERROR whenever a stage leaves nothing to send.
     */
    private suspend fun onDirtyDataBackup(): CloudKitError {
        val dataInfoList = EncryptionSyncDBUtils.getInstance().getQueryHelper().queryAll()
        // The result is only logged; the pass below still works on dataInfoList as it was read
        // before the duplicates were processed.
        val processDuplicateFilesResult =
            EncryptionSyncDBUtils.getInstance().processDuplicateFiles(dataInfoList)
        CloudLog.d(
            TAG,
            "[onDirtyDataBackup] processDuplicateFilesResult is $processDuplicateFilesResult"
        )
        val localDirtyData = ArrayList<FileDataRecord>()
        val cloudDirtyData = ArrayList<EncryptionSyncInfo>()
        dataInfoList.forEach {
            val file = File(it.filePath)
            // A row with deleteState 1 has its file removed and always goes on to the checks
            // below. Any other row goes on only when its file is missing and its errorCode is not
            // 999.
            if (it.deleteState == 1) {
                if (file.exists()) {
                    file.delete()
                }
            } else if (file.exists() || it.errorCode == 999) {
                return@forEach
            }

            // A row missing either fileId or globalId is deleted from the database only, with no
            // cloud request.
            if (it.fileId.isNullOrEmpty() || it.globalId.isNullOrEmpty()) {
                localDirtyData.add(it)
            } else {
                val syncInfoData = EncryptionSyncInfo(it)
                cloudDirtyData.add(syncInfoData)
            }
        }
        CloudLog.d(TAG, "[onDirtyDataBackup] localDirtyData size is ${localDirtyData.size}")
        if (localDirtyData.isNotEmpty()) {
            val deleteCount = EncryptionSyncDBUtils.getInstance().getUpdateHelper()
                .deleteRecords(localDirtyData)
            CloudLog.d(TAG, "[onDirtyDataBackup] localDirtyData deleteCount is $deleteCount")
        }

        if (cloudDirtyData.isEmpty()) {
            CloudLog.d(TAG, "[onDirtyDataBackup] cloudDirtyData is empty")
            return CloudKitError.NO_ERROR
        }

        // Null means the sync switch stopped the preparation, and that case also returns NO_ERROR.
        val cloudDeletedData = processDirtyDataSyncInfo(cloudDirtyData)
        if (cloudDeletedData.isNullOrEmpty()) {
            CloudLog.d(TAG, "[onDirtyDataBackup] cloudDeletedData is empty after processDirtySyncInfo")
            return CloudKitError.NO_ERROR
        }

        // A null list from the step above has already returned, so every item here was prepared by
        // processDirtyDataSyncInfo.
        val metaDataRecordList = createFileDeleteMetaDataList(cloudDeletedData)
        if (metaDataRecordList.isEmpty()) {
            CloudLog.d(TAG, "[onDirtyDataBackup] metaDataRecordList is empty")
            return CloudKitError.NO_ERROR
        }
        callbackCode = 1
        val backupResult = CloudSyncHelper.backupMetaDataList(
            "zone_file",
            CloudBackupRequestSource.DATA_CHANGE,
            2,
            metaDataRecordList
        )
        // Local files and rows are removed only when the server accepted every delete record;
        // otherwise checkBackupError decides whether to retry.
        if (backupResult.errorData.isEmpty()) {
            onServerDeletedForBackup(cloudDeletedData)
            CloudLog.d(TAG, "[onDirtyDataBackup] backupMetaDataList success")

            return CloudKitError.NO_ERROR
        } else {
            CloudLog.d(
                TAG,
                "[onDirtyDataBackup] backupMetaDataList failed: ${backupResult.errorData[0].cloudKitError}"
            )

            return checkBackupError(backupResult.errorData[0].cloudKitError)
        }
    }

    /**
     * For each deleted item, removes the encrypted files found at its path and collects its data
     * records, then deletes all collected records in one call.
     */
    private fun onServerDeletedForBackup(upLoadFileList: List<EncryptionSyncInfo>?) {
        val dbManager = EncryptionSyncDBUtils.getInstance()
        if (upLoadFileList == null || upLoadFileList.size == 0) {
            CloudLog.w(DB_TAG, " [onServerDeletedForBackup] upLoadFileList is empty, so return")
            return
        }
        CloudLog.d(DB_TAG, "[onServerDeletedForBackup] upLoadFileList size is ${upLoadFileList.size}")
        val deleteList = ArrayList<FileDataRecord>()
        for (syncInfo in upLoadFileList) {
            CloudLog.d(DB_TAG, "[onServerDeletedForBackup] syncInfo: $syncInfo")
            val encryptionPath = syncInfo.encryptionPath
            // Paths come from the cursor rows. A parse exception is logged and leaves whatever
            // paths were added before it.
            val cursor = dbManager.getQueryHelper().queryCursorByEncryptionPath(encryptionPath)
            // Becomes null when the query is empty, which skips the file deletion below.
            var filePathList: ArrayList<String>? = ArrayList()
            try {
                val infoList = EncryptionSyncDBUtils.parseSyncInfoList(cursor)
                if (CommonUtils.isEmpty(infoList)) {
                    CloudLog.w(DB_TAG, "getFilePathList , syncInfoList is empty")
                    filePathList = null
                } else {
                    for (info in infoList) {
                        val path = info.encryptionPath
                        if (TextUtils.isEmpty(path)) {
                            continue
                        }
                        filePathList?.add(path)
                    }
                }
            } catch (e: Exception) {
                CloudLog.e(DB_TAG, "getFilePathList : ${e.message}", e)
            }
            // A file is deleted only if it exists; a path whose delete fails is simply left out of
            // deletedPaths.
            if (CommonUtils.isEmpty(filePathList)) {
                CloudLog.w(DB_TAG, " deleteFileList is empty ")
            } else {
                val deletedPaths = ArrayList<String>()
                if (CommonUtils.isEmpty(filePathList)) {
                    CloudLog.w(DB_TAG, " deleteEncryptionFiles , paths is empty ")
                } else {
                    for (path in filePathList.orEmpty()) {
                        if (TextUtils.isEmpty(path)) {
                            CloudLog.w(DB_TAG, " deleteEncryptionFiles ,for , path is empty $path")
                            continue
                        }
                        val file = File(path)
                        if (file.exists() && file.delete()) {
                            deletedPaths.add(path)
                        }
                    }
                }
            }
            // Records are fetched per path from the data helper, separately from the cursor query
            // above.
            val dataInfoList = dbManager.getDataHelper().queryDataRecords(encryptionPath)
            if (CommonUtils.isEmpty(dataInfoList)) {
                CloudLog.e(DB_TAG, "[onServerDeletedForBackup] dataInfoList is empty, break")
                // An item with no data records ends the whole loop, so later items are neither
                // removed from disk nor collected. Records collected before that point are still
                // deleted below.
                break
            }
            deleteList.addAll(dataInfoList)
        }
        val deleteCount = if (deleteList.size > 0) dbManager.getUpdateHelper().deleteRecords(deleteList) else 0
        CloudLog.d(
            DB_TAG,
            "[onServerDeletedForBackup] deleteList size is ${deleteList.size}, deleteCount is $deleteCount"
        )
    }

    /**
     * Stores the server-assigned sysVersion in each batch entry's metaData JSON, matching entries
     * by recordId. Example: a response with sysRecordId r1 and sysVersion 7 gives the entry whose
     * CloudIOFile.recordId is r1 a metaData with sysVersion 7. An entry missing from the response
     * gets 0.
     */
    private fun addMetaDataSysVersionForSyncFileInfo(
        batchUploadFiles: ArrayList<CloudKitSyncFileInfo>,
        successList: List<CloudBackupResponseRecord>
    ) {
        if (batchUploadFiles.isEmpty() || successList.isEmpty()) {
            CloudLog.d(
                TAG,
                "[addMetaDataSysVersionForSyncFileInfo] syncFileInfoList or recordList is empty"
            )
            return
        }
        val gson = Gson()
        val recordIdMap = HashMap<String, Long>()
        // CloudBackupResponseRecord's sysRecordId 对应 CloudIOFile's recordId
        successList.forEach { recordIdMap[it.sysRecordId] = it.sysVersion }

        batchUploadFiles.forEach {
            var metaDataInfo =
                gson.fromJson(it.encryptionSyncInfo.metaData, MetaDataInfo::class.java)
            // Missing or empty metaData parses to null with Gson, so it is rebuilt from dateTaken,
            // title and imageId before the version is set.
            if (metaDataInfo == null) {
                metaDataInfo = MetaDataInfo()
                metaDataInfo.dateTaken = it.encryptionSyncInfo.dataTaken.toString()
                metaDataInfo.fileTitle = it.encryptionSyncInfo.fileTitle
                metaDataInfo.imageId = it.encryptionSyncInfo.imageId.toString()
            }
            metaDataInfo.sysVersion = recordIdMap[it.cloudIOFile.recordId] ?: 0L
            it.encryptionSyncInfo.metaData = gson.toJson(metaDataInfo)
        }
    }

    /**
     * Decides whether a backup error ends the task or triggers one retry. Only server sub-codes
     * 1200, 1104 and 1202 retry, and only while isRetrying is false. The retry clears all module
     * sys versions, runs backupAfterRecovery inside runBlocking, and resumes with that result.
     */
    private suspend fun checkBackupError(cloudKitError: CloudKitError): CloudKitError =
        suspendCancellableCoroutine { continuation ->
            CloudLog.d(
                TAG,
                "[checkBackupError] hasRetry: $isRetrying"
            )

            if (isRetrying) {
                continuation.resume(cloudKitError)
            } else if (cloudKitError.subServerErrorCode != 1200 &&
                cloudKitError.subServerErrorCode != 1104 &&
                cloudKitError.subServerErrorCode != 1202
            ) {
                continuation.resume(cloudKitError)
            } else {
                CloudLog.d(TAG, "[checkBackupError] handle error and retry")
                CloudSyncHelper.clearAllModulesSysVersion()
                // run recovery and backup again, once
                val retryResult = runBlocking {
                    // Set before the nested run, so a backup error during the retry comes back
                    // here and is returned directly instead of starting a second retry.
                    isRetrying = true
                    // Code 1104 also turns on needUpdateMetaVersion, which lets the retry's
                    // recovery pages raise defaultSysVersion for the delete records that follow.
                    if (cloudKitError.subServerErrorCode == 1104) {
                        CloudLog.d(TAG, "[checkBackupError] start update meta data version")
                        needUpdateMetaVersion = true
                    }
                    // runBlocking holds the thread running this block until the whole recovery and
                    // backup have finished.
                    backupAfterRecovery()
                }
                continuation.resume(retryResult)
            }
        }

    /**
     * Requests one page of file metadata recovery. RecoveryMetaDataCallback resumes with the page
     * error and whether more pages remain.
     */
    private suspend fun recoverMetaData(): RecoveryResult {
        // Passing this gives the callback access to listener, needUpdateMetaVersion and
        // defaultSysVersion.
        return suspendCancellableCoroutine { continuation ->
            CloudSyncManager.getInstance().startRecoveryMetaData(
                "fileMetaData",
                "zone_file",
                CloudRecoveryRequestSource.MANUAL,
                2,
                RecoveryMetaDataCallback(continuation, this))
        }
    }

    /**
     * Builds one deleteAndReplace record per item, with its globalId as the record id and its md5
     * as the unique id. A null list gives an empty result.
     */
    private fun createFileDeleteMetaDataList(
        udSyncInfoList: List<EncryptionSyncInfo>?): ArrayList<CloudMetaDataRecord> {
        val metaDataRecordList = ArrayList<CloudMetaDataRecord>()
        val gson = Gson()
        udSyncInfoList?.forEach {
            CloudLog.d(TAG, "[createFileDeleteMetaDataList] syncInfo: $it")
            val metaDataRecord = CloudMetaDataRecord()
            metaDataRecord.sysRecordId = it.globalId
            val fileInfoList = ArrayList<CloudMetaDataFileInfo>()
            // The file info carries the cloud fileId with an empty checkPayload.
            fileInfoList.add(CloudMetaDataFileInfo(it.fileId, ""))
            metaDataRecord.sysUniqueId = it.fileMD5
            metaDataRecord.sysDataType = 2
            metaDataRecord.fileInfos = fileInfoList
            metaDataRecord.operatorType = "deleteAndReplace"
            // processDirtyDataSyncInfo fills in empty metaData, except for rows it skips; those
            // get sysVersion 0.
            metaDataRecord.sysVersion = gson.fromJson(it.metaData,
                MetaDataInfo::class.java)?.sysVersion ?: 0L
            // Example: a stored version of 0 with needUpdateMetaVersion true and defaultSysVersion
            // 5 sends version 5; with the flag false the record goes out with 0.
            if (metaDataRecord.sysVersion == 0L && needUpdateMetaVersion) {
                metaDataRecord.sysVersion = defaultSysVersion
            }
            metaDataRecord.sysRecordType = "file_info"
            // The fields reflect the times, size and type that processDirtyDataSyncInfo has
            // already adjusted on the item.
            metaDataRecord.fields = Gson().toJson(createMetaDataFields(it))
            metaDataRecordList.add(metaDataRecord)

            CloudLog.d(TAG,
                "[createFileDeleteMetaDataList] record: $metaDataRecord, dirty: ${it.dirty}")
        }
        return metaDataRecordList
    }

    /**
     * Copies the sync info into the server field set used by both create and delete records.
     * uploadTime is the current time, and metaData is rebuilt from dateTaken, fileTitle and
     * imageId only, so the stored metaData string is not copied.
     */
    private fun createMetaDataFields(syncInfo: EncryptionSyncInfo): CloudKitMetaDataFields {
        val cloudKitMetaDataFields = CloudKitMetaDataFields()
        cloudKitMetaDataFields.originalPath = syncInfo.originalPath
        cloudKitMetaDataFields.originalSize = syncInfo.originalSize
        cloudKitMetaDataFields.fileSize = syncInfo.lastSize
        cloudKitMetaDataFields.path = syncInfo.encryptionPath
        cloudKitMetaDataFields.rootPath = syncInfo.rootPath
        cloudKitMetaDataFields.displayName = syncInfo.displayName
        cloudKitMetaDataFields.type = syncInfo.type
        cloudKitMetaDataFields.createTime = syncInfo.dataTaken
        cloudKitMetaDataFields.updateTime = syncInfo.dateModified
        cloudKitMetaDataFields.uploadTime = System.currentTimeMillis()
        cloudKitMetaDataFields.fileMD5 = syncInfo.fileMD5
        cloudKitMetaDataFields.fileId = syncInfo.fileId
        cloudKitMetaDataFields.globalId = syncInfo.globalId
        val metaDataInfo = MetaDataInfo()
        metaDataInfo.dateTaken = syncInfo.dataTaken.toString()
        metaDataInfo.fileTitle = syncInfo.fileTitle
        metaDataInfo.imageId = syncInfo.imageId.toString()
        cloudKitMetaDataFields.metaData = Gson().toJson(metaDataInfo)
        return cloudKitMetaDataFields
    }

    // Fills in missing md5, times, metadata and size; returns null when sync has to stop
    private fun processDirtyDataSyncInfo(syncInfoList: List<EncryptionSyncInfo>?): List<EncryptionSyncInfo>? {
        // Edits each item in place and returns the same list. isSyncAllowed is checked before
        // every item; once it turns false, the remaining items are skipped and null is returned.
        val context = AppBackgroundState.getContext()
        if (CommonUtils.isEmpty(syncInfoList) || syncInfoList == null) {
            CloudLog.w(DB_TAG, "[processDirtyDataSyncInfo] syncInfoList is empty")
            return null
        }
        val gson = Gson()
        val size = syncInfoList.size
        var index = 0
        while (index < size && CloudSwitchUtils.isSyncAllowed()) {
            val info = syncInfoList[index]
            index++
            val encryptionPath = info.encryptionPath
            if (TextUtils.isEmpty(encryptionPath)) {
                CloudLog.w(DB_TAG, "[processDirtyDataSyncInfo] encryptionPath is empty or null")
                continue
            }
            val fileName = fileNameOf(encryptionPath)
            if (TextUtils.isEmpty(fileName)) {
                CloudLog.w(DB_TAG, "[processDirtyDataSyncInfo] fileName is empty or null")
                continue
            }
            // The decrypted upload copy is hashed only when the md5 is missing and the copy
            // exists. It is deleted afterwards for every item that gets this far.
            val decryptedPath = decryptedPathOf(context, "decrypted/cloud_upload", fileName)
            if (TextUtils.isEmpty(info.fileMD5)) {
                CloudLog.d(
                    DB_TAG,
                    "[processDirtyDataSyncInfo] md5 is null: ${info.displayName} ${System.currentTimeMillis()}"
                )
                val file = File(decryptedPath)
                if (file.exists()) {
                    info.fileMD5 = FileHashUtils.getFileMd5(file, null)
                }
                CloudLog.d(
                    DB_TAG,
                    "[processDirtyDataSyncInfo] getMd5 end: ${System.currentTimeMillis()} ${info.originalSize}"
                )
            }
            deleteFileAt(decryptedPath)
            // scale times stored with fewer digits up to milliseconds
            if (info.dateAdded > 0L) {
                // Example: with a 13-digit current time and a stored value 1234567890 of 10
                // digits, digits is 3 and the value becomes 1234567890000. A value already as long
                // as the current time is kept. A missing dateAdded or dateModified becomes now,
                // while a missing dataTaken stays 0.
                val digits = System.currentTimeMillis().toString().length - info.dateAdded.toString().length
                if (digits > 0) {
                    info.dateAdded = (Math.pow(10.0, digits.toDouble()) * info.dateAdded.toDouble()).toLong()
                }
            } else {
                info.dateAdded = System.currentTimeMillis()
            }
            if (info.dateModified > 0L) {
                val digits = System.currentTimeMillis().toString().length - info.dateModified.toString().length
                if (digits > 0) {
                    info.dateModified = (Math.pow(10.0, digits.toDouble()) * info.dateModified.toDouble()).toLong()
                }
            } else {
                info.dateModified = System.currentTimeMillis()
            }
            if (info.dataTaken > 0L) {
                val digits = System.currentTimeMillis().toString().length - info.dataTaken.toString().length
                if (digits > 0) {
                    info.dataTaken = (Math.pow(10.0, digits.toDouble()) * info.dataTaken.toDouble()).toLong()
                }
            }
            // Empty metaData is filled using the dataTaken value that was just scaled.
            if (TextUtils.isEmpty(info.metaData)) {
                val metaDataInfo = MetaDataInfo()
                metaDataInfo.dateTaken = info.dataTaken.toString()
                metaDataInfo.fileTitle = info.fileTitle
                metaDataInfo.imageId = info.imageId.toString()
                info.metaData = gson.toJson(metaDataInfo)
            }
            // A zero lastSize falls back to originalSize when that is positive.
            if (0L == info.lastSize && info.originalSize > 0L) {
                info.lastSize = info.originalSize
            }
            // The type is converted before the check below, so 101 and 103 are compared against
            // the converted value; for those types dateAdded is replaced by dataTaken.
            info.type = CommonUtils.convertType(info.type)
            if (info.dataTaken > 0L && (101 == info.type || 103 == info.type)) {
                info.dateAdded = info.dataTaken
            }
        }
        // The switch is checked again after the loop, so a switch that turns off after the last
        // item also yields null.
        if (CloudSwitchUtils.isSyncAllowed()) {
            return syncInfoList
        }
        val message = "[processDirtyDataSyncInfo] getData need stop!"
        if (CloudLog.getLogLevel() <= 4) {
            Log.i(
                "FileEncryption:Encryption-Cloud.EncryptionSyncDBUtils",
                if (TextUtils.isEmpty(message)) "null" else message
            )
        }
        return null
    }
}


/**
 * Receives one page of recovered metadata for the zone_file request made by recoverMetaData and
 * resumes that coroutine with a RecoveryResult. Error pages and empty pages resume at once.
 * Non-empty pages are merged into the database and their downloads receive the same continuation.
 */
class RecoveryMetaDataCallback(
    private val continuation: CancellableContinuation<RecoveryResult>,
    private val taskImpl: CloudKitTaskImpl
) : ICloudRecoveryMetaData {

        /**
         * An error stops paging: hasMoreData is false whatever the server reported.
         */
        override fun onError(
            dataType: CloudDataType,
            recoveryError: CloudKitError
        ) {
            CloudLog.w(
                TAG,
                "[onFileRecovery] recovery meta data filed, recovery error: ${recoveryError.errorMsg}"
            )
            continuation.resume(
                RecoveryResult(
                    errorCode = recoveryError,
                    hasMoreData = false
                )
            )
        }

        override fun onSuccess(
            dataType: CloudDataType,
            metaDataRecords: List<CloudMetaDataRecord>?,
            hasMoreData: Boolean,
            recoveryCount: Long,
            remainCount: Long
        ) {
            CloudLog.d(
                TAG,
                "[onFileRecovery] data size: ${metaDataRecords?.size}, recovery count: $recoveryCount," +
                        " hasMoreData: $hasMoreData, remainCount： $remainCount"
            )
            // An empty page completes the recovery session with true and -1, then resumes with
            // NO_ERROR and the server's hasMoreData, so paging can still continue.
            if (metaDataRecords.isNullOrEmpty()) {
                CloudLog.d(
                    TAG,
                    "[onFileRecovery] meta data from cloud is empty"
                )
                CloudSyncManager.getInstance().completeRecoveryMetaData(
                    "fileMetaData",
                    "zone_file",
                    true,
                    dataType,
                    -1L
                )
                continuation.resume(
                    RecoveryResult(
                        errorCode = CloudKitError.NO_ERROR,
                        hasMoreData = hasMoreData
                    )
                )
                return
            }

            // This happens only after a 1104 retry has turned on needUpdateMetaVersion, and
            // defaultSysVersion can only grow here. Example: starting at 1, versions 3 and 8 leave
            // it at 8.
            if (taskImpl.needUpdateMetaVersion) {
                metaDataRecords.forEach {
                    if (it.sysVersion > taskImpl.defaultSysVersion) {
                        taskImpl.defaultSysVersion = it.sysVersion
                    }
                }
            }
            // The listener hears onDataReady only for non-empty pages, before the merge writes to
            // the database.
            taskImpl.listener?.onDataReady()
            // The merge inserts the new rows and returns their download descriptors. This method
            // never resumes the continuation itself; it hands it to FileRecoveryCallback together
            // with ignoreError set to hasMoreData.
            var recoveryFiles = mergeRemoteLocalMetaData(metaDataRecords)
            startFileRecovery(dataType, hasMoreData, continuation, recoveryFiles)
        }

        private fun startFileRecovery(
            dataType: CloudDataType,
            hasMoreData: Boolean,
            continuation: CancellableContinuation<RecoveryResult>,
            recoveryFiles: MutableList<CloudIOFile>
        ) {
            val fileRecoveryCallback = FileRecoveryCallback(
                cloudDataType = dataType,
                continuation = continuation,
                ignoreError = hasMoreData
            )
            batchDownloadFiles(recoveryFiles, fileRecoveryCallback)
        }

        /**
         * Starts one transfer per file, all sharing one latch, the result lists and the continue
         * flag. Before each start it checks isSyncing. The first time it finds sync no longer
         * running while the flag is still true, it clears the flag, reports a cancelled result
         * with what has finished so far, and starts no more transfers.
         */
        private fun batchDownloadFiles(
            fileList: MutableList<CloudIOFile>,  // 待下载文件列表
            callback: DownloadTasksCallback  // 所有下载任务的总回调
        ) {
            // No listener would ever report for an empty list, so a finished, non-cancelled result
            // with empty lists is delivered right away.
            if (fileList.isEmpty()) {
                CloudLog.d(TAG_CLOUD, "[batchDownloadFiles] fileList is empty")
                callback.onDownloadTasksFinish(
                    DownloadTasksResult(
                        successList = mutableListOf(),
                        failList = mutableListOf(),
                        isCancelTask = false
                    )
                )
                return
            }

            val successList = mutableListOf<CloudIOFile>()
            val failList = mutableListOf<TransferResult>()
            val continueFlag = Ref.BooleanRef() // 控制是否继续
            continueFlag.element = true
            // The latch is sized for every file, including files that are never started after a
            // cancel.
            val counter = CountDownLatch(fileList.size)

            fileList.forEach { file ->
                val static = EncryptionCloudSyncManagerProxy.getInstance().isSyncing()
                // 检查是否需要中止
                if (!static && continueFlag.element) {
                    CloudLog.i(TAG_CLOUD, "[batchDownloadFiles] stop syncing by reason")
                    continueFlag.element = false
                    callback.onDownloadTasksFinish(
                        DownloadTasksResult(
                            successList = successList,
                            failList = failList,
                            isCancelTask = true
                        )
                    )
                    return
                }
                CloudSyncManager.getInstance()
                    .transferFile(
                        file, CloudDataType.PRIVATE,
                        BatchDownloadListener(
                            counter,
                            callback,
                            successList,
                            failList,
                            static,
                            continueFlag
                        )

                    )
            }
        }

        /**
         * Decides for each cloud record whether to update a local row, insert a new row for
         * download, delete a local row, or do nothing. It then updates the metadata versions of
         * matched rows, renames clashing paths, inserts the new rows, and returns one download
         * descriptor per inserted row.
         */
        private fun mergeRemoteLocalMetaData(metaDataRecords: List<CloudMetaDataRecord>): MutableList<CloudIOFile> {
            // 合并远端和本地的元数据记录
            CloudLog.d(TAG, "[mergeRemoteLocalMetaData] start merge")
            val recoveryFiles = mutableListOf<CloudIOFile>()
            val encryptionSyncInfoList = mutableListOf<EncryptionSyncInfo>()
            val srcMetaList = mutableListOf<CloudMetaDataRecord>()
            metaDataRecords.forEach TaskImpl@{
                // The local match is by globalId, and processNewDataByGlobalId may delete rows it
                // judges stale while looking. Any match queues the cloud record for
                // updateMetaDataVersion.
                val localItem = processNewDataByGlobalId(it.sysRecordId)
                if (localItem != null) {
                    CloudLog.d(
                        TAG,
                        "[createEncryptionInfo] localItem is not empty localItem: $localItem"
                    )
                    // 如果本地存在这条数据，需要记录
                    srcMetaList.add(it)
                }
                // Records with sysStatus 0 are candidates for restore; any other status can only
                // lead to a local delete.
                if (it.sysStatus == 0) {
                    // A local row with dirty and syncStatus both 1000 and a valid file is only
                    // updated by updateDataWhenRecovery. A local row with dirty 0 or deleted 1 is
                    // left untouched.
                    if (shouldUpdateLocalData(localItem)) {
                        CloudLog.d(TAG, "[createEncryptionInfo] update local item only")
                        updateDataWhenRecovery(localItem!!)
                        return@TaskImpl
                    } else if (localItem != null &&
                        (localItem.dirty == 0 || localItem.deleted == 1)
                    ) {
                        // 本地数据未修改或被逻辑删除
                        return@TaskImpl
                    }
                    CloudLog.d(TAG, "[createEncryptionInfo] data need recovery, cloudData: $it")
                    // A new row is built from the record's JSON fields; its encryptionPath is the
                    // encrypted form of the file name in the cloud path.
                    val encryptionSyncInfo =
                        EncryptionSyncInfo()
                    val gson = Gson()
                    // json转成对象,新生成 encryption-path,parse metadata-info
                    val cloudKitMetaDataFields = gson.fromJson(
                        it.fields,
                        CloudKitMetaDataFields::class.java
                    )
                    encryptionSyncInfo.originalSize = cloudKitMetaDataFields.originalSize
                    encryptionSyncInfo.originalPath = cloudKitMetaDataFields.originalPath
                    encryptionSyncInfo.lastSize = cloudKitMetaDataFields.fileSize
                    encryptionSyncInfo.displayName = cloudKitMetaDataFields.displayName
                    encryptionSyncInfo.type = SyncDataUtils.typeCoverToMediaType(cloudKitMetaDataFields.type)
                    encryptionSyncInfo.dataTaken = cloudKitMetaDataFields.createTime
                    encryptionSyncInfo.dateModified = cloudKitMetaDataFields.updateTime
                    encryptionSyncInfo.fileMD5 = cloudKitMetaDataFields.fileMD5
                    encryptionSyncInfo.fileId = cloudKitMetaDataFields.fileId
                    encryptionSyncInfo.globalId = cloudKitMetaDataFields.globalId
                    encryptionSyncInfo.rootPath = cloudKitMetaDataFields.rootPath
                    encryptionSyncInfo.encryptionPath = encrypt(
                        cloudKitMetaDataFields.path.fileNameOf()
                    )
                    //parse metaData
                    val metaDataInfo = gson.fromJson(
                        cloudKitMetaDataFields.metaData,
                        MetaDataInfo::class.java
                    )
                    // The record's sysVersion goes into the metaData JSON. dataTaken is then
                    // replaced by the metaData's dateTaken parsed with toLong, and imageId is
                    // parsed with toInt.
                    metaDataInfo.sysVersion = it.sysVersion
                    //repack metaData to object
                    encryptionSyncInfo.dataTaken = metaDataInfo.dateTaken.toLong()
                    encryptionSyncInfo.fileTitle = metaDataInfo.fileTitle
                    encryptionSyncInfo.imageId = metaDataInfo.imageId.toInt()
                    //set meta back to encryption sync info
                    encryptionSyncInfo.metaData = gson.toJson(metaDataInfo)
                    // 本地存在数据需要走恢复流程
                    if (localItem != null) {
                        // With a local match the new row is always queued. Without one,
                        // checkDataIfExistInLocal may adopt an existing local file instead, and
                        // then nothing is downloaded.
                        encryptionSyncInfoList.add(encryptionSyncInfo)
                    } else if (!checkDataIfExistInLocal(encryptionSyncInfo)) {
                        // 查询本地数据库是否包含该数据
                        CloudLog.i(
                            TAG,
                            "[createEncryptionInfo] local not exist this file"
                        )
                        encryptionSyncInfoList.add(encryptionSyncInfo)
                    }
                } else {
                    // Deletion happens only for sysStatus 1, and only when a local row exists
                    // whose dirty is not 1000.
                    if (localItem == null || localItem.dirty == 1000
                        || it.sysStatus != 1
                    ) {
                        return@TaskImpl
                    }
                    CloudLog.d(
                        TAG,
                        "[createEncryptionInfo] delete local data, cloudData: $it"
                    )
                    val log = StringBuilder()
                        .append("[createEncryptionInfo] delete local data, local data ")
                        .append("encryption_name: ")
                        .append(localItem.displayName)
                        .append(" ,mGlobalId: ")
                        .append(localItem.globalId)
                        .append(", dirty: ")
                        .append(localItem.dirty)
                        .append(", deleted: ")
                        .append(localItem.deleted)
                        .append(", syncType: ")
                        .append(localItem.syncType)
                        .append(", syncStatus: ")
                        .append(localItem.syncStatus)
                        .append(", syncFailedCount: ")
                        .append(localItem.syncFailedCount)
                        .append(", originalSize: ")
                        .append(localItem.originalSize)
                        .append(", fileTitle: ")
                        .append(localItem.fileTitle)
                        .append(", fileMD5: ")
                        .append(localItem.fileMD5)
                        .toString()
                    CloudLog.d(TAG, log)
                    // Removes the local row and its file by path and md5.
                    deleteRecordFromCloudByPath(
                        localItem.encryptionPath,
                        localItem.fileMD5
                    )
                }
            }
            updateMetaDataVersion(srcMetaList)
            // Give duplicate encryption paths a unique name
            val targetEntityHashMap =
                mutableMapOf<String, EncryptionSyncInfo>()
            // A path already present in the encryption table, or already used by an earlier item
            // of this page, is renamed to encrypt(md5(path plus current millis) plus extension).
            // Example: two records that both produce the same encrypted path keep the first as is,
            // and the second gets a hashed name with its extension.
            encryptionSyncInfoList.forEach {
                // 判断是否是重复数据，重复文件加上key，避免冲突
                if (EncryptionSyncDBUtils.getInstance().encryptionDao().queryByPath(it.encryptionPath).isNotEmpty() ||
                    targetEntityHashMap[it.encryptionPath] != null
                ) {
                    // 包含重复数据，加key
                    val extension = it.encryptionPath.extensionOf()
                    var key: String =
                        it.encryptionPath + System.currentTimeMillis()
                    // 重复文件加key，避免命名冲突
                    key = FileHashUtils.md5(key)
                    it.encryptionPath = encrypt(key + extension)
                }
                targetEntityHashMap[it.encryptionPath] = it
            }
            // Rows are inserted before the descriptors are built, so each download targets a path
            // that already has a database row.
            EncryptionSyncDBUtils.insertAll(AppBackgroundState.getContext(), encryptionSyncInfoList)
            encryptionSyncInfoList.forEachIndexed { _, encryptionSyncInfo ->
                CloudLog.d(
                    TAG,
                    "[mergeRemoteLocalMetaData] encryptionSyncInfo:$encryptionSyncInfo"
                )
                // Each descriptor uses the globalId, md5, fileId and final encryptionPath of the
                // inserted row.
                recoveryFiles.add(
                    CloudIOFile.createDownloadFile(
                        encryptionSyncInfo.globalId,
                        "fileMetaData",
                        "zone_file",
                        encryptionSyncInfo.fileMD5,
                        encryptionSyncInfo.fileId,
                        encryptionSyncInfo.encryptionPath
                    )
                )
            }
            return recoveryFiles
        }

        /**
         * Returns the local row for a globalId and removes rows judged stale. A row is kept when
         * its encryptionName differs from the globalId or its dirty is 0; otherwise it is deleted
         * by path.
         */
        private fun processNewDataByGlobalId(globalId: String?): EncryptionSyncInfo? {
            val dbHelper = EncryptionSyncDBUtils.getInstance()
            val syncInfoList = EncryptionSyncDBUtils.toSyncInfoList(
                EncryptionSyncDBUtils.getInstance().queryByGlobalId(globalId)
            )
            if (syncInfoList.isEmpty()) {
                CloudLog.w(TAG_DB, "[processNewDataByGlobalId] syncInfoList is empty")
                return null
            }
            CloudLog.d(TAG_DB, "[processNewDataByGlobalId] get local data success, globalId $globalId")
            // Several rows are checked in order: every stale row before the first kept one is
            // deleted, and that kept row is returned. If all rows are stale, all are deleted and
            // null is returned.
            if (syncInfoList.size != 1) {
                for (syncInfo in syncInfoList) {
                    if (syncInfo.encryptionName != globalId || syncInfo.dirty == 0) {
                        return syncInfo
                    }
                    CloudLog.d(
                        TAG_DB,
                        "[processNewDataByGlobalId] syncInfoList size is larger than 1, delete old data success"
                    )
                    dbHelper.syncDao().deleteByPath(syncInfo.encryptionPath)
                }
                return null
            }
            val syncInfo = syncInfoList[0]
            val encryptionName = syncInfo.encryptionName
            if (syncInfo.encryptionName != globalId || syncInfo.dirty == 0) {
                CloudLog.d(TAG_DB, "[processNewDataByGlobalId] syncInfoList size is 1, globalId $globalId")
                return syncInfo
            }
            CloudLog.d(
                TAG_DB,
                "[processNewDataByGlobalId] old data from old cloud, global encryptionName: $encryptionName"
            )
            if (dbHelper.syncDao().deleteByPath(syncInfo.encryptionPath) > 0) {
                CloudLog.d(TAG_DB, "[processNewDataByGlobalId] delete old data success")
            }
            return null
        }

        /**
         * True only for a row with dirty 1000, syncStatus 1000 and a valid local file.
         */
        private fun shouldUpdateLocalData(localItem: EncryptionSyncInfo?): Boolean {
            if (localItem == null) {
                CloudLog.w(TAG_DB, "[shouldUpdateLocalData] local item is null")
                return false
            }
            val isSynced = localItem.dirty == 1000 && localItem.syncStatus == 1000
            val isFileValid = localItem.isLocalFileValid()
            return isSynced && isFileValid
        }

        /**
         * Sets syncStatus 2100 and dirty 0 on every row with the item's globalId, passed through
         * ContentValuesWriter with argument 2, in one updateAll call.
         */
        private fun updateDataWhenRecovery(localItem: EncryptionSyncInfo) {
            val dbHelper = EncryptionSyncDBUtils.getInstance()
            val values = ContentValues()
            values.put("syncStatus", 2100)
            values.put("dirty", 0)
            val updateList = dbHelper.queryDao().queryByGlobalId(localItem.globalId).stream()
                .map(ContentValuesWriter(values, 2)).collect(Collectors.toList())
            val resultCount = dbHelper.syncDao().updateAll(updateList)
            CloudLog.d(
                TAG_DB,
                "[updateDataWhenRecovery] cv: $values, resultCount : $resultCount, local global id: ${localItem.globalId}"
            )
        }

        /**
         * Returns true when an existing local file can stand in for the cloud record, after
         * copying the cloud base info onto its row with updateBaseInfo. False means the caller
         * inserts a new row and downloads the file. It looks first for a row at encrypt(globalId)
         * plus the display name's extension with the same md5, and then at the newly built
         * encryptionPath.
         */
        private fun checkDataIfExistInLocal(encryptionSyncInfo: EncryptionSyncInfo): Boolean {
            val cloudEncryptionPath =
                encrypt(encryptionSyncInfo.globalId) + encryptionSyncInfo.displayName.extensionOf()
            val fileMD5 = encryptionSyncInfo.fileMD5
            // Without a path or an md5, no lookup is attempted and the record is downloaded.
            if (TextUtils.isEmpty(cloudEncryptionPath) || TextUtils.isEmpty(fileMD5)) {
                CloudLog.w(TAG_DB, "[checkDataIfExistInLocal] cloud encryption is null or empty")
                return false
            }
            if (EncryptionSyncDBUtils.toSyncInfoList(
                    EncryptionSyncDBUtils.getInstance().queryByPathAndMd5(cloudEncryptionPath, fileMD5)
                ).isEmpty()
            ) {
                CloudLog.wPath(
                    TAG_DB,
                    "[checkDataIfExistInLocal] cloudEncryptionPath search local file failed",
                    cloudEncryptionPath
                )
                // Second lookup: the row must exist, its file must exist, and none of the matching
                // rows may already have a globalId.
                val encryptionPath = encryptionSyncInfo.encryptionPath
                val syncInfoList = EncryptionSyncDBUtils.toSyncInfoList(
                    EncryptionSyncDBUtils.getInstance().queryByPathAndMd5(encryptionPath, fileMD5)
                )
                if (syncInfoList.isEmpty()) {
                    CloudLog.e(TAG_DB, "[checkDataIfExistInLocal] recorId search file failed $encryptionPath")
                    return false
                }
                if (!File(encryptionPath).exists()) {
                    CloudLog.w(TAG_DB, "[checkDataIfExistInLocal] local encryption file do not exist, 0")
                    return false
                }
                var globalIdExist = false
                for (syncInfo in syncInfoList) {
                    if (!TextUtils.isEmpty(syncInfo.globalId)) {
                        CloudLog.d(
                            TAG_DB,
                            "[checkDataIfExistInLocal] global id exist in local, id:${syncInfo.globalId}"
                        )
                        globalIdExist = true
                        break
                    }
                }
                // A row already linked to some globalId is not reused, so the record is downloaded
                // as a new file.
                if (globalIdExist) {
                    CloudLog.i(TAG_DB, "[checkDataIfExistInLocal] globalId exist, exit")
                    return false
                }
                if (!EncryptionSyncDBUtils.getInstance().updateBaseInfo(encryptionPath, encryptionSyncInfo)) {
                    CloudLog.w(TAG_DB, "[checkDataIfExistInLocal] update base failed, try download")
                    return false
                }
                return true
            }
            // The first lookup matched: the file must exist and the base info update must succeed.
            if (!File(cloudEncryptionPath).exists()) {
                CloudLog.w(TAG_DB, "[checkDataIfExistInLocal] local encryption file do not exist, 1")
                return false
            }
            if (EncryptionSyncDBUtils.getInstance().updateBaseInfo(cloudEncryptionPath, encryptionSyncInfo)) {
                return true
            }
            CloudLog.w(TAG_DB, "[checkDataIfExistInLocal] update base failed, try download")
            return false
        }

        /**
         * Deletes the local row matching path and md5, then the encrypted file. When the row was
         * deleted and the file is absent or removed, the related file derived from the decoded
         * name is deleted too. A directory at the path counts as not deleted.
         */
        private fun deleteRecordFromCloudByPath(encryptionPath: String?, fileMD5: String?) {
            if (encryptionPath.isNullOrEmpty()) {
                return
            }
            CloudLog.d(TAG_DB, "deleteRecordFromCloudByPath input path is $encryptionPath")
            val deleted = if (EncryptionSyncDBUtils.getInstance().syncDao()
                    .deleteByPathAndMd5(encryptionPath, fileMD5) > 0
            ) {
                val file = File(encryptionPath)
                if (!file.exists()) {
                    CloudLog.d(TAG_DB, "deleteRecordFromCloudByPath file no exists , delete complete")
                    true
                } else if (file.isFile) {
                    file.delete()
                } else {
                    false
                }
            } else {
                false
            }
            if (deleted) {
                // Remove the file that belongs to the deleted encrypted file
                val relatedFile = File(relatedFilePathOf(decodeName(encryptionPath)))
                if (relatedFile.exists()) {
                    relatedFile.delete()
                }
            }
        }

        /**
         * For each cloud record with an id, passes every local row with that globalId through
         * MetaDataSysVersionUpdater together with the record, and writes all results in one
         * updateAll call. Records with an empty id add nothing.
         */
        private fun updateMetaDataVersion(recordList: List<CloudMetaDataRecord>) {
            val dbHelper = EncryptionSyncDBUtils.getInstance()
            if (recordList.size == 0) {
                CloudLog.i(TAG_DB, "[updateMetaDataVersion] recordList is empty, so return")
                return
            }
            CloudLog.d(TAG_DB, "[updateMetaDataVersion] recordList size is ${recordList.size}")
            val gson = Gson()
            val updateList = recordList.flatMap { record ->
                val itemId = record.sysRecordId
                CloudLog.d(TAG_DB, "[updateMetaDataVersion] itemId = $itemId")
                if (TextUtils.isEmpty(itemId)) {
                    emptyList()
                } else {
                    dbHelper.queryDao().queryByGlobalId(itemId).stream()
                        .map(MetaDataSysVersionUpdater(gson, record)).collect(Collectors.toList())
                }
            }
            CloudLog.d(TAG_DB, "[updateMetaDataVersion] updateList size is ${updateList.size}")
            if (updateList.size > 0) {
                dbHelper.syncDao().updateAll(updateList)
            }
        }

    /**
     * Log tags used by RecoveryMetaDataCallback.
     */
    companion object {
        private const val TAG = "CloudKitTaskImpl"
        private const val TAG_CLOUD = "CloudKitAgent"
        private const val TAG_DB = "EncryptionSyncDBUtils"
    }
}
