// Stand-in for the system-update (SAU) SDK's common style resources.
package commonresources;

public final class Styles {
    public static final int Theme_COUI_Main = com.oplus.encryption.R.style.Theme_COUI_Main;
}
