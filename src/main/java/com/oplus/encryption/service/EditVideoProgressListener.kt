/*
 * Passes only the final result code of an encryption run into the channel; start and progress
 * callbacks do nothing.
 */
package com.oplus.encryption.service

import com.oplus.encryption.IEncryptProgressListener
import kotlinx.coroutines.channels.Channel

class EditVideoProgressListener(val channel: Channel<Int>) :
    IEncryptProgressListener.Stub() {

    override fun onStarted() = Unit

    override fun onProgress(progress: Int) = Unit

    override fun onFinished(result: Int, encryptCount: Int) {
        channel.trySend(result)
    }
}
