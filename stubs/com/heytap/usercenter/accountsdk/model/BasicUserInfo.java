// Stand-in for the account app's SDK: the signed-in user's names and ids.
package com.heytap.usercenter.accountsdk.model;

public class BasicUserInfo {
    public String accountName;
    public String userName;
    public String ssoid;
    public String country;
}
