// Stand-in for the account app's verification SDK: a signed-in user (one with a token) passes.
package com.platform.usercenter.sdk.verifysystembasic;

import android.app.Activity;
import android.text.TextUtils;

import com.platform.usercenter.sdk.verifysystembasic.data.VerifyParam;

public final class AcVerifyAgent {
    public interface VerifyCallback {
        void onVerifyResult(boolean success);
    }

    public static void startVerifyForResult(Activity activity, VerifyParam param, VerifyCallback callback) {
        callback.onVerifyResult(!TextUtils.isEmpty(param.userToken));
    }
}
