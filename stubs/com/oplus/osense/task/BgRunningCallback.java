// Stand-in for the vendor OS callback of background-running requests.
package com.oplus.osense.task;

public class BgRunningCallback {
    public void requestRunningTaskInfo(int requestId, int resultCode) {
    }

    public void cancelRunningTaskInfo(int requestId, int resultCode) {
    }
}
