/*
 * Forwards account SDK results to a SignInCallback, passing account info to onSignIn unchanged and
 * turning any error, whose code is discarded, into onSignInFailed.
 */
package com.oplus.encryption.cloud

import app.account.AccountInfoCallback
import com.oplus.encryption.common.cloud.EncryptionCloudSyncManagerProxy

class SecondLoginCallbackAdapter(private val callback: EncryptionCloudSyncManagerProxy.SignInCallback) : AccountInfoCallback {
    override fun onAccountInfo(accountName: String?, accountId: String?, accountKey: String?, countryCode: String?) {
        callback.onSignIn(accountName, accountId, accountKey, countryCode)
    }

    override fun onError(errorCode: Int) {
        callback.onSignInFailed()
    }

}
