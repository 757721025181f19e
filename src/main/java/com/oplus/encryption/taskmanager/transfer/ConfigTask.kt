/*
 * Fixes taskType 1; the manager's observer records a cancelled ConfigTask's name as finished.
 */
package com.oplus.encryption.taskmanager.transfer

import android.content.Context

abstract class ConfigTask(
    context: Context,
    taskName: String,
    priority: Int,
    needRecord: Boolean,
) : AbsTransferTask(1, priority, context, taskName, needRecord)
