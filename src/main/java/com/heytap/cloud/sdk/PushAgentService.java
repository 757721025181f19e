/*
 * Receives push data from the cloud service through a Messenger-backed bound service and passes it
 * to a subclass via onPushDataTransparent. onCreate starts a background HandlerThread, builds the
 * handler through initHandler and wraps it in a Messenger. onBind hands out that Messenger's
 * binder. Every lifecycle step first checks SyncSdkDeviceUtil.isCloudServiceLegal and stops there
 * if it fails.
 */
package com.heytap.cloud.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;

import com.oplus.encryption.cloud.utils.CloudLog;
import com.heytap.cloud.sdk.utils.StaticHandler;
import com.heytap.cloud.sdk.utils.SyncSdkDeviceUtil;

public abstract class PushAgentService extends Service {
    private static final String TAG = "PushAgentService";
    private IBinder mBinder;
    public Handler mHandler;
    private Messenger mMessenger;
    public HandlerThread mAsyncThread;

    public static class PushMessengerHandler extends StaticHandler<PushAgentService> {
        public PushMessengerHandler(PushAgentService pushAgentService, Looper looper) {
            super(pushAgentService, looper);
        }

        @Override // com.heytap.cloud.sdk.utils.StaticHandler
        public void handleMessage(Message msg, PushAgentService service) {
            CloudLog.d(PushAgentService.TAG, "PushMessengerHandler handleMessage " + msg.what + ", msg.arg1:" + msg.arg1);
            // Reject messages from callers that are not the cloud service
            if (msg.sendingUid != -1 && !SyncSdkDeviceUtil.isCloudServiceCall(service, msg.sendingUid)) {
                CloudLog.e(PushAgentService.TAG, "cloudServiceCall: false");
                return;
            }
            Bundle data = msg.getData();
            // Set before any bundle read so Parcelable values unparcel with this code's class
            // loader.
            data.setClassLoader(getClass().getClassLoader());
            CloudLog.d(PushAgentService.TAG, "handleMessage() msg id = " + msg.what + ", msgType = " + msg.arg1);
            // Only message id 64 is acted on; every other id is logged and dropped.
            if (msg.what == 64) {
                service.onPushDataTransparent(data.getString("key_push_transparent_data"));
                CloudLog.d(PushAgentService.TAG, "handleMessage  onPushDataTransparent end");
            }
        }
    }

    @Override // android.app.Service
    public IBinder onBind(Intent intent) {
        if (!SyncSdkDeviceUtil.isCloudServiceLegal(this)) {
            CloudLog.e(TAG, "CloudService Not Legal");
            return null;
        }
        // The binder is fetched once and reused for later binds; mMessenger was built in onCreate
        // under the same legality check.
        if (this.mBinder == null) {
            CloudLog.i(TAG, "onBind");
            this.mBinder = this.mMessenger.getBinder();
        }
        return this.mBinder;
    }

    @Override // android.app.Service
    public void onCreate() {
        super.onCreate();
        if (!SyncSdkDeviceUtil.isCloudServiceLegal(this)) {
            CloudLog.e(TAG, "CloudService Not Legal");
            return;
        }
        CloudLog.d(TAG, "onCreate");
        HandlerThread handlerThread = new HandlerThread("cloud_async_thread");
        this.mAsyncThread = handlerThread;
        handlerThread.start();
        // Called after the thread starts, so an overriding initHandler could use mAsyncThread's
        // looper; the default handler uses the main looper.
        initHandler();
        Handler handler = this.mHandler;
        if (handler != null) {
            this.mMessenger = new Messenger(handler);
        }
    }

    public void initHandler() {
        this.mHandler = new PushMessengerHandler(this, getMainLooper());
    }

    @Override // android.app.Service
    public void onDestroy() {
        super.onDestroy();
        if (!SyncSdkDeviceUtil.isCloudServiceLegal(this)) {
            CloudLog.e(TAG, "CloudService Not Legal");
            return;
        }
        CloudLog.i(TAG, "onDestroy");
        HandlerThread handlerThread = this.mAsyncThread;
        if (handlerThread != null) {
            // quitSafely lets messages already due on the thread run before its looper stops.
            handlerThread.quitSafely();
        }
    }

    /**
     * Receives the bundle string under key_push_transparent_data, or null when that key is absent.
     */
    public abstract void onPushDataTransparent(String data);
}
