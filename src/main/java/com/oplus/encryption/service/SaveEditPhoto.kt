/*
 * Saves an edited photo by encrypting the edited file against the record of its source. Once both
 * inputs pass, the source record is found by the URI's last segment and a listener is built around
 * a conflated channel. The binder's encryption task then starts, and the suspended receive returns
 * the code sent. A missing input or record, or any thrown error, returns 2.
 */
package com.oplus.encryption.service

import com.oplus.encryption.common.EncryptionLog
import com.oplus.encryption.db.AppDataBase
import kotlinx.coroutines.channels.Channel
import java.util.HashMap

/** 保存编辑图片 */
internal suspend fun saveEditPhotoCoroutine(
    srcFileUri: String?,
    editPath: String?,
    binder: EncryptionBinder,
    saveType: Int
): Int {
    EncryptionLog.debug("EncryptionService", "[saveEditPhoto] start")

    // 参数校验
    if (srcFileUri.isNullOrEmpty() || editPath.isNullOrEmpty()) {
        EncryptionLog.error("EncryptionService", "[saveEditPhoto] Invalid input params")
        // 2 表示失败
        return 2
    }

    return try {
        // 1. 查找源文件信息
        val srcFileName = srcFileUri.substringAfterLast('/')
        val originalInfo = AppDataBase.instance.getFolderQueryDao().getByName(srcFileName).firstOrNull()
            ?: run {
                EncryptionLog.warn(
                    "EncryptionService",
                    "[saveEditPhoto] No record found for file: $srcFileName"
                )
                return 2
            }
        // CONFLATED keeps only the newest code, so the sender never suspends.
        val result = Channel<Int>(Channel.CONFLATED)
        // 2. 准备加密回调
        val encryptListener = CreateEncryptionListener(
            saveType, originalInfo, binder, result
        )

        // 3. 执行加密操作
        // 构建编辑文件映射，key为folderId，为空时为all
        val editFileMap = HashMap<String, List<String>?>().apply {
            put(originalInfo.folderId ?: "all", listOf(editPath))
        }
        // Here the channel is handed only to encryptListener, so the result has to come back
        // through that listener.
        binder.encryptionTaskInThread(
            editFileMap,
            null,
            originalInfo,
            saveType,
            encryptListener
        )

        // Suspends until a code arrives.
        val resultCode = result.receive().also {
            EncryptionLog.debug("EncryptionService", "[saveEditPhoto] completed with result: $it")
        }
        resultCode

    } catch (e: Throwable) {
        EncryptionLog.errorWithThrowable(
            "EncryptionService",
            "[saveEditPhoto] Error: ${e.message}",
            e
        )
        2
    }
}
