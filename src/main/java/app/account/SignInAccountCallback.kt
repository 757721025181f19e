/*
 * Handles the result of a re-sign-in request. A zero code starts a fresh account lookup with
 * needRefresh false, so no further re-sign-in follows, and any other code goes to the listener's
 * onError.
 */
package app.account

import android.content.Context
import com.heytap.msp.bean.BizResponse
import com.heytap.msp.sdk.base.callback.Callback
import com.oplus.encryption.common.EncryptionLog
import log.logWithCode

class SignInAccountCallback(private val context: Context, private val listener: AccountInfoCallback?) : Callback {
    override fun callback(response: BizResponse) {
        val code = response.code
        logWithCode("[reqSignInAccount] code: ", code, "AccountInfoUtils")
        if (code == 0) {
            AccountSdkHelper.getAccountInfoAsync(context, listener, false)
        } else {
            EncryptionLog.debug("AccountInfoUtils", "[reqSignInAccount]  is not login")
            if (listener != null) {
                listener.onError(code)
            }
        }
    }
}
