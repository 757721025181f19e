/*
 * Maps SignInResultCallback outcomes one to one onto a LoginCallback: onFailure calls
 * onLoginFailed and onSuccess calls onLoginSuccess.
 */
package com.oplus.encryption.cloud

import app.account.SignInResultCallback
import com.oplus.encryption.common.cloud.EncryptionCloudSyncManagerProxy

class SimpleCallbackAdapter(private val callback: EncryptionCloudSyncManagerProxy.LoginCallback) : SignInResultCallback {

    override fun onFailure() {
        callback.onLoginFailed()
    }

    override fun onSuccess() {
        callback.onLoginSuccess()
    }
}
