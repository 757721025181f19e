// Stand-in for the system-app-update (SAU) SDK's layout ids (its layouts live in src/main/res).
package sauresources;

public final class Layouts {
    public static final int sau_dialog_layout = com.oplus.encryption.R.layout.sau_dialog_layout;
}
