/*
 * Supplies tokens to the cloud SDK by routing token and re-sign-in requests to AccountSdkHelper
 * and adapting the account callbacks into TokenResultCallback results. The context field must be
 * set before either request runs, or the lateinit read throws.
 */
package com.oplus.encryption.cloud.cloudkit

import app.account.AccountSdkHelper
import android.content.Context
import token.TokenResultCallback
import com.heytap.cloudkit.libcommon.provider.LogoutDeleteDataResult
import token.TokenCallback
import token.TokenRequester

public class CloudDataProvider : TokenRequester {
    override fun handleCallback(callback: TokenCallback?) {
        //空实现
    }

    lateinit var context: Context

    override fun requestToken(callback: TokenResultCallback) {
        val accountInfoCallback = ServiceCallbackAdapter(callback)
        AccountSdkHelper.getAccountInfoAsync(context, accountInfoCallback, false)
    }

    override fun requestReSignIn(callback: TokenResultCallback) {
        val accountInfoCallback = RoomCallbackAdapter(callback)
        AccountSdkHelper.reqReSignIn(context, accountInfoCallback)
    }

    /**
     * Ignores clear and returns a fixed result without deleting any data.
     */
    override fun deleteDataOnLogout(clear: Boolean): LogoutDeleteDataResult {
        val deleteDataResult = LogoutDeleteDataResult(0, "")
        return deleteDataResult;
    }
}
