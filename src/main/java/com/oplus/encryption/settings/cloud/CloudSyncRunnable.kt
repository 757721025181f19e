/*
 * Runs one of two updates on the sync fragment: action 0 sets the device container height to the
 * window height, and any other action sets the switches to (true, false, true).
 */
package com.oplus.encryption.settings.cloud

import app.support.CommonUtils

class CloudSyncRunnable(private val action: Int,private val fragment: EncryptionCloudSyncFragment) :Runnable{
    override fun run() {
        if (action == 0) {
            fragment.deviceLayoutManager
                ?.setContainerHeight(CommonUtils.getWindowHeight(fragment.requireContext()));
        } else {
            fragment.updateSwitchesState(true, false, true)
        }
    }
}
