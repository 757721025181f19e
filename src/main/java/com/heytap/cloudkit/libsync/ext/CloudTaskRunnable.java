/*
 * Holds the arguments of one deferred cloud call. When run, it dispatches on kind: 0 fetches
 * operation data, 1 applies for space, and any other value reports offline data. The untyped
 * fields are cast to each call's parameter types.
 */
package com.heytap.cloudkit.libsync.ext;

import com.heytap.cloudkit.libsync.bean.CloudApplySpaceRequest;
import com.heytap.cloudkit.libsync.io.transfer.upload.CloudSpaceController;
import com.heytap.cloudkit.libsync.offline.CloudReportOfflineUtil;
import com.heytap.cloudkit.libsync.service.CloudDataType;

import cloud.http.ResultCallback;

/**
 * 按 kind 分发到对应的后台任务
 **/
public final class CloudTaskRunnable implements Runnable {
    public final int kind;
    public final String key;
    public final Object value;
    public final Object extra;
    public final Object callback;

    /**
     * The meaning of each field depends on kind. For 0, value is the request path and extra is the
     * request data. For 1, value is the data type and extra is the space request.
     */
    public CloudTaskRunnable(String module, Object value, Object extra, Object callback, int kind) {
        this.kind = kind;
        this.key = module;
        this.value = value;
        this.extra = extra;
        this.callback = callback;
    }

    /**
     * Fixes kind at 2, the offline-report path, and stores dataType in extra and data in value to
     * match the casts in the default branch.
     */
    public CloudTaskRunnable(String module, CloudDataType dataType, String data, ResultCallback callback) {
        this.kind = 2;
        this.key = module;
        this.extra = dataType;
        this.value = data;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // If kind does not match the stored object types, run fails with a ClassCastException.
        switch (kind) {
            case 0:
                CloudOperationManager.fetchOperationData(key, (String) value, (String) extra, (CloudOperationManager.ICloudOperationsCallback) callback);
                return;
            case 1:
                CloudSpaceController.applySpace(key, (CloudDataType) value, (CloudApplySpaceRequest) extra, (ICloudApplySpaceCallback) callback);
                return;
            default:
                CloudReportOfflineUtil.reportOffline(key, (CloudDataType) extra, (String) value, (ResultCallback) callback);
                return;
        }
    }
}
