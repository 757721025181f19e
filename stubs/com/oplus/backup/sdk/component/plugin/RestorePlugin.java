// Stand-in for the backup host SDK's restore plugin base.
package com.oplus.backup.sdk.component.plugin;

import android.os.Bundle;

public abstract class RestorePlugin extends BRPlugin {
    public abstract void onRestore(Bundle bundle);

    @Override
    String rootPath() {
        return getBREngineConfig().getRestoreRootPath();
    }
}
