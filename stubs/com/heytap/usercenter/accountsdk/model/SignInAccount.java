// Stand-in for the account app's SDK: a signed-in account and its token.
package com.heytap.usercenter.accountsdk.model;

public class SignInAccount {
    public boolean isLogin;
    public String token;
    public BasicUserInfo userInfo;
}
