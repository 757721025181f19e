// Stand-in for the system-update (SAU) SDK's string resources.
package sauresources;

public final class Strings {
    public static final int sau_dialog_upgrade_running = com.oplus.encryption.R.string.sau_dialog_upgrade_running;
}
