/*
 * Handles the service's reply to a request sent over the AIDL binder and routes it by response
 * code. Code 0 parses the JSON data into responseType and delivers it through BaseSdkAgent's inner
 * callback, keyed by requestId. Code 20006 rebuilds the original Request from the payload and
 * resends it through BizAgentImpl's intent path. Code 20003 waits one second and re-executes the
 * same payload on the same binder with an AidlResultCallback. Any other code is parsed and
 * delivered as it is. The static string helpers feed the log-info classes in this package.
 */
package com.heytap.msp.sdk.core;

import com.heytap.msp.IBizBinder;
import com.heytap.msp.IBizBinderCallback;
import com.heytap.msp.IpcResponse;
import com.heytap.msp.RequestPayload;
import com.heytap.msp.bean.Request;
import com.heytap.msp.bean.Response;
import com.heytap.msp.sdk.base.BaseSdkAgent;
import com.heytap.msp.sdk.base.common.log.MspLog;
import com.heytap.msp.sdk.base.common.util.JsonUtil;

/**
 * Service端执行结果返回
 */
class BinderResultCallback extends IBizBinderCallback.Stub {

    private static final String TAG = "BizAgentImpl";

    final BizAgentImpl agent;
    final String requestId;
    final Class responseType;
    /**
     * The serialized request is kept so it can be resent unchanged on code 20003 or turned back
     * into a Request on code 20006.
     */
    final RequestPayload payload;
    final IBizBinder binder;

    public BinderResultCallback(BizAgentImpl agent, String requestId, Class responseType, RequestPayload payload, IBizBinder binder) {
        this.agent = agent;
        this.requestId = requestId;
        this.responseType = responseType;
        this.payload = payload;
        this.binder = binder;
    }

    private static String responseLogString(Response response) {
        return "response data:" + (response == null ? "null" : response.toString());
    }

    public static String responseLogText(Response response) {
        return responseLogString(response);
    }

    @Override
    public void call(IpcResponse response) {
        MspLog.d(TAG, new ResponseLogInfo(ResponseLogInfo.TYPE_0, response));
        // A null reply completes the request with a null result and returns before the reportCall
        // at the end, so no report is made for it.
        if (response == null) {
            BaseSdkAgent.getInstance().notifyInnerCallback(requestId, null);
            return;
        } else {
            if (response.getCode() == 0) {
                MspLog.d(TAG, "fetch remote result success");
                Response resp = JsonUtil.jsonToBean(response.getData(), responseType);
                BaseSdkAgent.getInstance().notifyInnerCallback(requestId, resp);
            } else if (20006 == response.getCode()) {
                Response serverResponse = JsonUtil.jsonToBean(response.getData(), responseType);
                MspLog.d(TAG, new IpcLogInfo(IpcLogInfo.TYPE_0, serverResponse));
                // AIDL调取失败，改用Intent连接
                try {
                    // The payload carries the request's runtime class name and its JSON, so
                    // Class.forName plus JSON parsing rebuilds a Request of the same concrete
                    // type. On ClassNotFoundException only an error is logged and nothing is
                    // delivered for requestId.
                    Request request = (Request) JsonUtil.jsonToBean(payload.getJson(), Class.forName(payload.getClassName()));
                    MspLog.d(TAG, "IpcResponse code = 2006 connectAppUseIntent");
                    agent.connectUseIntent2(request, responseType);
                } catch (ClassNotFoundException e) {
                    MspLog.e(TAG, "ClassNotFoundException ClassName:" + payload.getClassName());
                }
            } else {
                MspLog.d(TAG, new FetchFailLogInfo());
                MspLog.d(TAG, () -> resultLogString(response, responseType));
                if (response.getCode() == 20003) {
                    try {
                        // 等待后重试一次
                        Thread.sleep(1000);
                        // Blocks the calling thread for 1000 ms first. The retry result goes to
                        // AidlResultCallback, which delivers whatever it receives, so this path
                        // makes at most one retry.
                        binder.execute(payload, new AidlResultCallback(this));
                    } catch (InterruptedException e) {
                        MspLog.e(TAG, "exeBinder: Interrupted! " + e.getMessage());
                        // Restores the interrupt flag so callers up the stack can see it; no
                        // result is delivered for requestId on this path.
                        Thread.currentThread().interrupt();
                    } catch (Exception e) {
                        MspLog.e(TAG, "exeBinder: " + e.getMessage());
                        // If the retry call itself throws, the original 20003 reply is parsed and
                        // delivered instead.
                        Response resp = JsonUtil.jsonToBean(response.getData(), responseType);
                        BaseSdkAgent.getInstance().notifyInnerCallback(requestId, resp);
                    }
                } else {
                    Response resp = JsonUtil.jsonToBean(response.getData(), responseType);
                    MspLog.d(TAG, new RequestLogInfo(RequestLogInfo.TYPE_1, resp));
                    BaseSdkAgent.getInstance().notifyInnerCallback(requestId, resp);
                }
            }
        }
        // Reached after every non-null reply, including the 20006 and 20003 branches whose final
        // result arrives later through another path.
        BinderManager.getInstance().reportCall(0, 0);
    }

    /**
     * Dereferences both arguments; it is invoked only from the supplier in call, after response
     * was checked to be non-null.
     */
    private static String resultLogString(IpcResponse response, Class responseType) {
        return "result:" + response.getData() + ",responseType:" + responseType.getName();
    }

    private static String ipcResponseString(IpcResponse response) {
        return "IpcResponse:" + (response == null ? "null" : response.toString());
    }

    /**
     * Used by ResponseLogInfo TYPE_0 to log the raw reply.
     */
    public static String ipcLogString(IpcResponse response) {
        return ipcResponseString(response);
    }

    private static String fetchFailText() {
        return "fetch remote result fail";
    }

    /**
     * Used by FetchFailLogInfo.
     */
    public static String fetchFailMessage() {
        return fetchFailText();
    }

    private static String responseDataText(Response response) {
        return "response data:" + (response == null ? "null" : response.toString());
    }

    /**
     * Used by RequestLogInfo TYPE_1 to log a parsed result.
     */
    public static String responseDataLog(Response response) {
        return responseDataText(response);
    }
}
