package cloudsync

/**
 * The cloud state manager the app loads by the class name in the manifest meta-data
 * `cloud_state_manager`.
 */
interface CloudSyncController {

    /** A state code, or for a finished sync with errors the download and upload error counts. */
    data class SyncStateResult(val code: Int, val extra: Int = 0)

    fun registerCloudStatusListener(listener: (SyncStateResult) -> Unit)

    fun unRegisterCloudStatusListener(listener: (SyncStateResult) -> Unit)

    fun releaseSyncCloud()

    fun startSyncBackupAfterRecovery()
}
