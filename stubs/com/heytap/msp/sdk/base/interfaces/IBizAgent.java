// Stand-in for the MSP SDK's agent interface.
package com.heytap.msp.sdk.base.interfaces;

import android.app.Activity;
import android.content.Context;

import com.heytap.msp.bean.Request;
import com.heytap.msp.bean.Response;

public interface IBizAgent {
    Activity getTopActivity();

    boolean hasBinder();

    boolean isInstallAppCustom(Context context);

    void syncMspVersionInfo();

    void initOnSubThread();

    void destroy();

    void onKeyPath(int type, Request request, Object... msg);

    <T extends Response> void execute(Request request, Class<T> responseType);

    <T extends Response> void connectAppUseAidl(Request request, Class<T> responseType);
}
