// Stand-in for the account app (sign-in): answers signed in or not as a test sets it.
package com.heytap.msp.sdk;

import android.content.Context;

import com.heytap.msp.bean.BizResponse;
import com.heytap.msp.sdk.base.callback.Callback;
import com.heytap.usercenter.accountsdk.model.SignInAccount;

public final class AccountSdk {
    /** Code of every request while no account is signed in. */
    public static final int CODE_NOT_SIGNED_IN = 30001001;

    private static volatile SignInAccount signedInAccount;
    private static volatile boolean initialized;

    private AccountSdk() {}

    public static void init(Context context, boolean debug) {
        initialized = context != null;
    }

    /** Signs the given account in; null signs out. */
    public static void setSignedInAccount(SignInAccount account) {
        signedInAccount = account;
    }

    public static void getSignInAccount(Callback callback) {
        callback.callback(result());
    }

    public static void reqSignInAccount(Callback callback) {
        callback.callback(result());
    }

    public static void reqReSignIn(Callback callback) {
        callback.callback(result());
    }

    private static BizResponse result() {
        SignInAccount account = signedInAccount;
        if (!initialized || account == null) {
            return new BizResponse(CODE_NOT_SIGNED_IN, "not signed in", null);
        }
        return new BizResponse(0, "success", account);
    }
}
