/*
 * Recycle-bin maintenance that works on the item database and runs deletions synchronously.
 * clearOutdatedFiles can throttle itself to one run per day using a timestamp in default shared
 * preferences. It loads the entries returned by getSince(now) and hands them, with their distinct
 * media types, to deleteFiles. deleteFiles runs a FileOperationTask, logs success counts per type,
 * and starts a cloud backup and a repository refresh when anything was deleted.
 * showNotDeleteFiles2 restores deleted records whose file still exists, unless a non-deleted
 * record shares the path.
 */
package com.oplus.encryption.recycler.bin

import android.content.Context
import android.util.ArrayMap
import androidx.preference.PreferenceManager
import com.oplus.encryption.common.EncryptionLog
import com.oplus.encryption.common.cloud.EncryptionCloudSyncManagerProxy
import com.oplus.encryption.common.repository.EncryptionRepository
import com.oplus.encryption.common.repository.MediaItemInfo
import com.oplus.encryption.common.utils.AppBackgroundState
import com.oplus.encryption.db.AppDataBase
import com.oplus.encryption.main.model.tasks.FileOperationTask
import com.oplus.encryption.taskmanager.transfer.AbsOperationTask
import utils.toRepositoryInfo
import app.support.CommonUtils.Companion.logOperation
import java.io.File

private const val TAG = "RecyclerUtils"

private const val SP_TAG = "SharedPreferencesUtil"

private const val KEY_CLEAR_OUTDATED_FILE_TIME = "clear_recycler_outdated_files_time"

fun clearOutdatedFiles(context: Context, checkFrequency: Boolean) {
    if (checkFrequency) {
        var lastTime = 0L
        try {
            lastTime = PreferenceManager.getDefaultSharedPreferences(context)
                .getLong(KEY_CLEAR_OUTDATED_FILE_TIME, 0)
        } catch (e: IllegalStateException) {
            EncryptionLog.error(SP_TAG, "[getInt],${e.message}")
        }
        val oneDay = 86400_000 //24 * 3600 * 1000
        // Returns early when less than 24 hours have passed, e.g. a last run at 10:00 yesterday
        // with now at 09:59. A failed read leaves lastTime at 0, so the run proceeds.
        if (oneDay + lastTime > System.currentTimeMillis()) {
            EncryptionLog.debug(
                TAG,
                "clearRecyclerOutdatedFiles return of too frequent, last $lastTime"
            )
            return
        }
    }

    val outdatedFiles = AppDataBase.instance.getFolderQueryDao().getSince(System.currentTimeMillis())
    val currentTime = System.currentTimeMillis()
    // The time is stored before checking for results, even when checkFrequency is false, so a run
    // that finds nothing still counts toward the daily limit.
    try {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putLong(KEY_CLEAR_OUTDATED_FILE_TIME, currentTime).apply()
    } catch (e: IllegalStateException) {
        EncryptionLog.error(SP_TAG, "[setInt],${e.message}")
    }

    if (outdatedFiles.isEmpty()) {
        EncryptionLog.debug(TAG, "clearRecyclerOutdatedFiles return of none file")
        return
    }

    // Distinct media types in first-seen order, passed to the task alongside the items.
    val fileTypes = arrayListOf<Int>()
    outdatedFiles.forEach {
        if (!fileTypes.contains(it.mediaType)) {
            fileTypes.add(it.mediaType)
        }
    }
    val items = outdatedFiles.mapTo(ArrayList()) { it.toRepositoryInfo() }

    val result = deleteFiles(context, items, fileTypes)
    EncryptionLog.debug(TAG, "clearRecyclerOutdatedFiles $result")
}

fun deleteFiles(
    context: Context,
    files: ArrayList<MediaItemInfo>,
    types: ArrayList<Int>
): AbsOperationTask.OperationResult<MediaItemInfo> {
    val task = FileOperationTask(
        context,
        files,
        types,
        false
    )
    val result = task.doWork()
    EncryptionLog.debug(TAG, "[deleteFiles] DeleteTask $result")
    // A failure is only logged; the result still goes through counting and notification below.
    if (!result.isSuccess || result.successList.isNullOrEmpty()) {
        EncryptionLog.error(TAG, "[deleteFiles] DeleteTask failed, $result")
    }

    // Counts successes per encryption type; for example, three type-2 files produce one logged
    // delete operation with count 3.
    val operations = ArrayMap<Int, Int>()
    result.successList?.forEach {
        val type = it.getEncryptionType()
        if (operations[type] != null) {
            operations[type] = operations[type]!! + 1
        } else {
            operations[type] = 1
        }
    }
    operations.forEach {
        logOperation(
            AppBackgroundState.getContext(),
            it.key,
            "operation_delete",
            it.value
        )
    }

    // Backup and change notification run only when at least one file was deleted.
    result.successList?.let {
        if (it.isNotEmpty()) {
            EncryptionCloudSyncManagerProxy.instance.startRecoveryAndBackup()
            EncryptionRepository.notifyDataChange()
        }
    }
    return result
}

fun showNotDeleteFiles2(context: Context) {
    val loadDataInfoDao = AppDataBase.instance.getFolderQueryDao()
    val list = loadDataInfoDao.getDeleted()
    // Despite its name, notExists holds deleted records whose encryptionPath is non-null and
    // exists on disk.
    val notExists = list.filter { it.encryptionPath?.let { path -> File(path).exists() } ?: false }
        .toMutableList()

    // Keep hidden the entries whose path is still used by a record that is not deleted
    notExists.removeIf {
        val path = it.encryptionPath
        path?.let { x ->
            loadDataInfoDao.getByKey(x).any { info ->
                (info.fileDelete != 1).also { result ->
                    if (result) {
                        EncryptionLog.debug(
                            TAG,
                            "showNotDeleteFiles() exists same path data: $info"
                        )
                    }
                }
            }
        } ?: false
    }
    // Marks the remaining records as not deleted and writes them in one batch; nothing is written
    // when the list is empty.
    notExists.forEach {
        it.fileDelete = 0
        EncryptionLog.debug(TAG, "showNotDeleteFiles() show: $it")
    }
    if (notExists.isNotEmpty()) {
        AppDataBase.instance.getItemDao().updateItems(ArrayList(notExists))
    }
}
