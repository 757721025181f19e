/*
 * A content provider used only as a start-up hook, since every data operation is a no-op that
 * returns zero or null. In onCreate it first runs the IPC initializer with the provider's context.
 * Then, unless the app's package name equals the platform package, it appends six module instances
 * to the shared ModuleRegistry list in a fixed order. onCreate always returns true, so the
 * provider reports a successful load.
 */
package com.oplus.tingle.ipc.internal;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import androidx.transition.SharedHelpers;

import com.oplus.tingle.ipc.ModuleRegistry;

import java.util.concurrent.CopyOnWriteArrayList;

import ipcbridge.IpcBridge;
import ipcextension.IpcExtension;
import ipcinit.IpcInitializer;
import ipcmodule.IpcModule;
import systemservice.ActivityManagerSingleton;
import systemservice.NotificationManagerSingleton;
import windowsession.WindowSessionHolder;

public class TingleProvider extends ContentProvider {
    @Override
    public final int delete(Uri uri, String str, String[] strArr) {
        return 0;
    }

    @Override
    public final String getType(Uri uri) {
        return null;
    }

    @Override
    public final Uri insert(Uri uri, ContentValues contentValues) {
        return null;
    }

    @Override
    public final Cursor query(Uri uri, String[] strArr, String str, String[] strArr2, String str2) {
        return null;
    }

    @Override
    public final int update(Uri uri, ContentValues contentValues, String str, String[] strArr) {
        return 0;
    }

    @Override
    public final boolean onCreate() {
        Context requireContext = getContext();
        // Initialization runs for every package, including the platform one, because it comes
        // before the package check.
        IpcInitializer.init(requireContext);
        Context context = getContext();
        // Modules are only registered outside the platform package
        if (!context.getApplicationInfo().packageName.equals(SharedHelpers.getAppPlatformPackage())) {
            CopyOnWriteArrayList copyOnWriteArrayList = ModuleRegistry.modules;
            Application application = context instanceof Application ? (Application) context : (Application) context.getApplicationContext();
            CopyOnWriteArrayList copyOnWriteArrayList2 = ModuleRegistry.modules;
            // The shared list is only appended to and never cleared, so running this block again
            // in the same process adds a second set of six modules.
            copyOnWriteArrayList2.add(new ActivityManagerSingleton());
            copyOnWriteArrayList2.add(new IpcModule());
            copyOnWriteArrayList2.add(new NotificationManagerSingleton());
            copyOnWriteArrayList2.add(new WindowSessionHolder());
            copyOnWriteArrayList2.add(new IpcExtension());
            copyOnWriteArrayList2.add(new IpcBridge());
        }
        return true;
    }
}
