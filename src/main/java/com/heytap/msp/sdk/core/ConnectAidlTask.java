/*
 * Runnable that BizAgentImpl.connectAppUseAidl runs on ThreadExecutor. It checks the request's
 * version strings, stamps the caller's app id and package name, serializes the request into a
 * RequestPayload and hands it to BizAgentImpl.executeOnBinder. A failed version check and a
 * RemoteException are both reported straight to BaseSdkAgent's inner callback as Responses of
 * responseType, with codes 30503 and 10502.
 */
package com.heytap.msp.sdk.core;

import android.os.RemoteException;

import com.heytap.msp.RequestPayload;
import com.heytap.msp.bean.Request;
import com.heytap.msp.bean.Response;
import com.heytap.msp.sdk.base.BaseSdkAgent;
import com.heytap.msp.sdk.base.common.log.MspLog;
import com.heytap.msp.sdk.base.common.util.AppUtils;
import com.heytap.msp.sdk.base.common.util.JsonUtil;

// 通过AIDL执行请求

class ConnectAidlTask implements Runnable {

    private static final String TAG = "BizAgentImpl";

    final BizAgentImpl agent;
    final Request request;
    final Class responseType;

    public ConnectAidlTask(BizAgentImpl agent, Request request, Class responseType) {
        this.agent = agent;
        this.request = request;
        this.responseType = responseType;
    }

    @Override
    public void run() {
        MspLog.d(TAG, new RequestLogInfo(RequestLogInfo.TYPE_0, request));

        RequestPayload payload = new RequestPayload();
        String errorMsg;

        //校验Request参数
        String sdkVersionRegex = "^(\\d)+(\\.\\d+){1,3}$";
        if (!request.getBaseRequest().getSdkVersion().matches(sdkVersionRegex)
                || !request.getBizRequest().getAppMinVersion().matches(sdkVersionRegex)
                || !request.getBizRequest().getModuleMinVersion().matches(sdkVersionRegex)) {
            errorMsg = "Version format error for the request parameter";
            MspLog.e(TAG, "Version format error for the request parameter");
            BaseSdkAgent.getInstance().notifyInnerCallback(request, Response.create(30503, errorMsg, responseType));
            return;
        }

        // Stamped before serialization so the JSON sent over the binder carries these values.
        request.getBaseRequest().setAppId(AppUtils.getAppId(agent.context));
        request.getBaseRequest().setAppPackageName(AppUtils.getPackageName(agent.context));

        // The concrete class name lets BinderResultCallback rebuild the same Request type with
        // Class.forName on code 20006.
        payload.setClassName(request.getClass().getName());
        String json = JsonUtil.beanToJson(request);
        MspLog.d(TAG, json);
        payload.setJson(json);

        try {
            // A RemoteException from the binder call becomes a 10502 Response whose message
            // includes the exception text.
            agent.executeOnBinder(request.getRequestId(), payload, responseType);
        } catch (RemoteException e) {
            MspLog.e(TAG, "connectAppUseAidl: " + e.getMessage());
            MspLog.e(TAG, "AIDL remote exception:" + e.getMessage());
            BaseSdkAgent.getInstance().notifyInnerCallback(request, Response.create(10502, "AIDL remote exception:" + e.getMessage(), responseType));
        }

    }

    private static String requestLogString(Request request) {
        return "connectUseAIDL() request:" + request.toString();
    }

    /**
     * Used by RequestLogInfo TYPE_0.
     */
    public static String requestLogText(Request request) {
        return requestLogString(request);
    }
}
