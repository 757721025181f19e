// Stand-in for the vendor OS storage paths: the internal shared storage is the platform's primary external storage.
package com.oplus.os;

import android.content.Context;
import android.os.Environment;

public final class OplusUsbEnvironment {
    public static String getInternalPath(Context context) {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /**
     * The removable SD card's root, or null when none is mounted.
     */
    public static String getExternalPath(Context context) {
        java.io.File[] dirs = context.getExternalFilesDirs(null);
        for (int i = 1; i < dirs.length; i++) {
            if (dirs[i] != null && Environment.isExternalStorageRemovable(dirs[i])) {
                String path = dirs[i].getAbsolutePath();
                return path.substring(0, path.indexOf("/Android/"));
            }
        }
        return null;
    }

    /**
     * The app-clone user's storage root; this host has no clone user, so there is none (null).
     */
    public static String getMultiappSdDirectory() {
        return null;
    }
}
