/*
 * Handles the account SDK's reply to a sign-in account lookup and passes it to an optional
 * AccountInfoCallback. A zero code means signed in, and the account's name, user name, ssoid and
 * token are forwarded. Any other code goes straight to onError, or, when needRefresh is set,
 * starts a re-sign-in through AccountSdkHelper whose result comes back through ReSignInListener.
 */
package app.account

import android.content.Context
import com.heytap.msp.bean.BizResponse
import com.heytap.msp.sdk.base.callback.Callback
import com.heytap.usercenter.accountsdk.model.SignInAccount
import com.oplus.encryption.common.EncryptionLog
import log.logWithCode

class AccountInfoFetcher(private val context: Context, private val listener: AccountInfoCallback?, private val needRefresh: Boolean): Callback {
    override fun callback(response: BizResponse) {
        val code = response.code
        logWithCode("[getAccountInfoAsync] code: ", code, "AccountInfoUtils")
        if (code == 0) {
            val account = response.response as SignInAccount
            EncryptionLog.debug("AccountInfoUtils", "[getAccountInfoAsync] account is login")
            if (listener != null) {
                listener.onAccountInfo(
                    account.userInfo.accountName,
                    account.userInfo.userName,
                    account.userInfo.ssoid,
                    account.token
                )
            }
        } else {
            EncryptionLog.debug("AccountInfoUtils", "[getAccountInfoAsync] account is not login, needRefresh: $needRefresh")
            // The re-sign-in path ends in a lookup with needRefresh false, so a failing account
            // triggers at most one re-sign-in per call.
            if (needRefresh) {
                val reSignInListener = AccountSdkHelper.ReSignInListener(listener, code)
                AccountSdkHelper.reSignInPending = false
                AccountSdkHelper.reqReSignIn(context, reSignInListener)
            } else if (listener != null) {
                listener.onError(code)
            }
        }
    }
}
