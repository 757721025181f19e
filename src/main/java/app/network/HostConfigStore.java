/*
 * Keeps host configuration in memory and persists it to NetRequestPrefs. saveHostConfig updates
 * the in-memory map and userRegion first, then writes the fetch time, the host's entries and the
 * region in three separate commits. The shared instance comes from Holder, which is the only shown
 * path that creates hostConfigs.
 */
package app.network;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.oplus.account.netrequest.intercepter.TimeInterceptor;

import app.config.HostConfig;
import app.dbutil.NetRequestPrefs;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 用户请求到主机配置内存以及缓存
 */
public final class HostConfigStore {

    public String userRegion;

    /**
     * Keyed by host and replaced whole on each save for that host. It is null on a store not
     * obtained through Holder.
     */
    public ConcurrentHashMap<String, HostConfig> hostConfigs;
    public volatile String activeHost;

    /**
     * The JVM initialises the holder class on first access to Holder.instance, so the store and
     * its map are created once, lazily.
     */
    public static final class Holder{
        public static final HostConfigStore instance;

        static {
            HostConfigStore store = new HostConfigStore();
            store.hostConfigs = new ConcurrentHashMap<>();
            instance = store;
        }
    }

    public final void saveHostConfig(Context context,String host,String region,Map<String,String> hostConfigs) {
        HostConfig config = new HostConfig();
        // Entries are copied into a new HostConfig, so later changes to the caller's map do not
        // alter the stored entries.
        config.entries.putAll(hostConfigs);
        this.hostConfigs.put(host, config);

        this.userRegion = region;

        NetRequestPrefs prefs = NetRequestPrefs.getInstance(context);
        long fetchTime = TimeInterceptor.currentTimeMillis();
        SharedPreferences.Editor editor = prefs.editor;
        editor.putLong("key_last_fetch_config_time", fetchTime);
        editor.commit();
        Gson gson = new Gson();
        String records = gson.i(hostConfigs);
        SharedPreferences.Editor hostEditor = NetRequestPrefs.getInstance(context).editor;
        // The key is the prefix joined directly to the host, so host "a.com" is stored under
        // "key_host_configa.com".
        hostEditor.putString("key_host_config" + host, records);
        hostEditor.commit();
        SharedPreferences.Editor regionEditor = NetRequestPrefs.getInstance(context).editor;
        regionEditor.putString("key_user_region", this.userRegion);
        regionEditor.commit();
    }


}
