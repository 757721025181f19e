// Stand-in for the system-app-update (SAU) SDK's string ids of its dialogs.
package sauresources;

import com.oplus.encryption.R;

public final class Strings {
    public static final int sau_dialog_new_version = R.string.sau_dialog_new_version;
    public static final int sau_dialog_upgrade_running = R.string.sau_dialog_upgrade_running;
}
