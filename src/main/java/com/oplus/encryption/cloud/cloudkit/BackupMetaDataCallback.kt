/*
 * Bridges the cloud SDK's backup-metadata callbacks to a suspended coroutine, and each callback
 * resumes the held continuation with one BackupMetaDataResult. A call that fails as a whole
 * becomes an empty success list plus a single error entry. If a call succeeds with some per-record
 * errors and the batch is a create type, errors with sub-server code 1204 are moved into the
 * success list. Each moved record is rebuilt from the record info JSON carried in the error.
 */
package com.oplus.encryption.cloud.cloudkit

import com.heytap.cloudkit.libcommon.netrequest.error.CloudKitError
import com.heytap.cloudkit.libsync.ext.ICloudBackupMetaData
import com.heytap.cloudkit.libsync.netrequest.metadata.CloudBackupResponseError
import com.heytap.cloudkit.libsync.netrequest.metadata.CloudBackupResponseRecord
import com.heytap.cloudkit.libsync.netrequest.metadata.CloudMetaDataRecord
import com.heytap.cloudkit.libsync.service.CloudDataType
import com.oplus.encryption.cloud.utils.EncryptionLogger
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import org.json.JSONObject

/**
 * records is the batch that was sent, and only its first element is read. Each instance should
 * receive a single callback, because resuming the same continuation twice throws
 * IllegalStateException.
 */
class BackupMetaDataCallback(
    private val records: List<CloudMetaDataRecord>,
    private val continuation: CancellableContinuation<BackupMetaDataResult>
) : ICloudBackupMetaData {

    /**
     * 错误回调。
     *
     * @param cloudDataType 云资产类型
     * @param error 错误
     */
    override fun onError(cloudDataType: CloudDataType, error: CloudKitError) {
        EncryptionLogger.debug(TAG, "[backupMetaDataList] onError: ${error}")
        val errorData = mutableListOf<CloudBackupResponseError>()
        // Wraps the whole-call error in a per-record error object, so callers read both kinds of
        // failure from the same list.
        val errorResult = CloudBackupResponseError()
        errorResult.cloudKitError = error
        errorData.add(errorResult)
        continuation.resume(
            BackupMetaDataResult(
                ArrayList<CloudBackupResponseRecord>(), errorData
            )
        )
    }

    /**
     * 成功回调。
     *
     * @param cloudDataType 云资产类型
     * @param successData 备份成功元数据记录信息
     * @param errorData 备份失败元数据信息
     */
    override fun onSuccess(
        cloudDataType: CloudDataType,
        successData: List<CloudBackupResponseRecord>,
        errorData: List<CloudBackupResponseError>
    ) {
        if (errorData.isEmpty()) {
            EncryptionLogger.debug(
                TAG, "[backupMetaDataList] onSuccess, no error data"
            )
            val result = BackupMetaDataResult(successData, errorData)
            continuation.resume(result)
        } else {
            EncryptionLogger.debug(
                TAG, "[backupMetaDataList] onSuccess, has error data: $errorData"
            )

            // Mutable copies let records move between the lists without changing the lists the SDK
            // passed in.
            val finalSuccessData = successData.toMutableList()
            val updatedErrorData = errorData.toMutableList()
            // records[0] must exist. The first record's operatorType decides the handling for the
            // whole batch, and any other type keeps the SDK's lists unchanged.
            val result = if (records[0].operatorType == "create"
                || records[0].operatorType == "createAndRecycle"
            ) {
                // An explicit iterator is used so entries can be removed while looping without a
                // ConcurrentModificationException.
                val iterator = updatedErrorData.iterator()
                while (iterator.hasNext()) {
                    val error = iterator.next()
                    // 子错误码 1204 的记录按成功处理
                    if (error.cloudKitError.subServerErrorCode == 1204) {
                        val successResult = CloudBackupResponseRecord()
                        val recordId = runCatching {
                            // If sysRecordInfo is not valid JSON or has no sysRecordId key, the
                            // error's own sysRecordId is used instead.
                            JSONObject(error.sysRecordInfo).getString("sysRecordId")
                        }.onFailure {
                            EncryptionLogger.warn(
                                TAG, "[handleCreateMetaDataError] get recordId err: ${it.message}"
                            )
                        }.getOrDefault(error.sysRecordId)
                        successResult.sysRecordId = recordId
                        val version = runCatching {
                            // If the version can't be read from the JSON, it falls back to 0.
                            JSONObject(error.sysRecordInfo).getLong("sysVersion")
                        }.onFailure {
                            EncryptionLogger.warn(
                                TAG, "[handleCreateMetaDataError] get version err: ${it.message}"
                            )
                        }.getOrDefault(0L)
                        successResult.sysVersion = version
                        EncryptionLogger.debug(
                            TAG, "[handleCreateMetaDataError] sysRecordId: ${successResult.sysRecordId} " +
                                "sysVersion: ${successResult.sysVersion}"
                        )

                        finalSuccessData.add(successResult)
                        // Removal keeps each record in exactly one list. For example, 3 errors of
                        // which 2 carry 1204 end up as 2 extra successes and 1 remaining error.
                        iterator.remove()
                    }
                }
                BackupMetaDataResult(finalSuccessData, updatedErrorData)
            } else {
                BackupMetaDataResult(successData, errorData)
            }

            continuation.resume(result)
        }
    }

    companion object {
        private const val TAG = "CloudKitAgent"
    }
}
