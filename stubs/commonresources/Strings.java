// Stand-in for the system-update (SAU) SDK's common string resources.
package commonresources;

public final class Strings {
    public static final int sau_dialog_new_version = com.oplus.encryption.R.string.sau_dialog_new_version;
}
