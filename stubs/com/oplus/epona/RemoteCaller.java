// Stand-in for the vendor IPC library: no system component answers on this host, so every call fails.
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
            return new Response(false, new Bundle());
        }
    }
}
