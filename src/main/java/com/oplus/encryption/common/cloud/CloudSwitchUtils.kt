package com.oplus.encryption.common.cloud

/**
 * Whether a running sync may go on: false once the sync was stopped.
 */
object CloudSwitchUtils {
    fun isSyncAllowed(): Boolean = EncryptionCloudSyncManagerProxy.getInstance().isSyncing()
}
