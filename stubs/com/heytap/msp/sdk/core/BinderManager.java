// Stand-in for the MSP SDK's binder manager: the MSP app is absent here, so no binder is ever bound.
package com.heytap.msp.sdk.core;

import com.heytap.msp.IBizBinder;
import com.heytap.msp.bean.Request;
import com.heytap.msp.bean.Response;
import com.heytap.msp.sdk.base.BaseSdkAgent;

final class BinderManager {
    private static final BinderManager INSTANCE = new BinderManager();

    static BinderManager getInstance() {
        return INSTANCE;
    }

    IBizBinder getBinder() {
        return null;
    }

    IBizBinder bindService(boolean wait) {
        return null;
    }

    IBizBinder rebindService(boolean wait) {
        return null;
    }

    void syncVersionInfo() {
    }

    void preStart() {
    }

    void release() {
    }

    boolean needPingBinder(String brand) {
        return false;
    }

    void reportCall(int type, int code) {
    }

    <T extends Response> void connectIntent(Request request, Class<T> responseType) {
        BaseSdkAgent.getInstance().notifyInnerCallback(request, Response.create(10502, "MSP app not available", responseType));
    }
}
