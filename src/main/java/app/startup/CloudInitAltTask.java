/*
 * Runnable wrapper whose run calls the static CloudInitManager.b() with no arguments, so that call
 * can be queued wherever a Runnable is accepted.
 */
package app.startup;

import com.heytap.cloudkit.libsync.init.CloudInitManager;

public final class CloudInitAltTask implements Runnable{

    @Override
    public final void run() {
        CloudInitManager.b();
    }
}
