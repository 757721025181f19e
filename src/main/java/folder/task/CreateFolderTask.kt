/*
 * Writes one folder change to the database, choosing the DAO call from the operation code string
 * and wrapping the outcome in an OperationResult. The base AbsOperationTask gets an empty file
 * list and the folder list, and createOperation acts only on the first folder. The two companion
 * helpers flatten a FolderInfo into ContentValues: the full one is used for code "10", and the
 * simple one for code "4", where the new row's id is then used to update the paths of
 * mCreateFiles.
 */
package folder.task

import android.content.ContentValues
import android.content.Context
import app.dbutil.EncryptionUtils
import app.log.logEncryptedMessage
import com.oplus.encryption.common.EncryptionLog
import com.oplus.encryption.common.repository.FolderInfo
import com.oplus.encryption.common.repository.MediaItemInfo
import com.oplus.encryption.db.AppDataBase
import com.oplus.encryption.db.DefaultFolderDataInfo
import com.oplus.encryption.db.FolderDataInfo
import com.oplus.encryption.main.model.tasks.MoveFileTask
import com.oplus.encryption.taskmanager.transfer.AbsOperationTask
import app.support.CommonUtils

class CreateFolderTask(
    context: Context,
    val operation: String,
    private val mCreateFolders: List<FolderInfo>,
    mediaTypes: List<Int>,
    private val mCreateFiles: List<MediaItemInfo>?,
) : AbsOperationTask<MediaItemInfo>(
    context,
    emptyList(),
    mCreateFolders,
    mediaTypes,
    true
) {

    override fun createOperation(
        context: Context,
        fileInfoList: List<MediaItemInfo>,
        folderInfoList: List<FolderInfo>,
        onProgress: (Long) -> Unit
    ): OperationResult<MediaItemInfo> {
        EncryptionLog.debug(TAG, "[operateFiles] start")
        // Only index 0 is used. An empty list throws here, outside the try, so the exception
        // leaves this method instead of becoming a failed result.
        val createFolder = folderInfoList[0]

        // A stop requested before any write returns failure with code 1 and no lists, so the
        // database is not touched.
        if (isStopped) {
            EncryptionLog.error(TAG, "[operateFiles] canceled! isStopped=$isStopped \uff01")
            return OperationResult<MediaItemInfo>(false, 1)
        }

        var result: Boolean
        // Any exception in a branch ends in the catch below as a false result, including the
        // NullPointerException a !! throws on a null size, key or type. A branch counts as success
        // only when its DAO call returns a positive row id or row count.
        try {
            result = when (operation) {
                "10" -> {
                    val localFolderDataInfo =
                        DefaultFolderDataInfo()
                    EncryptionUtils.copyFolderValues(
                        localFolderDataInfo,
                        toContentValues(createFolder)
                    )
                    AppDataBase.instance.getDefaultFolderDao().insertFolder(localFolderDataInfo) > 0L
                }
                "11" -> AppDataBase.instance.getFolderDao().updateFolderMeta(
                    createFolder.key,
                    createFolder.size!!,
                    createFolder.type
                ) > 0
                "12" -> AppDataBase.instance.getDefaultFolderDao().updateFolderCover(
                    createFolder.key!!,
                    createFolder.size!!,
                    createFolder.type!!
                ) > 0
                "5" -> AppDataBase.instance.getFolderDao().renameFolder(
                    createFolder.name,
                    createFolder.size!!,
                    createFolder.type
                ) > 0
                "4" -> {
                    val folderData =
                        FolderDataInfo()
                    CommonUtils.fillFolderFromValues(toSimpleContentValues(createFolder), folderData)
                    // The file paths are updated only after the folder insert succeeds. When
                    // mCreateFiles is null the || short-circuits, so the insert alone decides
                    // success.
                    if (AppDataBase.instance.getFolderDao().insertFolder(folderData) > 0L) {
                        // 更新数据库文件记录
                        mCreateFiles == null ||
                            MoveFileTask.MoveFileDbUpdater.updateMovedFilePaths(folderData.id, mCreateFiles)
                    } else {
                        false
                    }
                }
                else -> {
                    // An unrecognised code writes nothing and fails the same way a database error
                    // does.
                    EncryptionLog.error(TAG, "[operationFlushDB] undefined operation")
                    false
                }
            }
        } catch (e: Exception) {
            CommonUtils.logTransferFailed(
                context,
                operation,
                mCreateFolders.size.toString(),
                e.message
            )
            logEncryptedMessage("[operationFlushDB] insertRecordData : ", e.message.toString(), TAG)
            result = false
        }

        // On success mCreateFiles goes back in the third slot. On failure the same list goes in
        // the fourth slot with code 5, so the caller gets the files either way.
        if (result) {
            return OperationResult<MediaItemInfo>(true, 0, mCreateFiles)
        }
        EncryptionLog.error(TAG, "[operateFiles] create folder failed !")
        return OperationResult<MediaItemInfo>(false, 5, null, mCreateFiles)
    }

    companion object {
        private const val TAG = "CreateFolderTask"

        /**
         * Builds the values used by operation "10", with folderCoverPath taken from key and _id
         * from type. A null dateModified becomes -1 for create_time, and a null source becomes
         * "self" for create_from. For example, a folder with both null yields create_time -1 and
         * create_from "self".
         */
        fun toContentValues(folder: FolderInfo): ContentValues {
            val cv = ContentValues()
            cv.put("folder_name", folder.name)
            val dateModified = folder.dateModified
            cv.put("create_time", if (dateModified != null) dateModified
            else -1L
            )
            cv.put("modify_time", folder.size)

            val source = folder.source
            cv.put("create_from", if (source != null) source
            else
            "self"
            )
            cv.put("folder_type", folder.encryptionType)
            cv.put("folderCoverPath", folder.key)
            cv.put("_id", folder.type)
            return cv
        }

        /**
         * Uses the same mapping as toContentValues but leaves out folderCoverPath and _id, so no
         * _id goes into the FolderDataInfo filled for operation "4".
         */
        fun toSimpleContentValues(folder: FolderInfo): ContentValues {
            val cv = ContentValues()
            cv.put("folder_name", folder.name)
            val dateModified = folder.dateModified
            cv.put("create_time", if (dateModified != null) dateModified
            else -1L
            )

            cv.put("modify_time", folder.size)

            val source = folder.source
            cv.put("create_from", if (source != null) source
            else
            "self"
            )
            cv.put("folder_type", folder.encryptionType)
            return cv
        }
    }
}
