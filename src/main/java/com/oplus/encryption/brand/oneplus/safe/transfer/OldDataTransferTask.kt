package com.oplus.encryption.brand.oneplus.safe.transfer

import android.content.Context
import com.oplus.encryption.IEncryptProgressListener
import com.oplus.encryption.common.repository.MediaFileInfo
import com.oplus.encryption.main.model.tasks.EncryptionTask
import com.oplus.encryption.taskmanager.transfer.AbsOperationTask

/**
 * Moves the old files into the safe one at a time through EncryptionTask (encrypted copy, record,
 * original removed). Each finished file adds its size to the progress; a cancel fails the rest.
 */
class OldDataTransferTask(
    @JvmField val context: Context,
    @JvmField val fileInfoList: List<TransferFileInfo>,
    @JvmField val listener: IEncryptProgressListener,
) {
    @JvmField
    var transferredBytes = 0L

    @Volatile
    private var cancelled = false

    fun cancel() {
        cancelled = true
    }

    fun executeTransfer(
        context: Context,
        fileInfoList: List<TransferFileInfo>,
        progress: (Long) -> Unit
    ): AbsOperationTask.OperationResult<MediaFileInfo> {
        val successList = ArrayList<MediaFileInfo>()
        val failedList = ArrayList<MediaFileInfo>()
        for ((index, one) in fileInfoList.withIndex()) {
            if (cancelled) {
                failedList.addAll(fileInfoList.subList(index, fileInfoList.size))
                return AbsOperationTask.OperationResult(false, 1, successList, failedList)
            }
            val result = EncryptionTask(context, arrayListOf<MediaFileInfo>(one), listOf(one.encryptionType), null).doWork()
            if (result.isSuccess) successList.add(one) else failedList.add(one)
            progress(one.size)
        }
        return AbsOperationTask.OperationResult(failedList.isEmpty(), 0, successList, failedList)
    }
}
