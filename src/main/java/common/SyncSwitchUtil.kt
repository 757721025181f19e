package common

import android.content.Context
import com.oplus.encryption.common.cloud.EncryptionCloudSyncManagerProxy

/**
 * Whether the cloud app may close the sync switch: not while a sync is running.
 */
object SyncSwitchUtil {
    @JvmStatic
    fun canCloseSyncSwitch(context: Context): Boolean = !EncryptionCloudSyncManagerProxy.getInstance().isSyncing()
}
