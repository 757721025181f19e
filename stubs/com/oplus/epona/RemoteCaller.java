// Stand-in for the vendor IPC library: only the fingerprint service's enrolment query is answered (by the platform FingerprintManager); every other call fails.
package com.oplus.epona;

import android.os.Bundle;

public final class RemoteCaller {
    public static Call newCall(Request request) {
        return new Call(request);
    }

    public static final class Call {
        private final Request request;

        Call(Request request) {
            this.request = request;
        }

        public Response execute() {
            if ("android.hardware.fingerprint".equals(request.getComponentName()) && "hasEnrolledTemplates".equals(request.getActionName())) {
                android.hardware.fingerprint.FingerprintManager manager = android.app.ActivityThread.currentApplication().getSystemService(android.hardware.fingerprint.FingerprintManager.class);
                Bundle answer = new Bundle();
                answer.putBoolean("result", manager != null && manager.hasEnrolledFingerprints());
                return new Response(manager != null, answer);
            }
            return new Response(false, new Bundle());
        }
    }
}
