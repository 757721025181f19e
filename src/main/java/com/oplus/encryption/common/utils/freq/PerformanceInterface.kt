/*
 * Contract for requesting a performance scene by action name and releasing it afterwards.
 */
package com.oplus.encryption.common.utils.freq

interface PerformanceInterface {
    fun setSceneAction(action: String)
    fun release()
}
