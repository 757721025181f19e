/*
 * Binds each subclass to TransferTaskManager and carries the taskType and priority that the
 * manager and ManifestConfigTask read; the loading message defaults to the shared loading string.
 */
package com.oplus.encryption.taskmanager.transfer

import android.content.Context
import com.oplus.encryption.common.StringRes
import app.task.BaseTask
import app.task.TaskManager

abstract class AbsTransferTask(
    val taskType: Int,
    val priority: Int,
    context: Context,
    taskName: String,
    needRecord: Boolean,
) : BaseTask(context, taskName, needRecord) {
    override val manager: TaskManager = TransferTaskManager

    open fun getLoadingMessage(): String = context.getString(StringRes.loading)
}
