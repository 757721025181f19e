package com.oplus.encryption.service

import com.oplus.encryption.common.EncryptionLog
import com.oplus.encryption.db.DataInfo
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.withContext

/**
 * Suspends until the listener sends a result and returns that value. Any throw along the way, other
 * than cancellation, is logged and reported as 2.
 */
internal suspend fun EncryptionBinder.saveEditVideoResult(editPath: String, srcFileUri: String): Int = try {
    val originalFile: DataInfo? = withContext(Dispatchers.IO) { findOriginalFile(srcFileUri) }
    val channel = Channel<Int>(1)
    val listener = EditVideoProgressListener(channel)
    // With no source record, the edited path is grouped under the "all" key.
    val uids = hashMapOf<String, List<String>?>((originalFile?.folderId ?: "all") to listOf(editPath))
    encryptionTaskInThread(uids, backupInfo = originalFile, listener = listener)
    val result = channel.receive()
    EncryptionLog.debug("EncryptionService", "[saveEditVideo] completed with result: $result")
    result
} catch (e: CancellationException) {
    throw e
} catch (e: Throwable) {
    EncryptionLog.errorWithThrowable("EncryptionService", "[saveEditVideo] Error: ${e.message}", e)
    2
}
