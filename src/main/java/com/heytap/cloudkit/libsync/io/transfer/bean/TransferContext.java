package com.heytap.cloudkit.libsync.io.transfer.bean;

import android.content.Context;

import com.heytap.cloudkit.libcommon.netrequest.error.CloudKitError;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * State shared by the slice tasks of one file transfer: a stop (with its type and limit code)
 * reaches every registered task, and slices that start after a failure return its error.
 */
public class TransferContext {
    private final Context context;
    private final List<CloudIStopListener> stopListeners = new CopyOnWriteArrayList<>();
    private volatile boolean stop;
    private volatile int stopType;
    private volatile int limitErrorCode;
    private volatile CloudKitError failCloudKitError;

    public TransferContext(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void addCloudIStopListener(CloudIStopListener listener) {
        stopListeners.add(listener);
    }

    public void stop(int stopType, int limitErrorCode) {
        this.stopType = stopType;
        this.limitErrorCode = limitErrorCode;
        stop = true;
        for (CloudIStopListener listener : stopListeners) {
            listener.onStop(stopType, limitErrorCode);
        }
    }

    public boolean isStop() {
        return stop;
    }

    public int getStopType() {
        return stopType;
    }

    public int getLimitErrorCode() {
        return limitErrorCode;
    }

    /**
     * Keeps the first failure; later ones are dropped.
     */
    public synchronized void setFail(CloudKitError error) {
        if (failCloudKitError == null) {
            failCloudKitError = error;
        }
    }

    public boolean isFail() {
        return failCloudKitError != null;
    }

    public CloudKitError getFailCloudKitError() {
        return failCloudKitError;
    }
}
