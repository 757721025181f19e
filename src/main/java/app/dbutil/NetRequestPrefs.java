/*
 * Lazily builds one process-wide holder for the private "ac_net_request" SharedPreferences file
 * and a single editor taken from it. Only the first call uses its context, and later calls ignore
 * it.
 */
package app.dbutil;

import android.content.Context;
import android.content.SharedPreferences;

public final class NetRequestPrefs {
    public static volatile NetRequestPrefs instance;
    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;

    public static NetRequestPrefs getInstance(Context context) {
        if (instance == null) {
            synchronized (NetRequestPrefs.class) {
                // The second check inside the lock stops two threads that both passed the first
                // check from each building an instance. The volatile field publishes the finished
                // object.
                if (instance == null) {
                    NetRequestPrefs prefs = new NetRequestPrefs();
                    prefs.preferences = context.getSharedPreferences("ac_net_request", Context.MODE_PRIVATE);
                    prefs.editor = prefs.preferences.edit();
                    instance = prefs;
                }
            }
        }
        return instance;
    }

}
