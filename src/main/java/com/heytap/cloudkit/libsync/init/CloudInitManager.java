/*
 * Starts one-off network work for the cloud library. Logout and push-triggered init requests are
 * queued on TraceUploader. initCheckUpload, once the CTA consent flag is set, queues a
 * tracking-data commit and the resend of an unsynced switch state. isCheckUpload makes that check
 * run once per process. A call made before consent returns without setting the flag, so a later
 * call after consent still runs.
 */
package com.heytap.cloudkit.libsync.init;

import app.startup.InitCheckTask;
import support.TraceUploader;

import cloud.interceptor.CtaInterceptor;
import com.oplus.encryption.cloud.utils.CloudLog;
import cloud.track.CloudTrackManager;
import cloud.track.CommitTask;
import cloud.http.CloudServices;

import com.heytap.cloudkit.libcommon.netrequest.CloudCommonService;
import com.heytap.cloudkit.libcommon.netrequest.bean.CloudBaseResponse;
import com.heytap.cloudkit.libsync.cloudswitch.report.CloudSwitchReportManager;
import com.heytap.cloudkit.libsync.netrequest.CloudHostService;

import retrofit2.Response;

import sender.RequestSender;

public class CloudInitManager {

    private static final String TAG = "CloudInitManager";
    /**
     * volatile so the unlocked fast-path read in initCheckUpload sees a true that was written
     * under the lock.
     */
    private static volatile boolean isCheckUpload;

    public static void requestLogout() {
        TraceUploader.post(() -> executeRequestLogout());
    }

    public static void requestInitOnPush() {
        TraceUploader.post(() -> executeRequestInitOnPush());
    }

    public static void asyncInitCheckUpload() {
        TraceUploader.postAsync(new InitCheckTask(0));
    }

    public static void initCheckUpload() {
        if (isCheckUpload) return;
        synchronized (CloudInitManager.class) {
            // Rechecked under the lock so two threads passing the fast path together queue the
            // uploads only once.
            if (!isCheckUpload) {
                // cta 还未同意不需要调用接口
                if (!CtaInterceptor.ctaAccepted) {
                    return;
                }
                TraceUploader.postBackground(new CommitTask(CloudTrackManager.Holder.INSTANCE.uploader));
                CloudSwitchReportManager.getInstance().reportUnSyncSwitch();
                isCheckUpload = true;
            }
        }
    }

    private static void executeRequestInitOnPush() {
        CloudCommonService commonService = CloudServices.getService(CloudCommonService.class);
        CloudLog.i(TAG, "requestInitOnPush");
        RequestSender.send("requestInit", commonService, true);
    }

    private static void executeRequestLogout() {
        try {
            Response<CloudBaseResponse> response = CloudServices.getService(CloudHostService.class).requestLogout().execute();
            // A null or non-200 response is only logged, as is an exception from execute, so
            // logout never reports failure to any caller.
            if (response != null && 200 == response.code()) {
                CloudLog.i(TAG, "get requestLogout is:" + response.body());
            } else {
                CloudLog.i(TAG, "get requestLogout response null :" + response);
            }
        } catch (Exception e) {
            CloudLog.i(TAG, "requestLogout catch error is:" + e.getMessage());
        }
    }
}
