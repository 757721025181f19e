package ui;

import com.oplus.encryption.R;

/**
 * View ids of the progress and alert dialogs' views, as linked into the app's R.
 */
public final class ViewIds {
    public static final int alertTitle = R.id.alertTitle;
    public static final int progress = R.id.progress;
    public static final int progress_tips = R.id.progress_tips;
    public static final int title = R.id.title;

    private ViewIds() {
    }
}
