// Stand-in for the vendor OS's settings-compat store; the values are kept in the system settings table.
package settings;

import android.content.ContentResolver;
import android.provider.Settings;

public final class SettingsCompat {
    private SettingsCompat() {
    }

    public static final class Store {
        private Store() {
        }

        public static String getString(ContentResolver resolver, String name) {
            return Settings.System.getString(resolver, name);
        }

        public static boolean putString(ContentResolver resolver, String name, String value) {
            return Settings.System.putString(resolver, name, value);
        }
    }
}
