// Stand-in for the account app's SDK: what the app tells it about its own state.
package com.heytap.usercenter.accountsdk;

public interface AcExtension {
    boolean isForeground();

    boolean isShowAcPage();
}
