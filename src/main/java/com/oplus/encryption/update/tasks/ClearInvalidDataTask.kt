/*
 * Calls InvalidDataUtils.cleanOrphanFiles once and logs the count it returns. It then returns
 * Result(true) whatever that count is, so this task never reports failure.
 */
package com.oplus.encryption.update.tasks

import android.content.Context
import com.oplus.encryption.common.EncryptionLog
import com.oplus.encryption.taskmanager.transfer.FailedCountConfigTask
import files.InvalidDataUtils

class ClearInvalidDataTask(context: Context) : FailedCountConfigTask(
    6,
    context, "ClearInvalidDataTask", false
) {
    override fun createResult(): Result {
        EncryptionLog.debug(TAG, "[doConcreteWork] start")
        val deleteCount = InvalidDataUtils.cleanOrphanFiles()
        EncryptionLog.debug(TAG, "[doConcreteWork] end deleteCount=$deleteCount")
        return Result(true)
    }

    companion object {
        private const val TAG = "ClearInvalidDataTask"
    }
}
