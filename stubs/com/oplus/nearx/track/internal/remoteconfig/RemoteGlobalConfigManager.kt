// Stand-in for the track SDK's global config holder: the backup upload domains of the global config product.
package com.oplus.nearx.track.internal.remoteconfig

import com.oplus.nearx.track.internal.remoteconfig.control.GlobalConfigControl

internal object RemoteGlobalConfigManager {
    @Volatile
    var globalConfigControl: GlobalConfigControl? = null

    var globalConfig: GlobalConfigControl?
        get() = globalConfigControl
        set(value) { globalConfigControl = value }

    @Volatile
    var bizBackupDomain: String = ""

    @Volatile
    var techBackupDomain: String = ""

    val bizBackupHost: String get() = bizBackupDomain

    val techBackupHost: String get() = techBackupDomain

    /** The backup host of balance uploads (business data). */
    fun getBackUpload(): String = bizBackupDomain

    /** Starts the global config of the given environment and keeps the backup domains it hands. */
    fun releaseGlobalConfig(isTestDevice: Boolean) {
        globalConfigControl = GlobalConfigControl(isTestDevice).apply {
            subscribeGlobalConfig { entities ->
                entities.forEach {
                    when (it.key) {
                        "bizBackupDomain" -> bizBackupDomain = it.value
                        "techBackupDomain" -> techBackupDomain = it.value
                    }
                }
            }
        }
    }
}
