// Stand-in for the backup host SDK's plugin base: what the host gives every backup or restore plugin.
package com.oplus.backup.sdk.component.plugin;

import android.content.Context;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;

import com.oplus.backup.sdk.common.host.BREngineConfig;
import com.oplus.backup.sdk.component.BRPluginHandler;

import java.io.File;
import java.io.FileDescriptor;

public abstract class BRPlugin {
    private Context context;
    private BRPluginHandler handler;
    private BREngineConfig config;

    public void onCreate(Context context, BRPluginHandler handler, BREngineConfig config) {
        this.context = context;
        this.handler = handler;
        this.config = config;
    }

    public Context getContext() {
        return context;
    }

    public BREngineConfig getBREngineConfig() {
        return config;
    }

    /** The host's folder for this app's private data inside the backup. */
    public String getCacheAppDataFolder(String packageName) {
        return rootPath() + File.separator + packageName;
    }

    public FileDescriptor getFileDescriptor(String path) {
        return getFileDescriptor(path, ParcelFileDescriptor.MODE_READ_WRITE | ParcelFileDescriptor.MODE_CREATE);
    }

    public FileDescriptor getFileDescriptor(String path, int mode) {
        return handler.getFileDescriptor(path, mode);
    }

    /** The files of a backup folder, or null when it does not exist. */
    public File[] listFiles(String path) {
        return new File(path).listFiles();
    }

    public boolean deleteFile(String path) {
        return new File(path).delete();
    }

    BRPluginHandler handler() {
        return handler;
    }

    abstract String rootPath();

    public abstract Bundle onPreview(Bundle bundle);

    public abstract Bundle onPrepare(Bundle bundle);

    public abstract void onPause(Bundle bundle);

    public abstract void onContinue(Bundle bundle);

    public abstract void onCancel(Bundle bundle);

    public abstract Bundle onDestroy(Bundle bundle);
}
