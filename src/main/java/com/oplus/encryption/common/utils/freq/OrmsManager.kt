/*
 * Requests and clears a storage performance scene through an OplusResourceManager that is obtained
 * lazily on first use. setSceneAction stores the id the manager returns, and release clears that
 * id and then resets it to -1. So release does real work only after a setSceneAction call that
 * succeeded.
 */
package com.oplus.encryption.common.utils.freq

import com.oplus.encryption.common.EncryptionLog
import com.oplus.orms.OplusResourceManager
import com.oplus.orms.info.OrmsSaParam

class OrmsManager : PerformanceInterface {
    companion object {
        private const val TAG = "OrmsManager"
        val INSTANCE: OrmsManager by lazy { OrmsManager() }
    }

    private var sceneActionId = -1L

    /**
     * If getInstance throws, lazy caches the null and never retries, so every later call through
     * mOrmsManager does nothing.
     */
    private val mOrmsManager: OplusResourceManager? by lazy {
        try {
            OplusResourceManager.getInstance(OrmsManager::class.java)
        } catch (e: Exception) {
            EncryptionLog.warn(TAG, "mOrmsManager INIT error: $e")
            null
        }
    }

    override fun setSceneAction(action: String) {
        EncryptionLog.debug(TAG, "setSceneAction")
        var sceneAction = -1L
        try {
            mOrmsManager?.run {
                sceneAction = ormsSetSceneAction(OrmsSaParam("ORMS_SYSTEM_SCENE_STORAGE", action, 300000))
            }
        } catch (e: Exception) {
            EncryptionLog.warn(TAG, "setSceneAction error: $e")
        }
        // A second call before release overwrites the stored id, so release clears only the latest
        // scene.
        sceneActionId = sceneAction
    }

    override fun release() {
        EncryptionLog.debug(TAG, "innerRelase")
        if (sceneActionId > -1L) {
            try {
                mOrmsManager?.ormsClrSceneAction(sceneActionId)
            } catch (e: Exception) {
                EncryptionLog.warn(TAG, "innerRelase error: $e")
            }
        }
        sceneActionId = -1L
    }
}
