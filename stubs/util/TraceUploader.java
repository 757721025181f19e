// Stand-in for the cloud kit's view trace hook (auto click tracking of a view): nothing traces views on the host.
package util;

import android.view.View;

public final class TraceUploader {
    private TraceUploader() {
    }

    public static void trackView(View view) {
    }
}
