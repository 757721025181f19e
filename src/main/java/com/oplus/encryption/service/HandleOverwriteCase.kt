/*
 * Suspends until a delete result arrives, forwards it without suspending, then unregisters the
 * delete listener under the service's shared lock.
 */
package com.oplus.encryption.service

import kotlinx.coroutines.channels.Channel

suspend fun EncryptionService.handleOverwriteCase(
    channel: Channel<Int>,
    deleteProgressChannel: Channel<Int>,
    deleteListener: DeleteListener
) {
    val resultCode = deleteProgressChannel.receive()
    channel.trySend(resultCode)
    synchronized(lock) { deleteListeners.remove(deleteListener) }
}
