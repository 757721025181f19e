/*
 * Plain gallery encryption: all source paths go under the single "all" destination key, and
 * encryptionTaskInThread gets no new folder records.
 */
package com.oplus.encryption.service

import com.oplus.encryption.IEncryptProgressListener

import java.util.HashMap

suspend fun EncryptionBinder.encryptionTasksCoroutine(
    pathList: List<String>?,
    listener: IEncryptProgressListener?,
) {
    // 普通图库加密流程
    val pathToFolderMap = HashMap<String, List<String>?>() //key：目标文件夹id， value：源文件列表
    pathToFolderMap["all"] = pathList
    encryptionTaskInThread(pathToFolderMap, null, null, listener = listener)
}
