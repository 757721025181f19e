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
import com.oplus.encryption.cloud.utils.CloudDbManager
import com.oplus.encryption.cloud.utils.CloudLog
import com.oplus.encryption.cloud.utils.ContentValuesMapper
import com.oplus.encryption.cloud.utils.EncryptionSyncDbHelper
import com.oplus.encryption.cloud.utils.MetaDataUpdateMapper
import com.oplus.encryption.common.cloud.EncryptionCloudSyncManagerProxy
import com.oplus.encryption.common.utils.AppContextHolder
import com.oplus.encryption.common.utils.FileHashUtils
import com.oplus.encryption.common.utils.file.decodeName
import com.oplus.encryption.common.utils.file.encrypt
import com.oplus.encryption.common.utils.file.relatedFilePathOf
import files.extensionOf
import files.fileNameOf
import files.isLocalFileValid
import kotlinx.coroutines.CancellableContinuation
import logging.AppLogger
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.stream.Collectors
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref

class RecoveryMetaDataCallback(
    private val continuation: CancellableContinuation<RecoveryResult>,
    private val taskImpl: CloudKitTaskImpl
) : ICloudRecoveryMetaData {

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
            AppLogger.d(
                TAG,
                "[onFileRecovery] data size: ${metaDataRecords?.size}, recovery count: $recoveryCount," +
                        " hasMoreData: $hasMoreData, remainCount： $remainCount"
            )
            // An empty page still reports completion with -1 and resumes the continuation, so the
            // caller is not left suspended. hasMoreData is passed through, so paging can go on.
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

            // Keeps the highest sysVersion seen across pages. The value only rises: with
            // defaultSysVersion 5 and records at 3, 9 and 7 it ends at 9.
            if (taskImpl.needUpdateMetaVersion) {
                metaDataRecords.forEach {
                    if (it.sysVersion > taskImpl.defaultSysVersion) {
                        taskImpl.defaultSysVersion = it.sysVersion
                    }
                }
            }
            taskImpl.listener?.onDataReady()
            // Builds the download list and also writes the database: it inserts new rows, rebinds
            // existing local rows and deletes rows removed in the cloud, all before any file is
            // transferred.
            var recoveryFiles = mergeRemoteLocalMetaData(metaDataRecords)
            // When records exist, the continuation goes to FileRecoveryCallback instead of being
            // resumed here.
            startFileRecovery(dataType, hasMoreData, continuation, recoveryFiles)
        }

        private fun startFileRecovery(
            dataType: CloudDataType,
            hasMoreData: Boolean,
            continuation: CancellableContinuation<RecoveryResult>,
            recoveryFiles: MutableList<CloudIOFile>
        ) {
            val fileRecoveryCallback = FileRecoveryCallback(
                dataType = dataType,
                continuation = continuation,
                hasMoreData = hasMoreData
            )
            batchDownloadFiles(recoveryFiles, fileRecoveryCallback)
        }

        private fun batchDownloadFiles(
            fileList: MutableList<CloudIOFile>,  // 待下载文件列表
            callback: DownloadTasksCallback  // 所有下载任务的总回调
        ) {
            // An empty list still finishes the callback so the recovery step can complete.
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
            // The latch is sized to the whole list even when the loop stops early, and it is
            // handed to every transfer callback.
            val counter = CountDownLatch(fileList.size)

            // This `return` exits batchDownloadFiles, not just the lambda. Once syncing stops, the
            // files not yet started are never transferred. The callback gets isCancelTask = true
            // with the partial lists filled so far.
            fileList.forEach { file ->
                val static = EncryptionCloudSyncManagerProxy.getInstance().isSyncing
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
                        FileTransferCallback(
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

        private fun mergeRemoteLocalMetaData(metaDataRecords: List<CloudMetaDataRecord>): MutableList<CloudIOFile> {
            // 合并远端和本地的元数据记录
            CloudLog.d(TAG, "[mergeRemoteLocalMetaData] start merge")
            val recoveryFiles = mutableListOf<CloudIOFile>()
            val encryptionSyncInfoList = mutableListOf<EncryptionSyncInfo>()
            val srcMetaList = mutableListOf<CloudMetaDataRecord>()
            // Records whose sysStatus is 0 are restored. Records at 1 delete the local copy. Any
            // other status is ignored.
            metaDataRecords.forEach TaskImpl@{
                // A null result means "treat as new". processNewDataByGlobalId may already have
                // deleted stale rows for this id.
                val localItem = processNewDataByGlobalId(it.sysRecordId)
                if (localItem != null) {
                    CloudLog.d(
                        TAG,
                        "[createEncryptionInfo] localItem is not empty localItem: $localItem"
                    )
                    // 如果本地存在这条数据，需要记录
                    srcMetaList.add(it)
                }
                if (it.sysStatus == 0) {
                    // A synced row with a valid local file is only marked syncStatus 2100 and
                    // dirty 0. Nothing is downloaded for it.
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
                    encryptionSyncInfo.type = cloudKitMetaDataFields.type
                    encryptionSyncInfo.dataTaken = cloudKitMetaDataFields.createTime
                    encryptionSyncInfo.dateModified = cloudKitMetaDataFields.updateTime
                    encryptionSyncInfo.fileMD5 = cloudKitMetaDataFields.fileMD5
                    encryptionSyncInfo.fileId = cloudKitMetaDataFields.fileId
                    encryptionSyncInfo.globalId = cloudKitMetaDataFields.globalId
                    encryptionSyncInfo.rootPath = cloudKitMetaDataFields.rootPath
                    // The local name is derived only from the file name part of the cloud path.
                    // Clashes are resolved after the loop.
                    encryptionSyncInfo.encryptionPath = encrypt(
                        cloudKitMetaDataFields.path.fileNameOf()
                    )
                    //parse metaData
                    val metaDataInfo = gson.fromJson(
                        cloudKitMetaDataFields.metaData,
                        MetaDataInfo::class.java
                    )
                    metaDataInfo.sysVersion = it.sysVersion
                    //repack metaData to object
                    encryptionSyncInfo.dataTaken = metaDataInfo.dateTaken.toLong()
                    encryptionSyncInfo.fileTitle = metaDataInfo.fileTitle
                    encryptionSyncInfo.imageId = metaDataInfo.imageId.toInt()
                    //set meta back to encryption sync info
                    encryptionSyncInfo.metaData = gson.toJson(metaDataInfo)
                    // 本地存在数据需要走恢复流程
                    if (localItem != null) {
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
                    // A local row at dirty 1000 is kept even though the cloud marks it deleted.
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
                    // This removes the local row and its file. Nothing is sent to the cloud.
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
            // A name is unique only if it is free both in the database and among earlier entries
            // of this batch. The map covers the second case.
            encryptionSyncInfoList.forEach {
                // 判断是否是重复数据，重复文件加上key，避免冲突
                if (EncryptionSyncDbHelper.getInstance().encryptionDao().queryByPath(it.encryptionPath).isNotEmpty() ||
                    targetEntityHashMap[it.encryptionPath] != null
                ) {
                    // 包含重复数据，加key
                    val extension = it.encryptionPath.extensionOf()
                    // The replacement name is md5 of the old path plus the current time, with the
                    // original extension kept. This lets the file type survive the rename.
                    var key: String =
                        it.encryptionPath + System.currentTimeMillis()
                    // 重复文件加key，避免命名冲突
                    key = FileHashUtils.md5(key)
                    it.encryptionPath = encrypt(key + extension)
                }
                targetEntityHashMap[it.encryptionPath] = it
            }
            // The rows are inserted before the download files are built, so each download targets
            // the final, possibly renamed, encryptionPath.
            CloudDbManager.insertAll(AppContextHolder.getContext(), encryptionSyncInfoList)
            encryptionSyncInfoList.forEachIndexed { _, encryptionSyncInfo ->
                CloudLog.d(
                    TAG,
                    "[mergeRemoteLocalMetaData] encryptionSyncInfo:$encryptionSyncInfo"
                )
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
         * A row counts as a live match only if its encryptionName differs from globalId or it has
         * dirty 0. Rows named after the globalId with other dirty values are deleted as stale.
         */
        private fun processNewDataByGlobalId(globalId: String?): EncryptionSyncInfo? {
            val dbHelper = EncryptionSyncDbHelper.getInstance()
            val syncInfoList = EncryptionSyncDbHelper.toSyncInfoList(
                CloudDbManager.getInstance().queryByGlobalId(globalId)
            )
            if (syncInfoList.isEmpty()) {
                CloudLog.w(TAG_DB, "[processNewDataByGlobalId] syncInfoList is empty")
                return null
            }
            CloudLog.d(TAG_DB, "[processNewDataByGlobalId] get local data success, globalId $globalId")
            if (syncInfoList.size != 1) {
                // With several rows, the first live row is returned. Stale rows seen before it are
                // deleted, and rows after it are left untouched. If none is live, all are deleted
                // and null is returned.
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
         * Both dirty and syncStatus must be 1000 and the file must still be valid. A null item
         * never qualifies.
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

        private fun updateDataWhenRecovery(localItem: EncryptionSyncInfo) {
            val dbHelper = EncryptionSyncDbHelper.getInstance()
            val values = ContentValues()
            values.put("syncStatus", 2100)
            values.put("dirty", 0)
            // Every local row sharing the globalId gets the same values, not only localItem.
            val updateList = dbHelper.queryDao().queryByGlobalId(localItem.globalId).stream()
                .map(ContentValuesMapper(values, 2)).collect(Collectors.toList())
            val resultCount = dbHelper.syncDao().updateAll(updateList)
            CloudLog.d(
                TAG_DB,
                "[updateDataWhenRecovery] cv: $values, resultCount : $resultCount, local global id: ${localItem.globalId}"
            )
        }

        /**
         * Returning true means an existing local row was rebound to this record through
         * updateBaseInfo, so no download is needed. False means the file must be downloaded.
         */
        private fun checkDataIfExistInLocal(encryptionSyncInfo: EncryptionSyncInfo): Boolean {
            // The first candidate is the name built from the encrypted globalId plus the extension
            // of displayName. It is matched together with the MD5.
            val cloudEncryptionPath =
                encrypt(encryptionSyncInfo.globalId) + encryptionSyncInfo.displayName.extensionOf()
            val fileMD5 = encryptionSyncInfo.fileMD5
            // Without an MD5 no local match is attempted and the file is downloaded.
            if (TextUtils.isEmpty(cloudEncryptionPath) || TextUtils.isEmpty(fileMD5)) {
                CloudLog.w(TAG_DB, "[checkDataIfExistInLocal] cloud encryption is null or empty")
                return false
            }
            if (EncryptionSyncDbHelper.toSyncInfoList(
                    CloudDbManager.getInstance().queryByPathAndMd5(cloudEncryptionPath, fileMD5)
                ).isEmpty()
            ) {
                CloudLog.w(
                    TAG_DB,
                    "[checkDataIfExistInLocal] cloudEncryptionPath search local file failed",
                    cloudEncryptionPath
                )
                // The fallback matches the name derived from the cloud path. The match is refused
                // when any of those rows already carries a globalId, since that row belongs to
                // another record.
                val encryptionPath = encryptionSyncInfo.encryptionPath
                val syncInfoList = EncryptionSyncDbHelper.toSyncInfoList(
                    CloudDbManager.getInstance().queryByPathAndMd5(encryptionPath, fileMD5)
                )
                if (syncInfoList.isEmpty()) {
                    CloudLog.e(TAG_DB, "[checkDataIfExistInLocal] recorId search file failed", encryptionPath)
                    return false
                }
                // A row without its file on disk cannot be reused.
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
                if (globalIdExist) {
                    CloudLog.i(TAG_DB, "[checkDataIfExistInLocal] globalId exist, exit")
                    return false
                }
                if (!EncryptionSyncDbHelper.getInstance().updateBaseInfo(encryptionPath, encryptionSyncInfo)) {
                    CloudLog.w(TAG_DB, "[checkDataIfExistInLocal] update base failed, try download")
                    return false
                }
                return true
            }
            if (!File(cloudEncryptionPath).exists()) {
                CloudLog.w(TAG_DB, "[checkDataIfExistInLocal] local encryption file do not exist, 1")
                return false
            }
            if (EncryptionSyncDbHelper.getInstance().updateBaseInfo(cloudEncryptionPath, encryptionSyncInfo)) {
                return true
            }
            CloudLog.w(TAG_DB, "[checkDataIfExistInLocal] update base failed, try download")
            return false
        }

        private fun deleteRecordFromCloudByPath(encryptionPath: String?, fileMD5: String?) {
            if (encryptionPath.isNullOrEmpty()) {
                return
            }
            CloudLog.d(TAG_DB, "deleteRecordFromCloudByPath input path is $encryptionPath")
            // The deletion counts as done only if a row matched both path and MD5 and the file is
            // now absent. A directory at that path leaves deleted false.
            val deleted = if (EncryptionSyncDbHelper.getInstance().syncDao()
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
            // The related file is removed only after the main file is gone.
            if (deleted) {
                // Remove the file that belongs to the deleted encrypted file
                val relatedFile = File(relatedFilePathOf(decodeName(encryptionPath)))
                if (relatedFile.exists()) {
                    relatedFile.delete()
                }
            }
        }

        /**
         * Records with an empty sysRecordId are skipped. Each local row sharing a record's
         * globalId is updated from that record.
         */
        private fun updateMetaDataVersion(recordList: List<CloudMetaDataRecord>) {
            val dbHelper = EncryptionSyncDbHelper.getInstance()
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
                        .map(MetaDataUpdateMapper(gson, record)).collect(Collectors.toList())
                }
            }
            CloudLog.d(TAG_DB, "[updateMetaDataVersion] updateList size is ${updateList.size}")
            // updateAll is skipped when no local row matched.
            if (updateList.size > 0) {
                dbHelper.syncDao().updateAll(updateList)
            }
        }

    companion object {
        private const val TAG = "CloudKitTaskImpl"
        private const val TAG_CLOUD = "CloudKitAgent"
        private const val TAG_DB = "EncryptionSyncDBUtils"
    }
}
