/*
 * Runs upgrade work, checks folder access, normalises timestamps to milliseconds and resolves an
 * encrypted file's real name on disk. runUpdateWork reads the class name of the upgrade work from
 * the app's manifest meta-data, creates that class by reflection and passes it the old and new
 * version. The functions do not depend on each other and share only the log tag.
 * correctEncryptionName makes every File through newFile and may rename an existing file, but it
 * never creates a new one.
 */
package com.oplus.encryption.common.update

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import com.oplus.encryption.common.EncryptionLog
import java.io.File

private const val TAG = "UpdateUtils"

/**
 * 读取 meta_data 中 update_work 指定的 IUpdateWork 实现并执行升级
 */
fun runUpdateWork(context: Context, oldVersion: Int, newVersion: Int) {
    EncryptionLog.debug(TAG, "[update] oldVersion=$oldVersion, newVersion=$newVersion")
    // updateWork stays null when the meta-data or the class lookup fails, so the safe call at the
    // end skips the work.
    var updateWork: UpdateProgressListener? = null
    // If the package is not found, the error is logged and metaData becomes null, so nothing more
    // happens.
    val metaData: Bundle? = try {
        context.packageManager.getApplicationInfo(
            context.packageName, PackageManager.GET_META_DATA
        )?.metaData
    } catch (e: PackageManager.NameNotFoundException) {
        EncryptionLog.error(
            TAG,
            "[update] parse meta_data error=$e"
        )
        null
    }

    metaData?.let {
        // The "update_work" value is used as a fully qualified class name; if the key is absent,
        // no upgrade work runs.
        metaData.get("update_work")?.toString()?.run {
            try {
                // The named class needs a no-argument constructor and must implement
                // UpdateProgressListener.
                updateWork = Class.forName(this).newInstance() as UpdateProgressListener
            } catch (e: ClassNotFoundException) {
                EncryptionLog.error(TAG, "[update] init IUpdateWork error: $e")
            }

            updateWork?.onUpdateProgress(context, oldVersion, newVersion)
        }
    }
}

/**
 * correctEncryptionName creates every File through this function.
 */
fun newFile(path: String): File = File(path)

/**
 * A missing folder needs no repair; an existing one is fixed once the app can list and write it.
 */
fun isPermissionFixed(file: File): Boolean =
    !file.exists() || (file.canRead() && file.canWrite() && file.canExecute())

/**
 * 将各种格式的时间戳规范化成毫秒（ ms1970 ）
 * 判断时间戳是 s1970 或 ms1970 或 us1970
 *
 * @param timestamp 时间戳
 */
fun normalizeTimestamp(timestamp: Long): Long {
    // Zero and negative values are returned unchanged.
    if (timestamp <= 0) return timestamp
    // For example, 1_700_000_000 is seconds and becomes 1_700_000_000_000; 1_700_000_000_000_000
    // is microseconds and becomes 1_700_000_000_000; 1_700_000_000_000 is milliseconds and is
    // returned as is.
    return when {
        // 早于约 2000 年的毫秒值，按秒处理
        timestamp < 946_656_000_000L     -> timestamp * 1_000
        // 不小于 1e14，按微秒处理
        timestamp > 99_999_999_999_999L -> timestamp / 1_000
        else                             -> timestamp
    }
}

/**
 * 规范文件名称，加密文件名称可能缺少后缀，需要判断文件存在并补全
 * 1. 返回名称的文件必须存在
 * 2. 禁止生成新的文件
 */
fun correctEncryptionName(
    path: String, encryptionName: String?, encryptionExt: String?
): String? {
    return when {
        encryptionName.isNullOrEmpty() -> {
            EncryptionLog.error(
                TAG, "[correctEncryptionNameWithExtension] return null! encryptionName is empty"
            )
            null
        }

        else                           -> {
            // Starts as directory plus name and is rewritten below when the extension must be
            // appended.
            var encryptionPath = "$path${File.separator}$encryptionName"
            val encryptionFile = newFile(encryptionPath)
            val extName = encryptionFile.extension
            // Only the text after the last dot of encryptionExt is kept, so ".jpg" and "a.jpg"
            // both give "jpg", while "jpg" with no dot gives "" and falls into the no-extension
            // branch.
            val extNameNoneDot = encryptionExt?.run { newFile(this).extension } ?: ""
            // 例 encryptionPath = dirPath + xxx
            val pathWithoutExt = if (extName.isNotEmpty()) {
                // 名称自带后缀：无后缀的文件为 dirPath + 去掉后缀的名称
                "$path${File.separator}${encryptionFile.nameWithoutExtension}"
            } else if (extName.isEmpty() && extNameNoneDot.isNotEmpty()) {
                // 名称无后缀且 extNameNoneDot = yyy：带后缀的文件为 dirPath + xxx.yyy
                encryptionPath = "$path${File.separator}${encryptionName}.$extNameNoneDot"
                "$path${File.separator}$encryptionName"
            } else {
                // 均无后缀：只判断文件是否存在
                if (newFile(encryptionPath).exists()) {
                    // Returns the name as passed, with no rename.
                    return encryptionName
                } else {
                    EncryptionLog.errorKeyed(
                        TAG,
                        "[correctEncryptionNameWithExtension] return null! encryptionPath has no ext and file is not exists:",
                        encryptionPath
                    )
                    return null
                }
            }
            // 获得 fileWithoutExt、fileWithExt
            val fileWithoutExt = newFile(pathWithoutExt)
            val fileWithExt = newFile(encryptionPath)
            val isFileWithoutExtExists = fileWithoutExt.exists()
            val isFileWithExtExists = fileWithExt.exists()

            when {
                !isFileWithoutExtExists && isFileWithExtExists -> {
                    fileWithExt.name
                }

                isFileWithoutExtExists && !isFileWithExtExists -> {
                    // When only the bare file exists, it is renamed to carry the extension. If the
                    // rename fails, its own name is returned, so the caller still gets a file that
                    // exists.
                    if (fileWithoutExt.renameTo(fileWithExt)) {
                        fileWithExt.name
                    } else {
                        fileWithoutExt.name
                    }
                }

                // When both files exist, nothing is renamed and the name is returned exactly as
                // the caller passed it.
                isFileWithoutExtExists && isFileWithExtExists  -> {
                    encryptionName
                }

                else                                           -> {
                    EncryptionLog.error(
                        TAG,
                        "[cleanPathAndFile] return null! fileWithoutExt and fileWithExt are not exist"
                    )
                    null
                }
            }
        }
    }
}
