/*
 * Keeps small values in one private preferences file, which is opened again on each call from the
 * context that AppBackgroundState holds. Int values sit under keys built from the data type, an
 * underscore and the name. The function scope answer is stored as Gson JSON. Every write goes
 * through apply, so it is saved asynchronously.
 */
package store;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.heytap.cloudkit.libsync.service.CloudDataType;
import com.heytap.cloudkit.libsync.service.FunctionScopeRsp;
import com.oplus.encryption.common.utils.AppBackgroundState;

/**
 * The cloud kit's own small values, kept in one preferences file; clearUserData empties it.
 */
public final class SpStore {
    private static final String PREFS_NAME = "cloudkit_store";
    private static final String KEY_FUNCTION_SCOPE = "cloudkit_function_scope_rsp";

    private static SharedPreferences prefs() {
        return AppBackgroundState.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The key is the data type's getType value, then "_", then the name. For example, a type value
     * T and the name "n" give the key "T_n". put builds the same key.
     */
    public static int get(int defValue, CloudDataType dataType, String name) {
        return prefs().getInt(dataType.getType() + "_" + name, defValue);
    }

    public static void put(int value, CloudDataType dataType, String name) {
        prefs().edit().putInt(dataType.getType() + "_" + name, value).apply();
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public static FunctionScopeRsp getFunctionScopeRsp() {
        String json = prefs().getString(KEY_FUNCTION_SCOPE, null);
        // Returns null when no answer has been saved yet.
        return json == null ? null : new Gson().fromJson(json, FunctionScopeRsp.class);
    }

    public static void setFunctionScopeRsp(FunctionScopeRsp rsp) {
        prefs().edit().putString(KEY_FUNCTION_SCOPE, new Gson().toJson(rsp)).apply();
    }

    public static void clearUserData(String userId) {
        // Removes every key in the file, including the stored function scope answer.
        prefs().edit().clear().apply();
    }
}
