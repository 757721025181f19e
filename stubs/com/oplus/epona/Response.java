// Stand-in for the vendor IPC library's response.
package com.oplus.epona;

import android.os.Bundle;

public final class Response {
    private final boolean successful;
    private final Bundle bundle;

    public Response(boolean successful, Bundle bundle) {
        this.successful = successful;
        this.bundle = bundle;
    }

    public boolean isSuccessful() {
        return successful;
    }

    public Bundle getBundle() {
        return bundle;
    }
}
