/*
 * Compares the SHA-512 hex of the account key from the account SDK with the hash stored at the
 * previous check. When a different account has replaced a known one, it clears local cloud data
 * through the manager, then stores the new hash. On error code 1001, if a hash was stored, it
 * clears data as a logout.
 */
package com.oplus.encryption.cloud

import android.content.Context
import android.content.SharedPreferences
import app.account.AccountInfoCallback
import app.dbutil.EncryptionUtils
import com.oplus.encryption.cloud.utils.EncryptionLogger
import com.oplus.encryption.common.cloud.CloudSyncPrefs

class AccountChangeCallback(
    private val oldAccountUidHash: String?,
    private val manager: EncryptionCloudSyncManager,
    private val context: Context
) : AccountInfoCallback {
    override fun onAccountInfo(
        accountName: String?,
        accountId: String?,
        accountKey: String?,
        countryCode: String?
    ) {
        val hash: String = EncryptionUtils.sha512Hex(accountKey)
        // An empty stored hash means there was no earlier account, so a first sign-in only saves
        // the hash and keeps the data.
        if (!oldAccountUidHash.isNullOrEmpty() && oldAccountUidHash != hash) {
            EncryptionLogger.debug("EncryptionCloudSyncManager", "[checkAccountChanged] new account")
            val applicationContext = context.applicationContext
            manager.clearDataByAccountChanged(applicationContext, false)
        }
        if (oldAccountUidHash != hash) {
            val editor: SharedPreferences.Editor =
                CloudSyncPrefs.getSyncPreferences(context.applicationContext).edit()
            editor.putString(
                "key_account_uid_hash",
                hash
            )
            editor.apply()
        }
    }

    override fun onError(errorCode: Int) {
        if ("1001" == errorCode.toString()) {
            if (!oldAccountUidHash.isNullOrEmpty()) {
                EncryptionLogger.debug("EncryptionCloudSyncManager", "[checkAccountChanged] account logout")
                manager.clearDataByAccountChanged(context, true)
            }
        }
    }
}
