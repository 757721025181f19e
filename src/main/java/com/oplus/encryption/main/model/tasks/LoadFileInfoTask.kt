package com.oplus.encryption.main.model.tasks

import android.app.Application
import app.task.BaseTask
import com.oplus.encryption.common.repository.EncryptionRepository
import com.oplus.encryption.common.repository.MediaItemInfo

/**
 * 加载文件列表任务：根据 folderId 和类型列表查询数据库返回文件列表
 * The name carries folderId and types: the dispatcher drops a task whose name is queued or running, so only
 * a load of the same folder and types stands in for this one.
 */
class LoadFileInfoTask(
    application: Application,
    val types: List<Int>,
    val folderId: String
) : BaseTask(application, "LoadFileInfoTask$folderId$types") {

    class FileInfoResult(val fileInfos: List<MediaItemInfo>) : TaskResult(0, true)

    override fun doWork(): TaskResult {
        /**
         * Queried on every run. The result is always reported with code 0 and success, even when
         * the list is empty.
         */
        val fileList = EncryptionRepository.queryFileList(folderId, types)

        return FileInfoResult(fileList)
    }
}
