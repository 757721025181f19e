/*
 * Saves the SHA-512 hex of the current account key into the sync preferences, under the key that
 * account change checks read, without comparing it to any earlier value; failures are only logged
 * and leave the stored hash unchanged.
 */
package com.oplus.encryption.cloud

import android.content.Context
import android.content.SharedPreferences
import app.account.AccountInfoCallback
import app.dbutil.EncryptionUtils
import com.oplus.encryption.cloud.utils.EncryptionLogger
import com.oplus.encryption.common.cloud.CloudSyncPrefs

class AccountUidHashCallback(private val context: Context) : AccountInfoCallback {
    override fun onAccountInfo(
        accountName: String?,
        accountId: String?,
        accountKey: String?,
        countryCode: String?
    ) {
        EncryptionLogger.debug("EncryptionCloudSyncManager", "[saveCurrentAccountUidHash] onSuccess")
        val uidHash : String = EncryptionUtils.sha512Hex(accountKey)
        val editor: SharedPreferences.Editor =
            CloudSyncPrefs.getSyncPreferences(context.applicationContext).edit()
        editor.putString(
            "key_account_uid_hash",
            uidHash
        )
        // apply updates the in-memory preferences at once and writes to disk in the background.
        editor.apply()
    }

    override fun onError(errorCode: Int) {
        EncryptionLogger.debug("EncryptionCloudSyncManager", "[saveCurrentAccountUidHash] onFailed code: $errorCode")
    }

}
