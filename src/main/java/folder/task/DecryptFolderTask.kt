/*
 * Empties whole folders by running the inherited decryptFiles over each folder's items into
 * targetDir, then removes the folder row. Without cloud sync the row is deleted; with cloud sync
 * it is marked deleted. createOperation wraps the work in a PerformanceManager scene that is
 * always released, and turns the collected failures into the result. For the files that succeeded
 * it then sends the gallery broadcast or scans media files, depending on mediaTypes. decryptFiles
 * fills the failed and success lists in place, and they are shared by all folders in one run.
 */
package folder.task

import android.app.Application
import android.content.ContentValues
import android.content.Context
import com.oplus.encryption.common.cloud.scanMediaFiles
import com.oplus.encryption.common.cloud.sendEncryptGalleryBroadCast
import com.oplus.encryption.common.EncryptionLog
import com.oplus.encryption.common.cloud.CloudSyncSupportUtils
import com.oplus.encryption.common.repository.FolderInfo
import com.oplus.encryption.common.repository.MediaItemInfo
import com.oplus.encryption.common.utils.file.FileUtil
import com.oplus.encryption.common.utils.freq.PerformanceManager
import com.oplus.encryption.db.AppDataBase
import com.oplus.encryption.main.model.tasks.DecryptionTask
import app.support.CommonUtils

open class DecryptFolderTask(
    originalContext: Application,
    fileInfoList: List<MediaItemInfo>,
    folderInfoList: ArrayList<FolderInfo>,
    mediaTypes: List<Int>,
    targetDir: String,
    taskName: String
) : DecryptionTask(
    originalContext,
    fileInfoList,
    folderInfoList,
    mediaTypes,
    true,
    targetDir,
    taskName
) {
    private val mFolders: List<FolderInfo> = folderInfoList
    private val mOperation: String = "3"

    final override val categoryCode: String
        get() = mOperation

    /**
     * Sums the folders' count fields rather than their item lists. Folders with counts 3 and 5
     * report 8, even if one of them has a null items list.
     */
    override val fileCount: Int
        get() {
            var count = 0
            for (folderinfo in mFolders) {
                count += folderinfo.count
            }
            return count
        }

    override fun createOperation(
        context: Context, fileInfoList: List<MediaItemInfo>,
        folderInfoList: List<FolderInfo>,
        onProgress: (Long) -> Unit
    ): OperationResult<MediaItemInfo> {
        EncryptionLog.debug(
            TAG,
            "[operateFiles] start all folderInfoList = " + folderInfoList.size
        )

        val failedFiles = ArrayList<MediaItemInfo>()
        val successFiles = ArrayList<MediaItemInfo>()
        val extraFiles = ArrayList<String>()
        // The finally block releases the scene even if processFolders throws, so the scene set
        // here never outlives this call.
        PerformanceManager.setSceneAction(PerformanceManager.copyCutActionLazy.value)
        try {
            processFolders(folderInfoList, failedFiles, successFiles, extraFiles, onProgress)
        } finally {
            PerformanceManager.release()
        }
        EncryptionLog.debug(
            TAG,
            "[operateFiles] finish. failedSize=" + failedFiles.size
        )

        // Any failed file makes the whole result unsuccessful. Files that succeeded before the
        // stop are still returned as successes next to the failures.
        val result: OperationResult<MediaItemInfo> = if (failedFiles.isEmpty()) {
            OperationResult<MediaItemInfo>(true, 0, successFiles)
        } else {
            CommonUtils.logTransferFailed(
                context,
                mOperation,
                failedFiles.size.toString(),
                "3"
            )
            OperationResult<MediaItemInfo>(
                false, 0, successFiles,
                failedFiles
            )
        }
        // Runs only for a non-empty success list. Media type 1 or 2 sends the gallery broadcast
        // and type 0 scans the files in targetDir, and both can happen in one run.
        if (result.successList?.isNotEmpty() == true) {
            if (mediaTypes.contains(2) || mediaTypes.contains(1)) {
                sendEncryptGalleryBroadCast()
            }
            if (mediaTypes.contains(0)) {
                result.successList?.let { scanMediaFiles(context, it, targetDir) }
            }
        }
        return result
    }

    /**
     * Handles folders in list order and stops at the first folder whose decryptFiles call is not
     * fully successful. That folder's row and every later folder are left untouched. For example,
     * with folders A (count 0), B and C where B fails, A is skipped, B keeps its row and C is
     * never processed.
     */
    fun processFolders(
        folderInfoList: List<FolderInfo>,
        failedFiles: ArrayList<MediaItemInfo>,
        successFiles: ArrayList<MediaItemInfo>,
        extraFiles: ArrayList<String>,
        onProgress: (Long) -> Unit
    ) {
        for (folderInfo in folderInfoList) {
            if (folderInfo.count == 0) {
                EncryptionLog.warn(
                    TAG,
                    "[operateFiles] folderName = " + folderInfo.name + " is empty"
                )
                continue
            }
            val files = folderInfo.items
            if (files == null) {
                continue
            }

            // An empty targetDir skips this check. If the directory cannot be ensured, the method
            // returns at once: the remaining folders stay as they are and nothing is added to
            // failedFiles.
            if (targetDir.isNotEmpty() && !FileUtil.ensureDirectory(targetDir, false)) {
                EncryptionLog.errorKeyed(
                    TAG,
                    "[operateFiles] targetDir not exist or is not a folder. targetDir = ",
                    targetDir
                )
                return
            }
            if (!decryptFiles(
                    files,
                    failedFiles,
                    successFiles,
                    extraFiles,
                    onProgress
                ).isSuccess
            ) {
                break
            }
            // 文件全部解密完成，delete folder infos
            if (!CloudSyncSupportUtils.isCloudSyncEnabled()) {
                // Without cloud sync the row is removed outright, using the folder's type value as
                // its id.
                AppDataBase.instance.getFolderDao().deleteFolder(folderInfo.type)
            } else {
                // With cloud sync on, the row is kept: fillFolderFromValues sets deleted to 1
                // along with the dirty and syncType values, and the row is written back. If no row
                // is found for that id, nothing is changed.
                val updateFields = ContentValues()
                updateFields.put("_id", folderInfo.type)
                updateFields.put("deleted", 1)
                updateFields.put("dirty", 1002)
                updateFields.put("syncType", 100)
                val database: AppDataBase = AppDataBase.instance
                val folderDataInfo = database.getFolderDao().getFolderById(folderInfo.type)
                if (folderDataInfo != null) {
                    CommonUtils.fillFolderFromValues(updateFields, folderDataInfo)
                    database.getFolderDao().updateFolder(folderDataInfo)
                }
            }
        }
    }

    companion object {
        private const val TAG = "DecryptFolderTask"
    }
}
