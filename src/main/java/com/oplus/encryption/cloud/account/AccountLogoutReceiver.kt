/*
 * Listens for account-logout broadcasts. When the intent action matches one of three logout
 * actions, it asks the cloud sync manager proxy to clear account-bound data.
 */
package com.oplus.encryption.cloud.account

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.oplus.encryption.cloud.utils.EncryptionLogger
import com.oplus.encryption.common.cloud.EncryptionCloudSyncManagerProxy

internal class AccountLogoutReceiver : BroadcastReceiver() {
    companion object {
        private const val TAG = "AccountLogoutReceiver"
    }

    override fun onReceive(context: Context, intent: Intent) {
        val action: String? = intent.action;
        // Any other action, including a null one, is ignored.
        if ("com.oppo.usercenter.account_logout" == action || "com.heytap.usercenter.account_logout" == action || "com.heytap.msp.usercenter.account_logout" == action) {
            EncryptionLogger.debug(TAG, "[onReceive] Account logout")
            EncryptionCloudSyncManagerProxy.getInstance().clearDataByAccountChanged(context, true)
        }
    }
}
