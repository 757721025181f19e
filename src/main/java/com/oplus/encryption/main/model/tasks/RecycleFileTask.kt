/*
 * Moves a batch of media items into the recycle bin as an AbsOperationTask. createOperation hands
 * the list to moveFiles, which walks it in order and checks isStopped and FileUtil.hasEnoughSpace
 * before each item. If either check ends the walk, the current item and all later items go to the
 * failed list, the count is logged with operationCode, and a failed result is returned (code 1 for
 * a stop, 3 for the space check). Each item that passes reports its file length to onProgress, and
 * its database record is marked with local operate type 1 and the current time; the file on disk
 * is not moved here. After a full pass, folder covers are updated for the moved items.
 */
package com.oplus.encryption.main.model.tasks

import android.content.Context
import com.oplus.encryption.common.EncryptionLog
import com.oplus.encryption.common.repository.FolderInfo
import com.oplus.encryption.common.repository.MediaItemInfo
import com.oplus.encryption.common.utils.file.FileUtil
import com.oplus.encryption.db.AppDataBase
import com.oplus.encryption.taskmanager.transfer.AbsOperationTask
import java.io.File
import app.support.CommonUtils
import app.res.AppStrings

/**
 * @description 将指定文件移入回收站
 */
open class RecycleFileTask(
    context: Context,
    fileInfoList: List<MediaItemInfo>,
    folderInfoList: List<FolderInfo>,
    appMediaType: List<Int>,
    needRecord: Boolean,
    taskName: String
) : AbsOperationTask<MediaItemInfo>(
    context = context,
    fileInfoList = fileInfoList,
    folderInfoList = folderInfoList,
    mediaTypes = appMediaType,
    isFolderOperation = false,
    needRecord = needRecord,
    taskName = taskName
) {

    /**
     * Sets up a file-only operation with no folders, no record and TAG as the task name.
     */
    constructor(
        context: Context,
        fileInfoList: List<MediaItemInfo>,
        appMediaType: List<Int>
    ) : this(context, fileInfoList, emptyList(), appMediaType, false, TAG)

    companion object {
        private const val TAG = "FileRecyclerTask"
        private const val OPERATE_CODE = "8"
    }

    /**
     * The label is resolved once, when the task is built, from the context given to the
     * constructor.
     */
    private val deletingLabel = context.getString(AppStrings.encrypt_deleting)

    /**
     * Subclasses can override this to change the code passed to logTransferFailed; the default is
     * "8".
     */
    open val operationCode: String = OPERATE_CODE

    final override fun getLoadingMessage(): String = deletingLabel

    override fun createOperation(
        context: Context,
        fileInfoList: List<MediaItemInfo>,
        folderInfoList: List<FolderInfo>,
        onProgress: (Long) -> Unit
    ): OperationResult<MediaItemInfo> {
        val allFileList: List<MediaItemInfo> = fileInfoList
        EncryptionLog.debug(TAG, "[operateFiles] start all = ${allFileList.size}")
        val fileInfoLeftList = ArrayList<MediaItemInfo>()
        val fileInfoSuccessList = ArrayList<MediaItemInfo>()
        val moveResult = moveFiles(allFileList, fileInfoLeftList, fileInfoSuccessList, onProgress)
        // A failed moveResult is returned unchanged, so its code and its success and failed lists
        // reach the caller.
        if (!moveResult.isSuccess) {
            return moveResult
        }
        EncryptionLog.debug(
            TAG,
            "[operateFiles] finish. failedSize=${fileInfoLeftList.size}, " +
                    "success size= ${fileInfoSuccessList.size}"
        )
        return if (fileInfoLeftList.isEmpty()) {
            // A success result carries the whole input list as the handled items.
            OperationResult(true, 0, fileInfoList)
        } else {
            CommonUtils.logTransferFailed(
                context, operationCode, fileInfoLeftList.size.toString(),
                "3"
            )
            OperationResult(false, 0, fileInfoSuccessList, fileInfoLeftList)
        }
    }

    fun moveFiles(
        allList: List<MediaItemInfo>,
        failedList: ArrayList<MediaItemInfo>,
        successList: ArrayList<MediaItemInfo>,
        onProgress: (Long) -> Unit
    ): OperationResult<MediaItemInfo> {
        for ((index, fileInfo) in allList.withIndex()) {
            // isStopped is read once per item, so a stop request takes effect before the next
            // item, not during the current one.
            val isStop = isStopped
            val context = context.applicationContext
            if (isStop) {
                EncryptionLog.warn(
                    TAG,
                    "[operateFiles] canceled! " +
                            "isStopped=$isStop success count = ${successList.size}"
                )
                // For example, with 5 items and a stop seen at index 2, items 2 to 4 go to the
                // failed list and successList keeps items 0 and 1.
                failedList.addAll(allList.subList(index, allList.size))
                CommonUtils.logTransferFailed(
                    context,
                    operationCode,
                    failedList.size.toString(),
                    "2"
                )
                return OperationResult(
                    false,
                    1,
                    successList,
                    failedList
                )
            }
            val fileSize = fileInfo.getSize()
            if (FileUtil.hasEnoughSpace(context, fileSize)) {
                EncryptionLog.warn(
                    TAG,
                    "[operateFiles] has no space! success count = ${successList.size}"
                )
                failedList.addAll(allList.subList(index, allList.size))
                CommonUtils.logTransferFailed(
                    context, operationCode,
                    failedList.size.toString(), "0"
                )
                return OperationResult(
                    false, 3,
                    successList, failedList
                )
            }
            moveFileToRecycler(fileInfo, onProgress)
            successList.add(fileInfo)
        }
        // Covers are updated only when at least one item was marked.
        if (successList.isNotEmpty()) {
            updateFolderCover(successList, false)
        }
        return OperationResult(true)
    }

    private fun moveFileToRecycler(fileInfo: MediaItemInfo, onProgress: ((Long) -> Unit)?) {
        val file = File(fileInfo.name)
        // A missing file still has its record marked; progress then advances by 0, so only
        // existing files add bytes.
        if (!file.exists()) {
            EncryptionLog.errorKeyed(
                TAG, "[moveFileToRecycler]: file not exists, no need delete. path = ",
                file.path
            )
            onProgress?.invoke(0L)
        } else {
            onProgress?.invoke(file.length())
        }
        // 1: 移入回收站
        updateDBRecyclerFileStatus(fileInfo.getName(), System.currentTimeMillis(), 1)
    }

    /**
     * Only types 0, 1 and 2 are accepted, and any other value throws before the database is
     * touched; this class always passes 1.
     */
    private fun updateDBRecyclerFileStatus(path: String, time: Long, localOperateType: Int) {
        if (!intArrayOf(0, 1, 2).contains(localOperateType)) {
            throw IllegalArgumentException(
                "[updateDBRecyclerFileStatus] argument localOperateType must be one of SafeConstants.LOCAL_OPERATE_TYPE_MOVE_FILE_TO_RECYCLER or SafeConstants.LOCAL_OPERATE_TYPE_MOVE_OUT_FILE_FROM_RECYCLER"
            )
        }
        // The record is found by the path string passed in, which here is fileInfo.getName().
        AppDataBase.instance.getItemDao().updateItemSyncInfo(localOperateType, time, path)
    }
}
