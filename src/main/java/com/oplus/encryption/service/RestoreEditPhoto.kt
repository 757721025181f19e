/*
 * Restores an edited photo to its original and returns a result code. It logs a restore event,
 * finds the edit record by the URI's last segment, and checks that the record's original path
 * names an existing file with a matching original-data record. It then hands all of these to the
 * binder. The binder's answer arrives on a conflated channel, and the suspended receive returns
 * it. Each validation failure and any thrown error return 2.
 */
package com.oplus.encryption.service

import app.support.CommonUtils
import com.oplus.encryption.common.EncryptionLog
import com.oplus.encryption.common.utils.AppBackgroundState
import com.oplus.encryption.common.utils.file.joinPath
import com.oplus.encryption.db.AppDataBase
import kotlinx.coroutines.channels.Channel
import java.io.File

/** 恢复编辑图片 */
internal suspend fun restoreEditPhotoCoroutine(
    srcFileUri: String?,
    binder: EncryptionBinder
): Int {
    val applicationContext = AppBackgroundState.getContext()
    // Logged before validation, so even calls that then fail are counted with restore_type "0".
    CommonUtils.logKvEvent(
        applicationContext,
        "KVEvent",
        "operation_restore",
        hashMapOf("restore_type" to 0.toString())
    )
    // 参数校验
    if (srcFileUri.isNullOrEmpty()) {
        EncryptionLog.warn("EncryptionService", "[restoreEditPhoto] Invalid srcFileUri empty")
        // 2 表示失败
        return 2
    }
    return try {
        // CONFLATED keeps just the latest value, so a send never suspends and the receive gets the
        // last code sent.
        val result = Channel<Int>(Channel.CONFLATED)
        // 1. 查询编辑记录
        val fileName = srcFileUri.substringAfterLast('/')
        val editRecord = AppDataBase.instance.getFolderQueryDao().getByName(fileName).firstOrNull() ?: run {
            EncryptionLog.warn("EncryptionService", "[restoreEditPhoto] File not found: $fileName")
            return 2
        }

        // 2. 检查原始文件信息
        val originalPath = editRecord.fileEditOriginalPath
        if (originalPath.isNullOrEmpty()) {
            EncryptionLog.warn("EncryptionService", "[restoreEditPhoto] Missing original path")
            return 2
        }

        val originalFile = File(originalPath).takeIf { it.exists() } ?: run {
            EncryptionLog.warn("EncryptionService", "[restoreEditPhoto] Original file missing")
            return 2
        }

        // 3. 获取原始文件信息记录
        val originalInfo = AppDataBase.instance.getOriginalDataDao().queryByRootPath(originalFile.name).firstOrNull() ?: run {
            // With no original-data record matching its name, the original copy is deleted before
            // failing.
            originalFile.delete()
            EncryptionLog.warn("EncryptionService", "[restoreEditPhoto] Original record missing")
            return 2
        }

        // 4. 构建文件路径
        val destinationPath = "/data/data/com.oplus.encryption/files/encrypted/files".joinPath(originalFile.name)

        // 5. 调用Binder恢复原始文件（确保使用正确的 DataInfo 对象）
        val destInfo = AppDataBase.instance.getFolderQueryDao().getByName(originalFile.name).firstOrNull()
        // destInfo may be null when no record has the original file's name; it is passed on as is.
        binder.restoreFileAndFileInfo(
            originalInfo,
            originalFile,
            destInfo,
            File(destinationPath),
            editRecord,
            result
        )

        // Suspends until a code is sent on the channel.
        val resultCode = result.receive().also {
            EncryptionLog.debug("EncryptionService", "[restoreEditPhoto] completed with result: $it")
        }
        resultCode

    } catch (e: Throwable) {
        EncryptionLog.errorWithThrowable(
            "EncryptionService",
            "[restoreEditPhoto] Error: ${e.message}",
            e
        )
        2
    }
}
