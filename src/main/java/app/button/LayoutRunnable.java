package app.button;

/**
 * Requests a new layout pass for the helper's button, if it is still attached.
 */
public final class LayoutRunnable implements Runnable {
    public final ResponsiveButtonHelper helper;

    public LayoutRunnable(ResponsiveButtonHelper responsiveButtonHelper) {
        this.helper = responsiveButtonHelper;
    }

    @Override
    public final void run() {
        // The helper's release nulls the button, so a run posted earlier becomes a no-op.
        if (this.helper.button != null) {
            this.helper.button.requestLayout();
        }
    }
}
