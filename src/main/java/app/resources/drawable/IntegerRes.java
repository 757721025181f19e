package app.resources.drawable;

import com.oplus.encryption.R;

/**
 * The integer resources of the cloud space pay panels.
 */
public final class IntegerRes {
    public static final int cloudkit_bottom_sheet_dialog_content_percent_column = R.integer.cloudkit_bottom_sheet_dialog_content_percent_column;
    public static final int cloudkit_bottom_sheet_dialog_layout_percent_column = R.integer.cloudkit_bottom_sheet_dialog_layout_percent_column;
}
