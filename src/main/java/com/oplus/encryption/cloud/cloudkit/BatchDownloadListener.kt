/*
 * Collects the per-file results of a batch download whose listeners share one CountDownLatch, and
 * sorts each finished file into a success list or an error list. Every update runs while holding
 * the latch's monitor, so the lists and the count stay consistent across SDK callback threads.
 * When the last file reports, the combined result is sent once, but only if syncing is set and the
 * shared notFinished flag is still true.
 */
package com.oplus.encryption.cloud.cloudkit

import com.heytap.cloudkit.libcommon.netrequest.error.CloudKitError
import com.heytap.cloudkit.libsync.io.CloudIOFileListener
import com.heytap.cloudkit.libsync.service.CloudDataType
import com.heytap.cloudkit.libsync.service.CloudIOFile
import com.oplus.encryption.cloud.utils.EncryptionLogger
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref

/**
 * 批量下载文件结果回调
 */
internal class BatchDownloadListener(
    private val latch: CountDownLatch,
    private val callback: FileUploadCallback,
    private val successList: MutableList<CloudIOFile>,
    private val errorList: MutableList<CloudIOErrorFile>,
    private val syncing: Boolean,
    private val notFinished: Ref.BooleanRef
) : CloudIOFileListener {
    /**
     * The latch must start at the number of files, and each file should finish exactly once. For
     * example, with 5 files the count starts at 5 and the fifth onFinish brings it to 0.
     */
    override fun onFinish(file: CloudIOFile, cloudDateType: CloudDataType, cloudKitError: CloudKitError) {
        synchronized(latch) {
            EncryptionLogger.debug(TAG, "[batchDownloadFiles] callBatchCallBack recordId: ${file.getRecordId()}, cloudKitError: $cloudKitError")
            if (cloudKitError.isSuccess) {
                // onItemFinish fires only for successful files, and it runs before the file is
                // added to the list.
                callback.onItemFinish(file)
                successList.add(file)
            } else {
                errorList.add(CloudIOErrorFile(file, cloudKitError))
            }

            latch.countDown()
            EncryptionLogger.debug(TAG, "[batchDownloadFiles] callBatchCallBack latch count is ${latch.count}")
            if (latch.count == 0L) {
                EncryptionLogger.debug(
                    TAG,
                    "[batchDownloadFiles] successList: ${successList.size}， errorFileList： ${errorList.size}, syncing: $syncing, " +
                            "isNotFinish:${notFinished.element}"
                )
                if (syncing && notFinished.element) {
                    // Clearing the shared flag before reporting ensures the batch result is
                    // delivered at most once.
                    notFinished.element = false
                    callback.onDownloadTasksFinish(UploadFilesResult(successList, errorList, false))
                }
            }
        }
    }

    /**
     * Progress is only logged and has no effect on the latch or the lists.
     */
    override fun onProgress(file: CloudIOFile, cloudDateType: CloudDataType, progress: Double) {
        EncryptionLogger.debug(TAG, "[batchDownloadFiles] onProgress recordId is ${file.getRecordId()}, progress is $progress")
    }

    companion object {
        private const val TAG = "CloudKitAgent"
    }
}
