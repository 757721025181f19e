// Stand-in for the backup host SDK's plugin service: the component the backup host finds the app's plugins through (manifest meta-data).
package com.oplus.backup.sdk.component;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class BRPluginService extends Service {
    /** Meta-data naming the app's backup plugin class on this service. */
    public static final String META_BACKUP_PLUGIN = "backup_plugin";
    /** Meta-data naming the app's restore plugin class on this service. */
    public static final String META_RESTORE_PLUGIN = "restore_plugin";

    @Override
    public IBinder onBind(Intent intent) {
        // The host stand-in runs the plugins in-process; nothing binds across processes.
        return null;
    }
}
