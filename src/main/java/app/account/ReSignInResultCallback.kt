/*
 * Clears reSignInPending on every sign-in result, then sends a zero code to onSuccess and any
 * other code to onFailure on the optional listener, which it stores as a SignInResultCallback.
 */
package app.account

import com.heytap.msp.bean.BizResponse
import com.heytap.msp.sdk.base.callback.Callback
import com.oplus.encryption.cloud.SimpleCallbackAdapter
import com.oplus.encryption.common.EncryptionLog

class ReSignInResultCallback(listener: SimpleCallbackAdapter?) : Callback {
    private val listener: SignInResultCallback? = listener

    override fun callback(response: BizResponse) {
        AccountSdkHelper.reSignInPending = false
        EncryptionLog.debug("AccountInfoUtils", "[reqSignInAccount] code: ${response.code}")
        if (response.code == 0) {
            listener?.onSuccess()
        } else {
            listener?.onFailure()
        }
    }
}
