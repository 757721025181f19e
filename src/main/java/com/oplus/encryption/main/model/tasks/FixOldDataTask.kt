/*
 * Moves database records of encrypted items from the old private directory to the new
 * encrypted-files directory, and runs only until a shared-preferences flag marks it done. If the
 * old directory still holds any files, the task just logs their count and returns without setting
 * the flag, so it runs again later. Otherwise it takes folder records under the old path that have
 * no partialEncode and matches them by encryptionName against files in the new directory. It
 * rewrites each matched record's path, sets partialEncode to 1 and saves the records through the
 * item DAO. The flag is then set even when nothing matched.
 */
package com.oplus.encryption.main.model.tasks

import android.content.Context
import app.log.ErrorLogger
import app.task.BaseTask
import com.oplus.encryption.common.EncryptionLog
import com.oplus.encryption.common.utils.AppBackgroundState
import com.oplus.encryption.common.utils.SharedPreferencesUtil
import com.oplus.encryption.db.AppDataBase
import com.oplus.encryption.db.DataInfo
import java.io.File

class FixOldDataTask(context: Context, taskName: String) : BaseTask(context, taskName) {

    override fun doWork(): TaskResult {
        // A stored true means an earlier run finished, so all file and database work is skipped.
        if (SharedPreferencesUtil.getBoolean2(
                AppBackgroundState.getContext(),
                HAS_FIX_OLD_DATA,
                false
            )
        ) {
            return TaskResult(0, true)
        }
        EncryptionLog.debug(TAG, "fixOldData")
        val files = File(OLD_DIR).listFiles()
        // listFiles returns null for a missing or unreadable directory, which is treated the same
        // as an empty one.
        if (!files.isNullOrEmpty()) {
            // Returning before the flag is written leaves the migration pending while old files
            // remain.
            ErrorLogger.logCount("old private data:", files.size, TAG)
            return TaskResult(0, true)
        }
        val recycleDao = AppDataBase.instance.getFileDao()
        // Records that already have partialEncode are left out, so a record updated earlier is not
        // rewritten.
        val oldDataList = recycleDao.queryAllFolders().filter {
            val path = it.encryptionPath
            path != null && path.startsWith(OLD_DIR) && it.partialEncode == null
        }
        if (oldDataList.isNotEmpty()) {
            val needUpdateList = ArrayList<DataInfo>()
            // Only regular files take part, and a missing new directory gives an empty list.
            val fileList = File(NEW_DIR).listFiles()?.filter { it.isFile } ?: emptyList()
            // Each file takes the first old record with the same encryptionName; a file with no
            // match is skipped.
            fileList.forEach { file ->
                val dataInfo = oldDataList.firstOrNull { data ->
                    data.encryptionName == file.name
                }
                EncryptionLog.debug(TAG, "fixOldData:${file.name} data:$dataInfo")
                // For example, "/data/data/com.oplus.encryption/private/x" becomes
                // "/data/data/com.oplus.encryption/files/encrypted/files/x"; replace changes every
                // occurrence of "/private".
                dataInfo?.let { current ->
                    current.encryptionPath = current.encryptionPath?.let { path ->
                        path.replace("/private", "/files/encrypted/files")
                    }
                    current.partialEncode = 1
                    needUpdateList.add(current)
                }
            }
            if (needUpdateList.isNotEmpty()) {
                val syncDao = AppDataBase.instance.getItemDao()
                syncDao.insertItems(needUpdateList)
            }
        }
        // Written only after the migration pass, so the early return for leftover old files never
        // sets it.
        SharedPreferencesUtil.setBoolean(
            AppBackgroundState.getContext(),
            HAS_FIX_OLD_DATA,
            true
        )
        return TaskResult(0, true)
    }

    companion object {
        private const val OLD_DIR: String = "/data/data/com.oplus.encryption/private"
        private const val NEW_DIR: String = "/data/data/com.oplus.encryption/files/encrypted/files"
        private const val HAS_FIX_OLD_DATA = "has_fix_old_data"
        private const val TAG = "FixDataTask"
    }
}
