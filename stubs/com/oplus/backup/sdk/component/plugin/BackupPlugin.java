// Stand-in for the backup host SDK's backup plugin base: the host takes each sent file and confirms it.
package com.oplus.backup.sdk.component.plugin;

import android.os.Bundle;

public abstract class BackupPlugin extends BRPlugin {
    public abstract void onBackup(Bundle bundle);

    /** Called by the host once a file given to sendFile is stored. */
    public void onFileSentSuccess(String path) {
    }

    public void sendFile(String src, String dst) {
        handler().sendFile(src, dst, () -> onFileSentSuccess(src));
    }

    @Override
    String rootPath() {
        return getBREngineConfig().getBackupRootPath();
    }
}
