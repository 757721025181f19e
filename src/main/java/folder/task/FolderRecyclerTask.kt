/*
 * Empties each given folder by running the inherited moveFiles over its items, then removes the
 * folder row and the database records of its files. createOperation collects failures and
 * successes across all folders and reports success only when nothing failed. The folder row is
 * removed the same way as in DecryptFolderTask: a hard delete without cloud sync, or a row marked
 * deleted through the folder DAO when sync is on.
 */
package folder.task

import android.app.Application
import android.content.ContentValues
import android.content.Context
import com.oplus.encryption.common.EncryptionLog
import com.oplus.encryption.common.cloud.CloudSyncSupportUtils
import com.oplus.encryption.common.repository.FolderInfo
import com.oplus.encryption.common.repository.MediaItemInfo
import com.oplus.encryption.db.AppDataBase
import com.oplus.encryption.main.model.tasks.RecycleFileTask
import app.support.CommonUtils

open class FolderRecyclerTask(
    context: Application,
    taskName: String,
    fileInfoList: List<MediaItemInfo>,
    folderInfoList: ArrayList<FolderInfo>,
    mediaTypes: List<Int>
) :
    RecycleFileTask(context, fileInfoList, folderInfoList, mediaTypes, true, taskName) {
    private var mFolders: List<FolderInfo>? = null
    private val mOperation: String = "9"

    final override val operationCode: String
        get() = mOperation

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
        val successList = ArrayList<MediaItemInfo>()
        // An empty folder list skips processing and yields a success with an empty success list.
        if (folderInfoList.isNotEmpty()) {
            processFolders(folderInfoList, failedFiles, successList, onProgress)
        }
        EncryptionLog.debug(TAG,
            "[operateFiles] finish. failedSize=" + failedFiles.size +  ", success size= " + successList.size
        )

        val result: OperationResult<MediaItemInfo> =
            if (failedFiles.isEmpty()) {
                // On full success the files moved out of the folders are returned as the success list.
                OperationResult<MediaItemInfo>(true, 0, successList)
            } else {
                CommonUtils.logTransferFailed(
                    context,
                    mOperation,
                    failedFiles.size.toString(),
                    "3"
                )
                OperationResult<MediaItemInfo>(
                        false, 0, successList,
                        failedFiles
                )
            }
        return result
    }

    /**
     * Unlike the decrypt task, this processes a folder even when its count is 0, as long as items
     * is not null. The loop stops at the first folder whose move is not fully successful, so that
     * folder and every later one keep their rows and file records.
     */
    fun processFolders(
        folderInfoList: List<FolderInfo>,
        failedFiles: ArrayList<MediaItemInfo>,
        successList: ArrayList<MediaItemInfo>,
        onProgress: (Long) -> Unit
    ) {
        for (folderInfo in folderInfoList) {
            val files = folderInfo.items
            if (files == null) {
                continue
            }

            if (!moveFiles(files, failedFiles, successList, onProgress).isSuccess) {
                break
            }

            // delete folder infos
            if (!CloudSyncSupportUtils.isCloudSyncEnabled()) {
                AppDataBase.instance.getFolderDao().deleteFolder(folderInfo.type)
            } else {
                // Marks the row deleted and writes it back instead of deleting it. If no row is
                // found for that id, nothing is changed.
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

            // File records are deleted only after the folder row is handled, keyed by each item's
            // getName() value. A folder with an empty items list still has its row removed and
            // calls deleteByIds with an empty list.
            val guids: MutableList<String> = ArrayList()
            for (fileInfo in files) {
                guids.add(fileInfo.getName())
            }
            AppDataBase.instance.getFileDao().deleteByIds(guids)
        }
    }

    companion object {
        private const val TAG: String = "FolderRecyclerTask"
    }
}
