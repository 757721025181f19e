package dialogres;

/** Colour ids of the alert dialogs' resources. */
public final class ColorIds {
    public static final int coui_alert_dialog_content_text_color = com.oplus.encryption.R.color.coui_alert_dialog_content_text_color;
}
