// Stand-in for the backup host app: loads the plugins an app's BRPluginService names and runs a backup or a restore with them.
package com.oplus.backup.sdk.host;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.oplus.backup.sdk.common.host.BREngineConfig;
import com.oplus.backup.sdk.component.BRPluginHandler;
import com.oplus.backup.sdk.component.BRPluginService;
import com.oplus.backup.sdk.component.plugin.BackupPlugin;
import com.oplus.backup.sdk.component.plugin.RestorePlugin;

public final class BackupHost {
    public final BRPluginHandler handler = new BRPluginHandler();
    public Bundle preview;
    public Bundle prepare;

    /** Backs the app up into backupRoot; the plugin's onDestroy bundle holds the result. */
    public Bundle backup(Context context, Class<? extends BRPluginService> service, String backupRoot) throws Exception {
        BackupPlugin plugin = (BackupPlugin) load(context, service, BRPluginService.META_BACKUP_PLUGIN);
        plugin.onCreate(context, handler, new BREngineConfig(backupRoot, null));
        preview = plugin.onPreview(new Bundle());
        prepare = plugin.onPrepare(new Bundle());
        plugin.onBackup(new Bundle());
        handler.awaitSent();
        Bundle result = plugin.onDestroy(new Bundle());
        handler.close();
        return result;
    }

    /** Restores the app from restoreRoot, cancelling before the restore runs when cancel is set. */
    public Bundle restore(Context context, Class<? extends BRPluginService> service, String restoreRoot, boolean cancel)
            throws Exception {
        RestorePlugin plugin = (RestorePlugin) load(context, service, BRPluginService.META_RESTORE_PLUGIN);
        plugin.onCreate(context, handler, new BREngineConfig(null, restoreRoot));
        preview = plugin.onPreview(new Bundle());
        prepare = plugin.onPrepare(new Bundle());
        if (cancel) {
            plugin.onCancel(new Bundle());
        }
        plugin.onRestore(new Bundle());
        Bundle result = plugin.onDestroy(new Bundle());
        handler.close();
        return result;
    }

    private static Object load(Context context, Class<?> service, String key) throws Exception {
        Bundle meta = context.getPackageManager()
                .getServiceInfo(new ComponentName(context, service), PackageManager.GET_META_DATA).metaData;
        return Class.forName(meta.getString(key)).getDeclaredConstructor().newInstance();
    }
}
