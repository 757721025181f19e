// Stand-in for the vendor package manager that repairs the permissions of an app's data folder.
package android.content.pm;

import java.io.File;

public class OplusPackageManager {
    public OplusPackageManager() {
    }

    /** Gives the owner read, write and search rights on the app's folder at path again. */
    private boolean fixupAppData(String packageName, String path, int flags) {
        File folder = new File("/data/data/" + packageName + path);
        return folder.exists()
                && folder.setReadable(true, true)
                && folder.setWritable(true, true)
                && folder.setExecutable(true, true);
    }
}
