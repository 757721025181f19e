package account;

import com.heytap.msp.sdk.AccountSdk;
import com.heytap.usercenter.accountsdk.model.SignInAccount;
import com.oplus.encryption.cloud.cloudkit.CloudDataProvider;
import com.oplus.encryption.common.utils.AppBackgroundState;

import java.util.concurrent.CompletableFuture;

import token.TokenCallback;
import token.TokenRequester;
import token.TokenResult;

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

    /** The app's token source; the cloud kit asks it again when the server says the token expired. */
    public final TokenRequester tokenRequester = newProvider();

    private static CloudDataProvider newProvider() {
        CloudDataProvider provider = new CloudDataProvider();
        provider.setContext(AppBackgroundState.getContext());
        return provider;
    }

    /** The signed-in account's token and user id as the token source answers them (both null when signed out). */
    public TokenResult currentToken() {
        CompletableFuture<TokenResult> future = new CompletableFuture<>();
        tokenRequester.requestToken(new TokenCallback(future));
        // The SDK answers on the calling thread; no answer (account SDK not set up) reads as signed out.
        return future.getNow(new TokenResult());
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
