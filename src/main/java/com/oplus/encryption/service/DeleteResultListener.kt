/*
 * Acts as a binder progress listener for a delete operation. Start and progress callbacks are
 * ignored; on finish it records a pending image-edit event pairing the file's name with the media
 * item's title, then hands the result code to the channel.
 */
package com.oplus.encryption.service

import com.oplus.encryption.IEncryptProgressListener
import com.oplus.encryption.common.EncryptionLog
import com.oplus.encryption.common.repository.MediaItemInfo
import imageevent.ImageEditEventHolder

import java.io.File

import kotlinx.coroutines.channels.Channel

private const val TAG = "EncryptionService"

class DeleteResultListener(
    private val file: File,
    private val repositoryItem: MediaItemInfo,
    private val channel: Channel<Int>
) : IEncryptProgressListener.Stub() {
        override fun onStarted() {}

        override fun onProgress(p0: Int) {}

        override fun onFinished(resultCode: Int, failedCount: Int) {
            ImageEditEventHolder.pendingEvent.set(
                ImageEditEventHolder.ImageEditEvent(
                    file.name,
                    repositoryItem.title
                )
            )
            EncryptionLog.debug(TAG, "[processRestoreResult] delete result $resultCode")
            // trySend never suspends inside this binder callback; if the channel is closed or has
            // no room, the result code is dropped.
            channel.trySend(resultCode)
        }
}
