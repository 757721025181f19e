/*
 * Calls e() on the given snackbar when an animator finishes, and ignores start, cancel and repeat.
 */
package ui.snackbar;

import android.animation.Animator;

import com.garberex.appcompat.snackbar.COUINotificationSnackBar;

public final class SnackBarAnimatorListener implements Animator.AnimatorListener {

    public final COUINotificationSnackBar snackBar;

    public SnackBarAnimatorListener(COUINotificationSnackBar snackBar) {
        this.snackBar = snackBar;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // Animator also calls onAnimationEnd after a cancel, so e() runs on cancellation too.
        snackBar.e();
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }
}
