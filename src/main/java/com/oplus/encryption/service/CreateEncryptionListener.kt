/*
 * Reports the outcome of an encryption run through `channel` and, after a successful run outside
 * mode 1, queues a follow-up delete. A non-zero result, or success in mode 1, is sent to `channel`
 * straight away. Otherwise a `DeleteListener` is registered in the service's shared
 * `deleteListeners` under `lock`, and an immediate `FileOperationTask` is queued for this
 * `dataInfo`. The caller's `channel`, the delete channel and the listener are then handed to
 * `handleOverwriteCase` on an IO coroutine.
 */
package com.oplus.encryption.service

import app.log.ErrorLogger
import com.oplus.encryption.IEncryptProgressListener
import com.oplus.encryption.common.EncryptionLog
import com.oplus.encryption.db.DataInfo
import com.oplus.encryption.main.model.tasks.FileOperationTask
import com.oplus.encryption.taskmanager.transfer.TransferTaskManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import utils.toRepositoryInfo

class CreateEncryptionListener(
    private val mode: Int,
    private val dataInfo: DataInfo,
    private val binder: EncryptionBinder,
    private val channel: Channel<Int>
) : IEncryptProgressListener.Stub() {
    
    /**
     * Start and progress callbacks are ignored; only the final result is passed on.
     */
    override fun onStarted() {}

    override fun onProgress(progress: Int) {}

    override fun onFinished(result: Int, folderId: Int) {
        ErrorLogger.logWithValue("[createEncryptionListener] onFinished ", result, "EncryptionService")
        // Any non-zero result is forwarded whatever the mode, so a failed run never queues the
        // delete task.
        if (result != 0) {
            channel.trySend(result)
        } else {
            when (mode) {
                // In mode 1 a successful run needs no follow-up, so 0 goes to the receiver
                // unchanged.
                1 -> {
                    channel.trySend(result)
                }
                else -> {
                    with(binder.service) {
                        // CONFLATED keeps only the newest value, so `trySend` never fails for lack
                        // of capacity, and a later send replaces an unread one.
                        val deleteChannel = Channel<Int>(Channel.CONFLATED)
                        val folderIds = listOf(2)
                        val source = listOf(dataInfo.toRepositoryInfo())
                        val deleteListener = DeleteListener(deleteChannel)

                        // The listener is added under the service's `lock` before the task is
                        // queued, and the same lock guards its removal if queuing fails.
                        synchronized(lock) {
                            deleteListeners.add(deleteListener)
                        }
                        // When `addImmediateTask` returns false, the listener is unregistered and
                        // 2 is pushed into `deleteChannel`, so that channel still carries a result
                        // for `handleOverwriteCase`.
                        if (!TransferTaskManager.instance
                                .addImmediateTask(
                                    FileOperationTask(
                                        applicationContext,
                                        source,
                                        folderIds,
                                        true
                                    )
                                )
                        ) {
                            synchronized(lock) {
                                deleteListeners.remove(deleteListener)
                            }
                            EncryptionLog.debug("EncryptionService", "[handleOverwriteCase] deleteTask add failed")
                            deleteChannel.trySend(2)
                        }

                        // The scope is created fresh and tied to no lifecycle; `onFinished`
                        // returns without waiting for `handleOverwriteCase`.
                        CoroutineScope(Dispatchers.IO).launch {
                            handleOverwriteCase(channel, deleteChannel, deleteListener)
                        }
                    }
                }

            }
        }
    }
    
}
