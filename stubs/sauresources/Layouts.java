// Stand-in for the system-update (SAU) SDK's layout resources.
package sauresources;

public final class Layouts {
    public static final int sau_dialog_layout = com.oplus.encryption.R.layout.sau_dialog_layout;
}
