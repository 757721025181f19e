package com.oplus.encryption.cloud.cloudkit

import app.account.AccountInfoCallback
import token.TokenResult
import token.TokenResultCallback

/**
 * Does the same conversion as ServiceCallbackAdapter for an TokenResultCallback callback. The error code is
 * dropped, and only success false is reported.
 */
internal class RoomCallbackAdapter(callback: TokenResultCallback) :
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
