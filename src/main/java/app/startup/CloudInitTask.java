/*
 * Runnable wrapper whose run calls the static CloudInitManager.a() with no arguments, so that call
 * can be queued wherever a Runnable is accepted.
 */
package app.startup;

import com.heytap.cloudkit.libsync.init.CloudInitManager;

public final class CloudInitTask implements Runnable{

    @Override
    public final void run() {
        CloudInitManager.a();
    }
}
