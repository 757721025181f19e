// Stand-in for the account app's SDK client: keeps the app's set-up.
package com.heytap.usercenter.accountsdk;

public final class AccountAgentClient {
    private static final AccountAgentClient INSTANCE = new AccountAgentClient();

    private AccountSDKConfig config;

    private AccountAgentClient() {}

    public static AccountAgentClient get() {
        return INSTANCE;
    }

    public void init(AccountSDKConfig config) {
        this.config = config;
    }

    public AccountSDKConfig getConfig() {
        return config;
    }
}
