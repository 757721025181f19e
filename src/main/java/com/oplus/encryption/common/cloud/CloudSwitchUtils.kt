package com.oplus.encryption.common.cloud

import androidx.lifecycle.MutableLiveData

/**
 * Whether a running sync may go on: false once the sync was stopped. Also the cloud state the brand
 * home screen observes, joined to CloudSyncSupportUtils.
 */
object CloudSwitchUtils {
    /** The home card's sync state. */
    val cloudStateLiveData get() = CloudSyncSupportUtils.syncStateData

    /** Opening cloud sync failed (sign-in refused); reset to false once shown. */
    val cloudOpenFailLiveData get() = CloudSyncSupportUtils.loggedInFlag

    /** A cloud reset's result; 0 resets the shown state. */
    val resetLiveData = MutableLiveData<Int?>()

    /** Any value asks for a recovery and backup run. */
    val recoveryBackupLiveData = MutableLiveData<Boolean?>()

    /** Whether the next success state shows the zero-file tip. */
    @Volatile
    var showZeroFileTip = false

    fun isSyncAllowed(): Boolean = EncryptionCloudSyncManagerProxy.getInstance().isSyncing()

    fun setCloudState(state: Int) = CloudSyncSupportUtils.updateSyncState(state)
}
