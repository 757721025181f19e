/*
 * Runs a config step whose outcome decides whether its name stays in the stored pending-task sets.
 * doWork calls createResult once. Success removes the task's name from the 'key_initial_tasks' and
 * 'key_verified_tasks' sets. A counted failure raises a per-name counter in the 'task_preference'
 * store, and the name is removed once the counter reaches the third failure. A result built with
 * recordCountIfFailed false leaves both the counter and the sets untouched.
 */
package com.oplus.encryption.taskmanager.transfer

import android.content.Context
import com.oplus.encryption.common.EncryptionLog
import app.task.BaseTask
import app.task.removeFromStringSet

abstract class FailedCountConfigTask(
    priority: Int,
    context: Context,
    taskName: String,
    needRecord: Boolean = false,
) : ConfigTask(context, taskName, priority, needRecord) {

    companion object {
        private const val TAG = "FailedCountConfigTask"
    }

    private val maxRetryCount = 3
    protected var failedCount = 0

    class Result(
        reason: Int,
        isSuccess: Boolean,
        val recordCountIfFailed: Boolean,
    ) : BaseTask.TaskResult(reason, isSuccess) {
        /**
         * This shorthand always counts failures, so a subclass that wants a failure ignored must
         * use the primary constructor.
         */
        constructor(isSuccess: Boolean, reason: Int = 0) : this(reason, isSuccess, true)

        override fun toString(): String {
            return "Result {isSuccess=$isSuccess, reason=$reason,recordCountIfFailed=$recordCountIfFailed}"
        }
    }

    abstract fun createResult(): Result

    final override fun doWork(): BaseTask.TaskResult {
        val result = createResult()
        if (result.isSuccess) {
            clearTaskFlags(context)
        } else {
            if (result.recordCountIfFailed) {
                val sharedPreferences = context.applicationContext.getSharedPreferences("task_preference", 0)
                // The counter is keyed by taskName and persists across runs; for example, a stored
                // 2 becomes 3, which reaches maxRetryCount and clears the flags.
                val count = sharedPreferences.getInt(taskName, 0) + 1
                sharedPreferences.edit().putInt(taskName, count).apply()
                failedCount = count
                EncryptionLog.error(
                    TAG,
                    "[doWork] $taskName failed!, failedCount=$count"
                )
                if (failedCount >= maxRetryCount) {
                    EncryptionLog.warn(
                        TAG,
                        "[doWork] $taskName try $maxRetryCount times!, remove flag"
                    )
                    clearTaskFlags(context)
                }
            } else {
                EncryptionLog.warn(TAG, "[doWork] failed but do nothing, result=$result")
            }
        }
        return result
    }

    open fun clearTaskFlags(context: Context) {
        val taskNames = arrayOf(taskName)
        removeFromStringSet(context, "key_initial_tasks", taskNames.toHashSet())
        removeFromStringSet(context, "key_verified_tasks", taskNames.toHashSet())
    }

}
