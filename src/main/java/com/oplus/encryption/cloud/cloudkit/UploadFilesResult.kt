/*
 * Result of a batch upload: the successful files, the failed files with their errors, and a
 * forced-stop flag.
 */
package com.oplus.encryption.cloud.cloudkit

import com.heytap.cloudkit.libsync.service.CloudIOFile

/**
 * 批量上传文件结果
 *
 * @property successFileList 成功上传的文件列表
 * @property errorFileList 上传失败的文件及错误信息列表
 * @property isForceStop 是否被强制停止
 */
data class UploadFilesResult(
    val successFileList: ArrayList<CloudIOFile>,
    val errorFileList: ArrayList<CloudIOErrorFile>,
    val isForceStop: Boolean
) {
    /**
     * Copies any mutable lists into new ArrayLists to fit the primary constructor's types.
     */
    constructor(successList: MutableList<CloudIOFile>, failList: MutableList<CloudIOErrorFile>, isCancelTask: Boolean) :
        this(ArrayList(successList), ArrayList(failList), isCancelTask)

    /**
     * These aliases return the same list objects as the primary properties.
     */
    val successList get() = successFileList
    val errorList get() = errorFileList
    val failedItems get() = errorFileList
}
