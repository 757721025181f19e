// Stand-in for the MSP SDK's base agent: holds the context and config; no MSP app on this host.
package com.heytap.msp.sdk.base;

import android.content.Context;

import com.heytap.msp.bean.Request;
import com.heytap.msp.bean.Response;
import com.heytap.msp.sdk.base.common.log.MspLog;
import com.heytap.msp.sdk.base.interfaces.ISdkConfig;

public final class BaseSdkAgent {
    private static final BaseSdkAgent INSTANCE = new BaseSdkAgent();
    private Context context;
    private ISdkConfig config;

    public static BaseSdkAgent getInstance() {
        return INSTANCE;
    }

    public void init(Context context, ISdkConfig config) {
        this.context = context.getApplicationContext();
        this.config = config;
    }

    public Context getContext() {
        return context;
    }

    public boolean hasUseAppBiz() {
        return config != null && config.hasUseAppBiz();
    }

    public boolean isNeedPrestartAppBySdkMeta() {
        return config != null && config.isNeedPrestartAppBySdkMeta();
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
