/*
 * Implements PerformanceInterface as a no-op: setSceneAction and release only write an error log
 * and never request or clear any performance scene, so callers may invoke them in any order.
 */
package com.oplus.encryption.common.utils.freq

import com.oplus.encryption.common.EncryptionLog

internal class HypnusPerfManager : PerformanceInterface {
    companion object {
        private const val TAG = "HypnusPerfManager"
        private val INSTANCE: HypnusPerfManager by lazy { HypnusPerfManager() }
    }

    override fun setSceneAction(action: String) {
        EncryptionLog.error(TAG, "[setSceneAction] do nothing! It is an Oplus version that >= OS12")
    }

    override fun release() {
        EncryptionLog.error(TAG, "[releasePerformanceManager] do nothing! It is an Oplus version that >= OS12")
    }
}
