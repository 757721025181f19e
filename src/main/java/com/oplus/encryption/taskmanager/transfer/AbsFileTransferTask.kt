/*
 * Adds no behaviour to AbsTransferTask; addImmediateTask accepts only tasks of this type.
 */
package com.oplus.encryption.taskmanager.transfer

import android.content.Context

abstract class AbsFileTransferTask(
    taskType: Int,
    priority: Int,
    context: Context,
    taskName: String,
    needRecord: Boolean,
) : AbsTransferTask(taskType, priority, context, taskName, needRecord)
