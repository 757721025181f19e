/*
 * Forwards setSceneAction and release to OrmsManager.INSTANCE, the only implementation it selects;
 * copyCutActionLazy just supplies a fixed action string for callers.
 */
package com.oplus.encryption.common.utils.freq

object PerformanceManager {
    val copyCutActionLazy: Lazy<String> = lazy { "ORMS_ACTION_FILE_COPY_CUT" }
    private val mPerformanceInterface: PerformanceInterface by lazy {
            OrmsManager.INSTANCE
    }

    fun setSceneAction(action: String) {
        mPerformanceInterface.setSceneAction(action)
    }

    fun release() {
        mPerformanceInterface.release()
    }
}
