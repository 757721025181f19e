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
