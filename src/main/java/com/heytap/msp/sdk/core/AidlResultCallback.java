/*
 * Receives the service's answer to a binder call that BinderResultCallback retried after a wait,
 * and hands it to the inner callback of the original request. The stored BinderResultCallback
 * supplies the request id that keys the pending callback and the class into which the JSON data is
 * parsed. No further retry is made from here.
 */
package com.heytap.msp.sdk.core;

import com.heytap.msp.IBizBinderCallback;
import com.heytap.msp.IpcResponse;
import com.heytap.msp.bean.Response;
import com.heytap.msp.sdk.base.BaseSdkAgent;
import com.heytap.msp.sdk.base.common.log.MspLog;
import com.heytap.msp.sdk.base.common.util.JsonUtil;

/**
 * 重试binder调用后的结果回调
 */
class AidlResultCallback extends IBizBinderCallback.Stub {

    private static final String TAG = "BizAgentImpl";

    /**
     * The callback that issued the retry; only its requestId and responseType are read here.
     */
    final BinderResultCallback binderCallback;

    public AidlResultCallback(BinderResultCallback binderCallback) {
        super();
        this.binderCallback = binderCallback;
    }

    private static String responseLogString(Response response) {
        return "response data:" + (response == null ? "null" : response.toString());
    }

    /**
     * Formatter reached through ResponseLogInfo TYPE_1 when the parsed result is logged.
     */
    public static String responseLogText(Response response) {
        return responseLogString(response);
    }

    @Override
    public void call(IpcResponse ipcResponse) {
        // A null ipcResponse is delivered as a null result; its code is not checked, so failures
        // are delivered like successes.
        Response resp = ipcResponse == null ? null
                : JsonUtil.jsonToBean(ipcResponse.getData(), binderCallback.responseType);
        MspLog.d(TAG, new ResponseLogInfo(ResponseLogInfo.TYPE_1, resp));
        BaseSdkAgent.getInstance().notifyInnerCallback(binderCallback.requestId, resp);
    }
}
