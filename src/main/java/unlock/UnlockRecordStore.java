package unlock;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Failure records of the old-password screen in old_pwd_shared_pref, each key ending in the
 * verify type.
 */
public final class UnlockRecordStore {
    private UnlockRecordStore() {
    }

    public static SharedPreferences.Editor edit(Context context) {
        return context.getSharedPreferences("old_pwd_shared_pref", 0).edit();
    }

    // elapsedRealtime when the remaining wait was stored
    public static void saveFailTime(Context context, long time, int verifyType) {
        edit(context).putLong("five_fail_time_key" + verifyType, time).apply();
    }

    public static void saveWaitTime(Context context, long time, int verifyType) {
        edit(context).putLong("fail_wait_time_key" + verifyType, time).apply();
    }
}
