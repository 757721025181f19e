package account;

import com.heytap.msp.sdk.AccountSdk;
import com.heytap.usercenter.accountsdk.model.SignInAccount;

/**
 * The account signed in to the account app, as its SDK answers it now.
 */
public final class AccountManager {

    public static final class Account {
        public boolean loggedIn;
        public String token;
    }

    public static final class AccountHolder {
        public static final AccountManager instance = new AccountManager();
        public static final AccountManager INSTANCE = instance;
    }

    /** The cloud kit's interceptors reach the same manager under this name. */
    public static final class Holder {
        public static final AccountManager instance = AccountHolder.instance;
        public static final AccountManager INSTANCE = instance;
    }

    /** Asks the SDK again; the cloud kit calls it when the server says the token expired. */
    public final TokenRequester tokenRequester = callback -> callback.onResult(currentToken());

    /** The signed-in account's token and user id (both null when signed out). */
    public TokenResult currentToken() {
        TokenResult result = new TokenResult();
        AccountSdk.getSignInAccount(response -> {
            if (response.getCode() == 0 && response.getResponse() instanceof SignInAccount) {
                SignInAccount signIn = (SignInAccount) response.getResponse();
                result.token = signIn.token;
                result.uid = signIn.userInfo == null ? null : signIn.userInfo.ssoid;
            }
        });
        return result;
    }

    public Account getAccount() {
        Account account = new Account();
        // The SDK answers on the calling thread.
        AccountSdk.getSignInAccount(response -> {
            if (response.getCode() == 0 && response.getResponse() instanceof SignInAccount) {
                SignInAccount signIn = (SignInAccount) response.getResponse();
                account.loggedIn = signIn.isLogin;
                account.token = signIn.token;
            }
        });
        return account;
    }
}
