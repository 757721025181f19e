/*
 * Fetches operation data for a module and request path from the CloudHostService endpoint and
 * passes the result to a callback. getOperationData queues the fetch on TraceUploader.
 * fetchOperationData runs it on the current thread through CloudHttpProxy, sending code 200 to
 * onSuccess with the data as a String and any other code to onError with a GET_OPERATION_ERROR.
 * CloudTaskRunnable calls fetchOperationData directly.
 */
package com.heytap.cloudkit.libsync.ext;

import support.TraceUploader;

import com.oplus.encryption.cloud.utils.CloudLog;
import cloud.http.CloudServices;

import com.heytap.cloudkit.libcommon.netrequest.CloudHttpProxy;
import com.heytap.cloudkit.libcommon.netrequest.bean.CloudBaseResponse;
import com.heytap.cloudkit.libcommon.netrequest.error.CloudKitError;
import com.heytap.cloudkit.libsync.netrequest.CloudHostService;

public class CloudOperationManager {
    public static final String TAG = "CloudOperationManager";

    private static volatile CloudOperationManager sINSTANCE;

    /**
     * Double-checked locking; volatile on sINSTANCE lets other threads see a fully constructed
     * instance.
     */
    public static CloudOperationManager getInstance() {
        if (sINSTANCE == null) {
            synchronized (CloudOperationManager.class) {
                if (sINSTANCE == null) {
                    sINSTANCE = new CloudOperationManager();
                }
            }
        }
        return sINSTANCE;
    }

    private CloudOperationManager() {
    }

    public interface ICloudOperationsCallback {
        void onSuccess(String response);

        void onError(String requestPath, CloudKitError error);
    }

    public void getOperationData(String module, String requestPath, String requestData, ICloudOperationsCallback callback) {
        // A null callback drops the request, since fetchOperationData would throw when it calls
        // the callback.
        if (callback == null) {
            return;
        }
        TraceUploader.post(() -> fetchOperationData(module, requestPath, requestData, callback));
    }

    public static void fetchOperationData(String module, String requestPath, String requestData, ICloudOperationsCallback callback) {
        CloudLog.i(TAG, "getOperationData module:" + module + " requestPath:" + requestPath + " requestData:" + requestData);
        CloudBaseResponse result = CloudHttpProxy.execute(CloudServices.getService(CloudHostService.class).getOperationData(module, requestPath, requestData));
        int code = result.code;
        // Any other code, for example 500, becomes an error built from the text "500" and the
        // server's errmsg, with the response attached through setServerRspInfo.
        if (code == 200) {
            callback.onSuccess((String) result.data);
        } else {
            CloudKitError cloudKitError = CloudKitError.createByFormat(CloudKitError.GET_OPERATION_ERROR, String.valueOf(code), result.errmsg);
            CloudKitError.setServerRspInfo(cloudKitError, result);
            CloudLog.e(TAG, "getOperationData error" + cloudKitError);
            callback.onError(requestPath, cloudKitError);
        }
    }
}
