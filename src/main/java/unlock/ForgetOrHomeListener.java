/*
 * One action class serves two buttons, chosen by action. Action 0 swaps the password input for the
 * forgotten-password content. Any other value calls the activity's onBackPressed.
 */
package unlock;

import android.view.View;

import com.oplus.encryption.brand.oneplus.safe.password.AppUnlockPasswordActivity;

/**
 * Action 0 (forget link) shows the forgotten-password page, action 1 (home) goes back.
 */
public final class ForgetOrHomeListener implements AppUnlockPasswordActivity.OnActionListener {
    private final AppUnlockPasswordActivity activity;
    private final int action;

    public ForgetOrHomeListener(AppUnlockPasswordActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void perform() {
        // BackClickListener reverses this swap and shows the password input again.
        if (action == 0) {
            activity.inputPwdContent.setVisibility(View.GONE);
            activity.wrongMainContent.setVisibility(View.VISIBLE);
        } else {
            activity.onBackPressed();
        }
    }
}
