/*
 * Resets local cloud sync after an account change or logout. On logout it first blanks the stored
 * account hash and the last sync time. It then closes the sync switch, zeros the shared error code
 * and sync state, and resets the sync fields of file, folder and default folder rows. Last, it
 * stops CloudKit work for private data and clears its user data. clearDataByAccountChangedBody
 * drives these steps in that order, and the EncryptionSyncDBUtils extension does the database
 * part.
 */
package com.oplus.encryption.cloud

import android.content.ContentValues
import android.content.Context
import android.content.SharedPreferences
import cloud.interceptor.EntryMapper
import com.heytap.cloudkit.libsync.cloudswitch.bean.CloudSyncState
import com.heytap.cloudkit.libsync.ext.CloudSyncManager
import com.heytap.cloudkit.libsync.service.CloudDataType
import com.oplus.encryption.cloud.utils.ContentValuesWriter
import com.oplus.encryption.cloud.utils.DbRecordSaver
import com.oplus.encryption.cloud.utils.EncryptionLogger
import com.oplus.encryption.cloud.utils.EncryptionSyncDBUtils
import com.oplus.encryption.common.cloud.CloudSyncPrefs
import com.oplus.encryption.common.cloud.CloudSyncSupportUtils
import com.oplus.encryption.db.AppDataBase
import com.oplus.encryption.db.DataInfo
import java.util.stream.Collectors

internal fun EncryptionCloudSyncManager.clearDataByAccountChangedBody(isLogout: Boolean, context: Context) {
    EncryptionLogger.debug("EncryptionCloudSyncManager", "[clearDataByAccountChanged]")
    // Only a logout forgets the account hash and last sync time; an account switch keeps them, and
    // AccountChangeCallback stores the new hash after this returns.
    if (isLogout) {
        var editor: SharedPreferences.Editor =
            CloudSyncPrefs.getSyncPreferences(context.applicationContext).edit()
        editor.putString(
            "key_account_uid_hash",
            ""
        )
        editor.apply()
        editor =
            CloudSyncPrefs.getSyncPreferences(context).edit()
        editor.putLong(
            "key_cloud_sync_success_time",
            0
        )
        editor.apply()
    }
    closeCloudSyncSwitch(context.applicationContext)
    CloudSyncSupportUtils.syncErrorCode.postValue(0)
    CloudSyncSupportUtils.updateSyncState(0)

    // Reset the local sync status of all stored records
    EncryptionSyncDBUtils.getInstance().clearLocalSyncStatusForLogout()
    clearCloudKitDataByLogout()
}

internal fun EncryptionSyncDBUtils.clearLocalSyncStatusForLogout() {
    val dbUtils = this
    val dataBase = AppDataBase.instance
    // The count logged as deleteCount comes from countSyncedItems before any row is changed.
    EncryptionLogger.debug(
        "EncryptionSyncDBUtils",
        "clearLocalSyncStatusForLogout deleteCount ${dataBase.getItemDao().countSyncedItems()}"
    )
    // Folder rows from the file table are mapped through ContentValuesWriter with these values and
    // then written back with insertItems, whose result is logged.
    val files = dataBase.getFileDao().queryAllFolders()
    val fileValues = ContentValues()
    fileValues.put("fileId", null as String?)
    fileValues.put("globalId", null as String?)
    fileValues.put("dirty", 1000)
    fileValues.put("syncType", 0)
    fileValues.put("syncStatus", 0)
    fileValues.put("errorCode", 0)
    fileValues.put("syncDate", 0)
    fileValues.put("syncFailedCount", 0)
    fileValues.put("lastSyncFailTime", 0)
    fileValues.put("syncStatus", 1000)
    fileValues.put("syncType", 0)
    fileValues.put("syncLevel", 0)
    val updatedFiles = files.stream().map(ContentValuesWriter(fileValues, 0)).collect(Collectors.toList()) as List<DataInfo>
    EncryptionLogger.debug(
        "EncryptionSyncDBUtils",
        "clearLocalSyncStatusForLogout updateCount ${dataBase.getItemDao().insertItems(updatedFiles)}"
    )
    // Regular and default folder lists are merged into one list, which must be mutable for addAll;
    // unlike fileValues, recordValues carries no fileId.
    val records = dataBase.getFolderDao().getFolderList()
    records.addAll(dataBase.getDefaultFolderDao().getFolderList())
    val recordValues = ContentValues()
    recordValues.put("globalId", null as String?)
    recordValues.put("dirty", 1000)
    recordValues.put("syncType", 0)
    recordValues.put("syncStatus", 0)
    recordValues.put("errorCode", 0)
    recordValues.put("syncDate", 0)
    recordValues.put("syncFailedCount", 0)
    recordValues.put("lastSyncFailTime", 0)
    recordValues.put("syncStatus", 1000)
    recordValues.put("syncType", 0)
    recordValues.put("syncLevel", 0)
    // collect is what runs the lazy stream, so DbRecordSaver is applied to every record; the list
    // it returns is not kept.
    records.stream().map(DbRecordSaver(dbUtils, recordValues)).collect(Collectors.toList())
    // All file rows pass through EntryMapper(1) and are written back with insertItems.
    val updatedImages = dataBase.getFileDao().queryAllList().stream().map(EntryMapper(1)).collect(Collectors.toList()) as List<DataInfo>
    EncryptionLogger.debug(
        "EncryptionSyncDBUtils",
        "clearLocalSyncStatusForLogout updateImageCount ${dataBase.getItemDao().insertItems(updatedImages)}"
    )
}

/**
 * Stops file transfers, metadata backup and metadata recovery for private data before clearing the
 * user's CloudKit data, then sets the sync state back to DEFAULT.
 */
private fun clearCloudKitDataByLogout() {
    // Stop running cloud transfers and drop the account's cloud kit data
    EncryptionLogger.debug("CloudKitAgent", "[clearCloudKitDataByLogout]")
    val cloudSyncManager = CloudSyncManager.getInstance()
    val dataType = CloudDataType.PRIVATE
    cloudSyncManager.stopTransferFilesByDataType(dataType)
    CloudSyncManager.getInstance().stopBackupMetaDataByDataType(dataType)
    CloudSyncManager.getInstance().stopRecoveryMetaDataByDataType(dataType)
    CloudSyncManager.getInstance().clearUserDataOnLogout()
    CloudSyncManager.getInstance().setSyncState(CloudSyncState.DEFAULT)
}
