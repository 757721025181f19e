// Stand-in for the MSP SDK's base agent: the context comes from SdkAgent; no MSP app on this host.
package com.heytap.msp.sdk.base;

import android.content.Context;

import com.heytap.msp.bean.Request;
import com.heytap.msp.bean.Response;
import com.heytap.msp.sdk.base.common.log.MspLog;
import com.heytap.msp.sdk.SdkAgent;

public final class BaseSdkAgent {
    private static final BaseSdkAgent INSTANCE = new BaseSdkAgent();

    public static BaseSdkAgent getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return SdkAgent.getContext();
    }

    public boolean hasUseAppBiz() {
        return false;
    }

    public boolean isNeedPrestartAppBySdkMeta() {
        return false;
    }

    public void findProvider() {
        MspLog.d("BaseSdkAgent", "findProvider: no MSP provider on this device");
    }

    public void onKeyPath(int type, Request request) {
        MspLog.d("BaseSdkAgent", "keyPath " + type + " " + request.getRequestId());
    }

    public void notifyInnerCallback(String requestId, Response response) {
        MspLog.d("BaseSdkAgent", "result of " + requestId + ": " + response);
    }

    public void notifyInnerCallback(Request request, Response response) {
        notifyInnerCallback(request.getRequestId(), response);
    }
}
