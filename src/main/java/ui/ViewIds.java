package ui;

import com.oplus.encryption.R;

/**
 * View ids of the progress dialog's tips text, as linked into the app's R.
 */
public final class ViewIds {
    public static final int progress_tips = R.id.progress_tips;

    private ViewIds() {
    }
}
