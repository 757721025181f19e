/*
 * Under the task's lock, adds each reported byte count to its total and sends the whole percentage
 * of totalSize to its listener.
 */
package com.oplus.encryption.brand.oneplus.safe.transfer

class TransferProgressCallback(
    private val task: OldDataTransferTask,
    private val totalSize: Long
) : (Long) -> Unit {
    override fun invoke(bytes: Long) {
        synchronized(task) {
            task.transferredBytes += bytes
            val currentProgress = ((task.transferredBytes.toFloat() / totalSize) * 100).toInt()
            task.listener.onProgress(currentProgress)
        }
    }
}
