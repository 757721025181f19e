/*
 * Sets up the account SDKs once, then runs account lookups and re-sign-in requests through
 * callback objects. A failed lookup with needRefresh calls reqReSignIn, whose
 * SignInAccountCallback repeats the lookup without refresh, and ReSignInListener passes the
 * outcome on to the caller. Each entry point first calls initAccount, which needs the permission
 * check to pass. The shared flags initialized and reSignInPending live on this object.
 */
package app.account

import android.content.Context
import com.heytap.msp.sdk.AccountSdk
import com.heytap.msp.sdk.SdkAgent
import com.heytap.usercenter.accountsdk.AcExtension
import com.heytap.usercenter.accountsdk.AccountAgentClient
import com.heytap.usercenter.accountsdk.AccountSDKConfig
import com.oplus.encryption.common.EncryptionLog
import com.oplus.encryption.common.utils.AppBackgroundState
import com.oplus.encryption.common.utils.PermissionStatusUtil
import app.log.logEncryptedFlag

object AccountSdkHelper {
    @JvmStatic
    fun getAccountInfoAsync(context: Context, listener: AccountInfoCallback?, needRefresh: Boolean) {
        // If initialization fails, the listener gets neither callback, so a caller waiting on it
        // is never answered.
        if (initAccount(context)) {
            AccountSdk.getSignInAccount(
                AccountInfoFetcher(
                    context,
                    listener,
                    needRefresh
                )
            )
        } else {
            EncryptionLog.debug("AccountInfoUtils", "[getAccountInfoAsync] initAccount failed")
        }
    }

    @JvmField
    var initialized = false

    @JvmStatic
    fun initAccount(context: Context): Boolean {
        // The permission check runs before the initialized shortcut, so if permission is later
        // lost, every entry point returns early even after setup.
        if (!PermissionStatusUtil.isPermissionGranted(AppBackgroundState.getContext())) {
            EncryptionLog.debug("AccountInfoUtils", "[initAccount] without PermissionAgreed")
            return false
        }
        if (initialized) {
            return true
        }
        SdkAgent.init(context.applicationContext)
        AccountSdk.init(context.applicationContext, false)
        val config = AccountSDKConfig.Builder()
            .context(context.applicationContext)
            .env(AccountSDKConfig.ENV.ENV_RELEASE)
            .extension(accountExtension)
            .create()

        AccountAgentClient.get().init(config)
        // The flag is set only after all three SDKs are configured, so an exception during setup
        // leaves it false and the next call retries setup.
        initialized = true
        return true
    }

    @JvmStatic
    fun reqReSignIn(context: Context, listener: AccountInfoCallback?) {
        if (initAccount(context)) {
            AccountSdk.reqReSignIn(SignInAccountCallback(context, listener))
        } else {
            EncryptionLog.debug("AccountInfoUtils", "[reqReSignIn] initAccount failed")
        }
    }

    /**
     * Wraps the caller's listener during a refresh. It reaches onError both when re-sign-in fails
     * and when the repeated lookup fails; if the lookup fails with 5 and the repeated one with 7,
     * the caller gets 5.
     */
    class ReSignInListener(
        private val listener: AccountInfoCallback?,
        private val code: Int
    ) : AccountInfoCallback {
        override fun onAccountInfo(accountName: String?, userName: String?, ssoid: String?, token: String?
        ) {
            EncryptionLog.debug("AccountInfoUtils", "[getAccountInfoAsync] refreshAccountByReSignIn success")
            listener?.onAccountInfo(accountName, userName, ssoid, token)
        }

        override fun onError(errorCode: Int) {
            EncryptionLog.debug("AccountInfoUtils", "[getAccountInfoAsync] refreshAccountByReSignIn failed")
            // Reports the code of the original failed lookup, not the re-sign-in one
            listener?.onError(code)
        }
    }

    @JvmField
    var reSignInPending = false

    @JvmField
    val accountExtension: AcExtension = object : AcExtension {
        override fun isForeground(): Boolean {
            return false
        }

        override fun isShowAcPage(): Boolean {
            logEncryptedFlag("[isShowAcPage] isShowAccountLoginPage: ", reSignInPending, "AccountInfoUtils")
            return reSignInPending
        }
    }
}
