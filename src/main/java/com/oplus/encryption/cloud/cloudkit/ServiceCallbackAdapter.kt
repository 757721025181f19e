/*
 * Converts account-info callbacks into TokenResult reports. Received info becomes a success
 * carrying the token and user id, and an error becomes a failure without the error code. The first
 * two info values are not used.
 */
package com.oplus.encryption.cloud.cloudkit

import app.account.AccountInfoCallback
import token.TokenResult
import token.TokenResultCallback

internal class ServiceCallbackAdapter(callback: TokenResultCallback) :
    AccountInfoCallback {
    private val callback: TokenResultCallback = callback

    override fun onAccountInfo(first: String?, second: String?, userId: String?, token: String?) {
        val tokenResult = TokenResult()
        tokenResult.setSuccess(true)
        tokenResult.setToken(token)
        tokenResult.setUserId(userId)
        callback.onTokenResult(tokenResult)
    }

    override fun onError(errorCode: Int) {
        val tokenResult = TokenResult()
        tokenResult.setSuccess(false)
        callback.onTokenResult(tokenResult)
    }
}
