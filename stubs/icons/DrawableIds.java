// Stand-in for the UI library's menu icon resources.
package icons;

public final class DrawableIds {
    public static final int coui_menu_ic_cancel = com.oplus.encryption.R.drawable.main_ic_cancel;
}
