/*
 * Reads the last stored account hash, empty when none, and asks the account SDK for the current
 * account info, which AccountChangeCallback compares against that hash.
 */
package com.oplus.encryption.cloud

import android.content.Context
import app.account.AccountSdkHelper
import com.oplus.encryption.common.cloud.CloudSyncPrefs

/**
 * 验证账号改变回调
 *
 */

internal fun EncryptionCloudSyncManager.checkAccountChangedBody(context: Context) {
    val oldAccountUidHash = CloudSyncPrefs.getSyncPreferences(context.applicationContext)
        .getString("key_account_uid_hash", "")
    AccountSdkHelper.getAccountInfoAsync(context.applicationContext, AccountChangeCallback(oldAccountUidHash, this, context), true)
}
