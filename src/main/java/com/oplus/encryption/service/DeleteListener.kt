/*
 * Passes the final result of a delete operation into the channel it was built with. Start and
 * progress callbacks are ignored, and `folderId` is not used.
 */
package com.oplus.encryption.service

import com.oplus.encryption.IEncryptProgressListener
import com.oplus.encryption.common.EncryptionLog
import kotlinx.coroutines.channels.Channel

class DeleteListener(
    private val channel: Channel<Int>
) : IEncryptProgressListener.Stub() {
    
    override fun onStarted() {}

    override fun onProgress(progress: Int) {}

    override fun onFinished(result: Int, folderId: Int) {
        EncryptionLog.debug("EncryptionService", "[handleOverwriteCase] deleteListener onFinished $result")
        channel.trySend(result)
    }
    
}
