/*
 * Repairs access to the app's old private data folder after an update and records the outcome in
 * task preferences. doWork tries fixPermission up to three times, stopping at the first success.
 * On success it drops this task from the initial task set. It also flags lost-data recovery and
 * marks EncryptDataTask verified when encrypted data is not yet verified, and marks
 * MergeBRDataTask verified with its counter reset when a backup folder exists. On failure it
 * stores an increased failure count and logs it.
 */
package com.oplus.encryption.update.tasks

import android.content.Context
import android.content.pm.OplusPackageManager
import com.oplus.encryption.common.EncryptionLog
import com.oplus.encryption.common.update.getBackupDir
import com.oplus.encryption.taskmanager.transfer.ConfigTask
import java.io.File
import app.support.CommonUtils
import com.oplus.encryption.common.update.isPermissionFixed
import app.task.isEncryptDataVerified
import app.task.markTasksAsVerified
import app.task.removeFromStringSet
import app.task.resetCounter

class FixPermissionTask constructor(context: Context) : ConfigTask(
    context, FixPermissionTask::class.java.simpleName, 1, true
) {
    override fun doWork(): TaskResult {
        EncryptionLog.debug(TAG, "[doWork] start")
        var isSuccess = true
        // isSuccess keeps only the last attempt's result; the loop runs at least once, so the
        // initial true is always replaced.
        for (i in 0 until 3) {
            isSuccess = fixPermission(context)
            if (isSuccess) break
        }
        val localPreferences =
            (context.applicationContext.getSharedPreferences("task_preference", 0))
        val key = "key_fix_permission_failed_count"
        // retryTimes holds the failures saved by earlier runs; after a failure the stored value
        // becomes retryTimes + 1, so 2 becomes 3.
        val retryTimes = localPreferences.getInt(key, 0)
        EncryptionLog.warn(TAG, "[doWork] fixPermission retryTimes=$retryTimes")
        if (isSuccess) {
            removeFromStringSet(context, "key_initial_tasks", hashSetOf(TAG))
            if (!isEncryptDataVerified(context)) {
                EncryptionLog.warn(TAG, "[doWork] fixPermission retry success, add FLAG_RECOVERY_LOST_DATA")
                context.applicationContext.getSharedPreferences("task_preference", 0).edit()
                    .putInt("key_recovery_data_action", 1)
                    .apply()
                markTasksAsVerified(context, "EncryptDataTask")
            }
            // The presence of the backup folder alone decides whether MergeBRDataTask is marked
            // verified and has its counter reset.
            val file = File(getBackupDir(context))
            if ((file.exists()) && file.isDirectory) {
                markTasksAsVerified(context, "MergeBRDataTask")
                resetCounter(context, "MergeBRDataTask")
            }
        } else {
            context.applicationContext.getSharedPreferences("task_preference", 0).edit()
                .putInt(key, retryTimes + 1)
                .apply()
            CommonUtils.logResetFailed(context, TAG, retryTimes + 1)
        }
        EncryptionLog.debug(TAG, "[doWork] result=$isSuccess")
        return TaskResult(0, isSuccess)
    }

    private fun fixPermission(context: Context): Boolean {
        val separator = File.separator
        val oldPrivateFolderPath = context.dataDir.absolutePath + separator + "private"
        val file = File(oldPrivateFolderPath)
        // A missing private folder needs no repair and counts as success.
        if (!file.exists()) {
            EncryptionLog.warn("UpdateUtils", "[fixPermission] private folder not exist, no need fix!")
            return true
        }
        // Ask the system package manager to repair the app data of the old private folder
        val reason = try {
            // The call goes through reflection: fixupAppData is looked up by its String, String,
            // Int signature, made accessible and invoked on a new manager instance with the
            // package name and the private folder path.
            val managerClass = OplusPackageManager::class.java
            val declaredMethod = managerClass.getDeclaredMethod(
                "fixupAppData", String::class.java, String::class.java, Int::class.java
            )
            val manager = managerClass.newInstance()
            declaredMethod.isAccessible = true
            declaredMethod.invoke(manager, context.packageName, separator + "private", 2)
            "UNKNOWN"
        } catch (e: Exception) {
            // reason is UNKNOWN when the call returns normally and the exception text when it
            // throws; it is logged only if the folder check still fails.
            val message = e.toString()
            EncryptionLog.error("UpdateUtils", "doWork e:$e")
            message
        }
        // Success is judged by isPermissionFixed on the folder, not by whether the call threw, so
        // a thrown call with a fixed folder still returns true.
        return if (!isPermissionFixed(file)) {
            EncryptionLog.warn("UpdateUtils", "[fixPermission] failed reason=$reason")
            CommonUtils.logResetFailedReason(context, TAG, reason)
            false
        } else {
            EncryptionLog.warn("UpdateUtils", "[fixPermission] success")
            CommonUtils.logResetFailedReason(context, TAG, "SUCCESS")
            true
        }
    }

    companion object {
        private const val TAG = "FixPermissionTask"
    }
}
