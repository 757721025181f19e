// Stand-in for the MSP SDK's package receiver: holds a request until the MSP app is installed.
package com.heytap.msp.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.heytap.msp.bean.Request;

public final class PackageReceiver extends BroadcastReceiver {
    private Request pending;
    private boolean monitoring;

    public void handleRequest(Request request) {
        pending = request;
    }

    public void setMonitoring(boolean monitoring) {
        this.monitoring = monitoring;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (monitoring && Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {
            pending = null;
        }
    }
}
