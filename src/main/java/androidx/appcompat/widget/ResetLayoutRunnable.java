package androidx.appcompat.widget;

import app.button.ResponsiveButtonHelper;

/**
 * The task ResponsiveButtonHelper.onConfigurationChanged posts (kind 1): resets the button's
 * layout params and applies them again.
 */
public final class ResetLayoutRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ResetLayoutRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        if (kind == 1) {
            ResponsiveButtonHelper.resetAndApply((ResponsiveButtonHelper) target);
        }
    }
}
