// Stand-in for the account SDK's system-properties reader (android.os.SystemProperties through reflection).
package com.platform.account.net.utils;

public final class SystemPropertiesCompat {

    public static String get(String key, String def) {
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Object value = clazz.getMethod("get", String.class, String.class).invoke(null, key, def);
            return value == null ? def : (String) value;
        } catch (Exception e) {
            return def;
        }
    }
}
