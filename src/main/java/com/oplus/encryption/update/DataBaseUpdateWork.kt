/*
 * Handles a database version change by queuing one-time migration tasks and recording migration
 * state in shared preferences. On an upgrade it stores the previous version, then runs each
 * version block in turn, so an old version below 20 runs all three blocks and old version 21 runs
 * only the version-22 block. Task names are added under key_initial_tasks, while
 * markTasksAsVerified and resetCounter adjust per-task state. The version-22 block reads the
 * stored update flags, removes them, and ends by checking whether the private directory's
 * permissions still need fixing.
 */
package com.oplus.encryption.update

import android.content.Context
import android.content.SharedPreferences
import app.files.BitUtils
import com.oplus.encryption.common.update.isPermissionFixed
import app.task.addToStringSet
import app.task.isEncryptDataVerified
import app.task.markTasksAsVerified
import app.task.resetCounter
import com.oplus.encryption.common.EncryptionLog
import com.oplus.encryption.common.update.UpdateProgressListener
import java.io.File
import app.support.CommonUtils

/**
 * When database has been updated, we need to distinguish between different
 * cases according to the specific database version.
 */
class DataBaseUpdateWork : UpdateProgressListener {
    override fun onUpdateProgress(context: Context, oldVersion: Int, newVersion: Int) {
        EncryptionLog.debug("DataBaseUpdateWork", "[onUpdate] oldVersion=$oldVersion, newVersion=$newVersion")
        // Downgrades and same-version calls change nothing; only a strict upgrade goes on.
        if (oldVersion >= newVersion) {
            return
        }

        val dataPreferences: SharedPreferences = context.applicationContext
            .getSharedPreferences("update_data_preferences", Context.MODE_PRIVATE)
        // This is written before any block runs, and the below-20 path may replace it with a
        // version stored elsewhere.
        dataPreferences.edit().putInt("key_db_old_version", oldVersion).apply()

        if (oldVersion < 20) {
            val initialTasks = hashSetOf("FixPermissionTask", "CleanDataTask")
            addToStringSet(context, "key_initial_tasks", initialTasks)
            resetCounter(context, "CleanDataTask")

            val databasePreferences: SharedPreferences = context.applicationContext
                .getSharedPreferences("database_upgrade_version", Context.MODE_PRIVATE)
            // The flag comes from a separate preferences file; when it is set, the FillDBValueTask
            // is also queued and its counter reset.
            val isUpgraded = databasePreferences.getBoolean("database_need_upgrade_version_key", false)
            if (isUpgraded) {
                val needFillValueTasks = hashSetOf("FillDBValueTask")
                addToStringSet(context, "key_initial_tasks", needFillValueTasks)
                resetCounter(context, "FillDBValueTask")
                // This falls back to oldVersion when no version was stored, so old version 18 with
                // nothing stored keeps 18.
                val realVersion = databasePreferences.getInt("database_upgrade_version_key", oldVersion)
                dataPreferences.edit().putInt("key_db_old_version", realVersion).apply()
            }
        }

        if (oldVersion < 21) {
            markTasksAsVerified(context, "EncryptDataTask")
        }

        if (oldVersion < 22) {
            // Compatible tasks for database version 22, driven by the stored update flags
            val updateFlags = dataPreferences.getInt("key_update_flags", 0)
            EncryptionLog.debug("UpdateCompatibleUtils", "[addCompatibleTasksForV22] updateFlags=$updateFlags")
            // Each flag bit queues its task on its own, and flags of 0 queue nothing here.
            if (BitUtils.hasFlag(updateFlags, 1)) {
                addToStringSet(context, "key_initial_tasks", hashSetOf("FixPermissionTask"))
            }
            if (BitUtils.hasFlag(updateFlags, 2)) {
                addToStringSet(context, "key_initial_tasks", hashSetOf("CleanDataTask"))
            }
            if (BitUtils.hasFlag(updateFlags, 4)) {
                addToStringSet(context, "key_initial_tasks", hashSetOf("FillDBValueTask"))
            }
            if (BitUtils.hasFlag(updateFlags, 8)) {
                markTasksAsVerified(context, "MergeBRDataTask")
            }
            // The residual-files record under the private directory leads to the same handling
            // even when the flag test fails.
            if (BitUtils.hasFlag(updateFlags, 48) || File(
                    context.dataDir.absolutePath + File.separator + "private" + File.separator +
                        "old_residual_files_record.xml"
                ).exists()
            ) {
                markTasksAsVerified(context, "EncryptDataTask")
                // Only with bit 32 does it also set a recovery action in task_preference.
                if (BitUtils.hasFlag(updateFlags, 32)) {
                    context.applicationContext.getSharedPreferences("task_preference", Context.MODE_PRIVATE).edit()
                        .putInt("key_recovery_data_action", 1).apply()
                }
            }
            // Once the flags are removed, a later read of them gets the default 0.
            dataPreferences.edit().remove("key_update_flags").apply()

            val pendingTasks = context.applicationContext
                .getSharedPreferences("task_preference", Context.MODE_PRIVATE)
                .getStringSet("key_initial_tasks", null)
            // The directory is checked only when FixPermissionTask is not already in the
            // task_preference set, and a missing set counts as not pending.
            if (pendingTasks == null || !pendingTasks.contains("FixPermissionTask")) {
                val privatePath = context.dataDir.absolutePath + File.separator + "private"
                if (!isPermissionFixed(File(privatePath))) {
                    EncryptionLog.warn("DataBaseUpdateWork", "[onUpdate] fixPermission failed before, retry now!")
                    CommonUtils.logResetFailed(context, "fix_permission_task_retry", 0)
                    addToStringSet(context, "key_initial_tasks", hashSetOf("FixPermissionTask"))
                    // Returning here skips the ClearInvalidDataTask check below for this run.
                    return
                }
            }
            // ClearInvalidDataTask is queued only when the encrypted data has not been verified.
            if (!isEncryptDataVerified(context)) {
                addToStringSet(context, "key_initial_tasks", hashSetOf("ClearInvalidDataTask"))
            }
        }
    }
}
