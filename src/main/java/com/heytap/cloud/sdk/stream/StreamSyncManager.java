/*
 * Keeps one binding to the cloud app's stream sync service and turns backup, recovery and module
 * queries into calls on its AIDL interface. init stores the application context and starts the
 * bind. Each later call goes through bind, which reuses the connected remote or starts a new
 * attempt. Without a remote, backup and recovery return false and getSupportModule returns null.
 * Without init there is no context, so no bind is attempted.
 */
package com.heytap.cloud.sdk.stream;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;

import com.heytap.cloud.sdk.utils.SyncSdkDeviceUtil;
import com.oplus.encryption.cloud.utils.CloudLog;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The app's side of stream sync: asks the phone's cloud app (bound by ACTION_STREAM_SYNC) to back
 * up or recover a module, and for the modules it supports. Calls off the main thread wait up to
 * 5 s for the binding.
 */
public class StreamSyncManager {
    private static final String TAG = "StreamSyncManager";
    public static final String ACTION_STREAM_SYNC = "com.heytap.cloud.action.STREAM_SYNC";
    private static final int CLOUD_SDK_VERSION_CODE = 2;
    private static final int BIND_WAIT_SECONDS = 5;

    private static final StreamSyncManager INSTANCE = new StreamSyncManager();

    private Context mContext;
    /**
     * Set on connect and cleared on disconnect; a null value makes the next call start binding
     * again.
     */
    private volatile IStreamSyncRemoteAidl mRemote;
    /**
     * Count 1 while a bind is pending, 0 once it has connected or bindService refused it.
     */
    private volatile CountDownLatch mBindLatch;
    private volatile Runnable mOnConnected;

    private final ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mRemote = IStreamSyncRemoteAidl.Stub.asInterface(service);
            CountDownLatch latch = mBindLatch;
            if (latch != null) {
                // Releases callers blocked in bind before onConnected runs, and they find mRemote
                // already set.
                latch.countDown();
            }
            Runnable onConnected = mOnConnected;
            if (onConnected != null) {
                onConnected.run();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // The latch has already reached 0, so startBind will issue a fresh bindService.
            mRemote = null;
        }
    };

    private StreamSyncManager() {}

    public static StreamSyncManager getInstance() {
        return INSTANCE;
    }

    public static int getCloudSDKVersionCode() {
        return CLOUD_SDK_VERSION_CODE;
    }

    /**
     * Keeps the application context and starts binding the cloud app; onConnected, if given, runs
     * each time the binding is made.
     */
    public void init(Context context, Runnable onConnected) {
        mContext = context.getApplicationContext();
        mOnConnected = onConnected;
        startBind();
    }

    public boolean backup(String module) {
        return execute("backup", module);
    }

    public boolean recovery(String module) {
        return execute("recovery", module);
    }

    public Bundle getSupportModule(String packageName) {
        IStreamSyncRemoteAidl remote = bind();
        if (remote == null) {
            return null;
        }
        Map<String, String> params = new HashMap<>();
        params.put("package_name", packageName);
        try {
            return remote.execute4("getSupportModule", 0, params);
        } catch (RemoteException e) {
            CloudLog.e(TAG, "getSupportModule " + e);
            return null;
        }
    }

    private boolean execute(String method, String module) {
        IStreamSyncRemoteAidl remote = bind();
        if (remote == null) {
            return false;
        }
        Map<String, String> params = new HashMap<>();
        params.put("module_name", module);
        try {
            return remote.execute(method, 0, params);
        } catch (RemoteException e) {
            CloudLog.e(TAG, method + " " + e);
            return false;
        }
    }

    /**
     * Starts binding if needed and, off the main thread, waits for it.
     */
    private IStreamSyncRemoteAidl bind() {
        CountDownLatch latch = startBind();
        // No wait on the main thread, because that thread delivers onServiceConnected; waiting
        // there would use the full 5 s and still see null.
        if (latch != null && Looper.myLooper() != Looper.getMainLooper()) {
            try {
                // A timeout is not treated as an error; mRemote is read as it stands, possibly
                // null.
                latch.await(BIND_WAIT_SECONDS, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                // Restores the interrupt flag for the caller and returns whatever remote is set.
                Thread.currentThread().interrupt();
            }
        }
        return mRemote;
    }

    private synchronized CountDownLatch startBind() {
        // Already bound, no init yet, or the cloud app fails the legality check: in each case
        // there is nothing to wait for.
        if (mRemote != null || mContext == null || !SyncSdkDeviceUtil.isCloudServiceLegal(mContext)) {
            return null;
        }
        // A pending latch is shared, so two threads calling during one bind wait on the same
        // attempt. A spent latch means a new attempt, for example after a disconnect or a refused
        // bind.
        if (mBindLatch == null || mBindLatch.getCount() == 0) {
            mBindLatch = new CountDownLatch(1);
            Intent intent = new Intent(ACTION_STREAM_SYNC).setPackage(SyncSdkDeviceUtil.CLOUD_PACKAGE_NAME);
            if (!mContext.bindService(intent, mConnection, Context.BIND_AUTO_CREATE)) {
                CloudLog.e(TAG, "bind cloud service failed");
                // Counting down at once marks the attempt spent, so the next call retries
                // bindService instead of reusing this latch.
                mBindLatch.countDown();
                return null;
            }
        }
        return mBindLatch;
    }
}
