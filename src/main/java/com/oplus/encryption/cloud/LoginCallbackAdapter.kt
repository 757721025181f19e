/*
 * Forwards account SDK results to a SignInCallback: account info goes to onSignIn unchanged, and
 * any error becomes onSignInFailed with its code dropped.
 */
package com.oplus.encryption.cloud

import app.account.AccountInfoCallback
import com.oplus.encryption.common.cloud.EncryptionCloudSyncManagerProxy

class LoginCallbackAdapter(private val callback: EncryptionCloudSyncManagerProxy.SignInCallback) : AccountInfoCallback {
    override fun onAccountInfo(accountName: String?, accountId: String?, accountKey: String?, countryCode: String?) {
        callback.onSignIn(accountName, accountId, accountKey, countryCode)
    }

    override fun onError(errorCode: Int) {
        callback.onSignInFailed()
    }

}
