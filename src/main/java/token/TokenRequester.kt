package token

import com.heytap.cloudkit.libcommon.provider.LogoutDeleteDataResult

/**
 * What the cloud kit asks of the app's account side: the token, a new sign-in, and clearing on logout.
 */
interface TokenRequester {
    fun handleCallback(callback: TokenCallback?)
    fun requestToken(callback: TokenResultCallback)
    fun requestReSignIn(callback: TokenResultCallback)
    fun deleteDataOnLogout(clear: Boolean): LogoutDeleteDataResult
}
