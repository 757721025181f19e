/*
 * Moves items between folders by rewriting their folder in the app's database. createOperation
 * checks isStopped once, then hands the list to MoveFileDbUpdater. The updater records the new
 * folder for each item not already in the target, logs count mismatches and refreshes folder
 * covers through updateFolderCover.
 */
package com.oplus.encryption.main.model.tasks

import android.content.Context
import app.res.AppStrings
import com.oplus.encryption.common.EncryptionLog
import com.oplus.encryption.common.repository.FolderInfo
import com.oplus.encryption.common.repository.MediaItemInfo
import com.oplus.encryption.common.utils.AppBackgroundState
import com.oplus.encryption.db.AppDataBase
import com.oplus.encryption.taskmanager.transfer.AbsOperationTask
import app.support.CommonUtils

class MoveFileTask(
    context: Context,
    fileInfoList: List<MediaItemInfo>,
    private val targetFolder: String
) : AbsOperationTask<MediaItemInfo>(
    context, fileInfoList,
    emptyList(), emptyList(), false
) {

    /**
     * Resolved once at construction and returned for every loading message.
     */
    private val progressText = context.getString(AppStrings.move_progress_text)


    override fun getLoadingMessage(): String {
        return progressText
    }

    override fun createOperation(
        context: Context,
        validFileInfoList: List<MediaItemInfo>,
        validFolderInfoList: List<FolderInfo>,
        onProgress: (progress: Long) -> Unit
    ): OperationResult<MediaItemInfo> {
        val all = validFileInfoList.size
        EncryptionLog.debug("MoveTask", "[operateFiles] start all = $all")
        val failedList: MutableList<MediaItemInfo> = ArrayList<MediaItemInfo>()
        val movedFiles: MutableList<MediaItemInfo> = ArrayList<MediaItemInfo>()
        // A stop requested before this point fails the whole batch: every valid item is reported
        // as failed and a transfer failure is logged.
        val stopped = isStopped
        val result = if (stopped) {
            EncryptionLog.error("MoveTask", "[moveFileList] canceled! isStopped=$stopped")
            CommonUtils.logTransferFailed(this.context, "6", "${validFileInfoList.size}", "2")
            OperationResult(false, 1, movedFiles, validFileInfoList)
        } else {
            val newFileList: List<MediaItemInfo> = validFileInfoList

            // 更新数据库中文件所属的文件夹
            val dbResult = MoveFileDbUpdater.updateMovedFilePaths(targetFolder, newFileList)

            if (dbResult) {
                OperationResult<MediaItemInfo>(true, 0)
            } else {
                // On a false database result, nothing counts as moved and every item is returned
                // as failed.
                OperationResult(false, 0, movedFiles, newFileList)
            }
        }
        // On success, the whole validFileInfoList is returned as moved, since this method adds
        // nothing to failedList.
        if (result.isSuccess) {
            EncryptionLog.debug("MoveTask", "[operateFiles] finish. failedSize=" + failedList.size)
            return if (failedList.isEmpty()) {
                // 全部成功
                OperationResult(true, 0, validFileInfoList)
            } else {
                // 部分失败
                OperationResult(false, 0, movedFiles, failedList)
            }
        }
        return result
    }

    /**
     * 移动文件后，更新数据库中文件所属的文件夹，并刷新相关文件夹封面
     */
    object MoveFileDbUpdater {

        /**
         * Targets shorter than this are rejected, so "all" (3 characters) can never be a target.
         */
        private const val TARGET_PATH_MIN_LENGTH = 32

        fun updateMovedFilePaths(targetFolder: String, fileInfoList: List<MediaItemInfo>): Boolean {
            // 1. 基础校验

            if (fileInfoList.isEmpty()) {
                // An empty request counts as success.
                return true
            }

            if (targetFolder.length < TARGET_PATH_MIN_LENGTH) {
                return false
            }

            // 2. 构造待更新的文件路径列表
            val fileNameList =
                ArrayList<String>()


            fileInfoList.forEach { mediaInfo ->
                // 文件当前所属的文件夹，为空时视为 all
                val currentPath = mediaInfo.album ?: "all"

                // 跳过已在目标文件夹中的文件
                if (currentPath != targetFolder) {
                    fileNameList.add(mediaInfo.getName())
                }
            }

            // 3. 检查待更新的文件列表是否为空
            if (fileNameList.size == 0) {
                // If every item already sits in the target, the update reports false and the task
                // fails.
                return false
            }
            val updatedCount = AppDataBase.instance.getItemDao().updateItemsSyncTime(fileNameList,
                targetFolder, System.currentTimeMillis())
            // Partial updates are logged with the shortfall: 5 names and 3 updated rows log "2".
            if (updatedCount != fileNameList.size) {
                CommonUtils.logTransferFailed(AppBackgroundState.getContext(), "6", "${fileNameList.size-updatedCount}","3")
            }
            // 4. 更新成功后刷新文件夹封面
            var result = updatedCount > 0
            if (result) {
                updateFolderCover(fileInfoList, true)
            }
            return result
        }

    }
}
