/*
 * An Android Handler that holds its target only through a WeakReference, so a queued message does
 * not keep the target reachable. Subclasses override handleMessage(Message, T), which is called
 * with the target only while it is still reachable. Messages that arrive after the target is
 * collected are logged and dropped.
 */
package com.heytap.cloud.sdk.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.oplus.encryption.cloud.utils.CloudLog;

import java.lang.ref.WeakReference;

public class StaticHandler<T> extends Handler {

    private static final String TAG = "StaticHandler";

    public WeakReference<T> ref;

    public StaticHandler(T clazz) {
        super();
        this.ref = new WeakReference<T>(clazz);
    }

    public StaticHandler(T clazz, Looper looper) {
        super(looper);
        this.ref = new WeakReference<T>(clazz);
    }

    public void handleMessage(Message msg, T t) {
    }

    @Override
    public void handleMessage(Message msg) {
        T t = ref.get();
        if (t == null) {
            CloudLog.w(TAG, "ref.get is null.");
            return;
        }
        handleMessage(msg, t);
        super.handleMessage(msg);
    }
}
