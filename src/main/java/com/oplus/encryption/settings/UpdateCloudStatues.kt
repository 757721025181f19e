/*
 * Checks on the IO dispatcher whether cloud sync is supported, and posts that value to the enabled
 * state only when it differs. `postValue` is needed because this code runs off the main thread.
 */
package com.oplus.encryption.settings

import com.oplus.encryption.common.cloud.CloudSyncSupportUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun UnlockStateViewModel.updateCloudStatues() {
    withContext(Dispatchers.IO) {
        val isSyncSupported = CloudSyncSupportUtils.isCloudSyncSupported()
        if (getEnabledState().value != isSyncSupported) {
            getEnabledState().postValue(isSyncSupported)
        }
    }
}
