/*
 * Clears the decrypted temp_browser folder on an IO coroutine, guarded by the shared mutex so that
 * only one cleanup runs at a time. Subdirectories are removed outright. Each plain file is checked
 * against the item database: it is deleted when no record matches, and otherwise only the share
 * paths of recycled items are removed. The folder itself is deleted only when no matching record
 * is still unrecycled.
 */
package com.oplus.encryption.common.utils

import com.oplus.encryption.common.EncryptionLog
import com.oplus.encryption.common.utils.file.deleteFileOrDirectory
import com.oplus.encryption.db.AppDataBase
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

object MutexUtil {

    /**
     * Shared lock; deleteTempFolder takes it with tryLock, so an overlapping call logs a warning
     * and skips instead of waiting.
     */
    val mutex = Mutex()

    /**
     * delete temp file in folder decrypted/temp_***
     */
    fun deleteTempFolder(){
        CoroutineScope(Dispatchers.IO).launch {
            // can't use withLock, here is noblock method
            if (mutex.tryLock()) {
                try {
                    // Becomes true when any database item found for a file has a recycle status
                    // other than 1, which keeps the parent folder in place.
                    var isExistNotRecycled = false
                    val folder = File("/data/data/com.oplus.encryption/files/decrypted/temp_browser")
                    folder.listFiles()?.forEach {
                        if (it.isDirectory) {
                            it.deleteRecursively()
                        } else {
                            val fileList = AppDataBase.itemDao.getItemsByFolder(it.absolutePath)
                            if (fileList.isEmpty()) {
                                it.delete()
                            } else {
                                fileList.forEach { item ->
                                    if (item.fileRecycleStatus != 1){
                                        isExistNotRecycled = true
                                    } else {
                                        (item.fileShareName ?: "").deleteFileOrDirectory()
                                    }
                                }
                            }
                        }
                    }
                    if (!isExistNotRecycled) {
                        // delete temp folder
                        "/data/data/com.oplus.encryption/files/decrypted/temp_browser".deleteFileOrDirectory()
                    }
                } finally {
                    // Unlocking in finally releases the lock even if file or database work throws;
                    // otherwise every later call would fall into the warning branch.
                    mutex.unlock()
                }
            } else {
                EncryptionLog.warn("MutexUtil", "[deleteTargetFile] coroutine is already running")
            }

        }
    }
}
