/*
 * Gives CloudSyncController calls one process-wide entry that forwards each call to an
 * implementation chosen at run time. On first use the app's manifest meta-data is read, the class
 * named under "cloud_state_manager" is loaded by reflection, and the result is kept for later
 * calls. If the meta-data, the key or the class is missing, the service stays null. Each call then
 * does nothing, and hasService returns false.
 */
package com.oplus.encryption.main.cloud

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import com.oplus.encryption.common.EncryptionLog
import com.oplus.encryption.common.utils.AppBackgroundState
import cloudsync.CloudSyncController

class CloudStateManagerProxy private constructor() : CloudSyncController {

    // 从应用 meta-data 中读取实现类名并反射创建实例
    private val serviceLazy = lazy {
        val context: Context = AppBackgroundState.getContext()
        var applicationInfo: ApplicationInfo? = null
        var cloudSyncController: CloudSyncController? = null
        try {
            val packageManager =
                context.packageManager.getApplicationInfo(context.packageName, 128)
            if (packageManager != null) {
                applicationInfo = packageManager
            }
        } catch (e: PackageManager.NameNotFoundException) {
            EncryptionLog.error(
                "CloudStateManagerProxy",
                "[cloudStateManagerService] parse meta_data error=$e"
            )
        }
        val listKey = applicationInfo?.metaData?.get("cloud_state_manager")?.let {
            it.toString()
        }
        listKey?.run {
            try {
                // The named class must implement CloudSyncController and have a no-argument
                // constructor.
                cloudSyncController = Class.forName(this).newInstance() as CloudSyncController
            } catch (e: ClassNotFoundException) {
                EncryptionLog.error("CloudStateManagerProxy", "[cloudStateManagerService] init ICloudStateManager error: $e")
            }
        }
        cloudSyncController
    }

    /**
     * Like the other overrides, this call is skipped when no implementation was loaded.
     */
    override fun registerCloudStatusListener(listener: (CloudSyncController.SyncStateResult) -> Unit) {
        getService()?.registerCloudStatusListener(listener)
    }

    override fun unRegisterCloudStatusListener(listener: (CloudSyncController.SyncStateResult) -> Unit) {
        getService()?.unRegisterCloudStatusListener(listener)
    }

    override fun releaseSyncCloud() {
        getService()?.releaseSyncCloud()
    }

    override fun startSyncBackupAfterRecovery() {
        getService()?.startSyncBackupAfterRecovery()
    }

    /**
     * The first call runs the lookup; Kotlin's lazy then caches the result, null included, so a
     * failed lookup is not tried again.
     */
    fun getService(): CloudSyncController? {
        return serviceLazy.value
    }

    companion object {
        /**
         * Default lazy is synchronized, so concurrent first calls share one instance.
         */
        private val instanceLazy = lazy { CloudStateManagerProxy() }

        val instance: CloudStateManagerProxy
            get() = instanceLazy.value
    }

    fun hasService(): Boolean {
            return getService() != null
        }
}
