// Stand-in for the UI library's dialog colour resources.
package dialogres;

public final class ColorIds {
    public static final int coui_alert_dialog_content_text_color = com.oplus.encryption.R.color.coui_alert_dialog_content_text_color;
}
