/*
 * Switches the activity back from the forgotten-password content to the password input. It hides
 * the first and shows the second, the reverse of ForgetOrHomeListener's action 0.
 */
package unlock;

import android.view.View;

import com.oplus.encryption.brand.oneplus.safe.password.AppUnlockPasswordActivity;

/**
 * Leaves the forgotten-password page for the code input.
 */
public final class BackClickListener implements AppUnlockPasswordActivity.OnActionListener {
    private final AppUnlockPasswordActivity activity;

    public BackClickListener(AppUnlockPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void perform() {
        activity.wrongMainContent.setVisibility(View.GONE);
        activity.inputPwdContent.setVisibility(View.VISIBLE);
    }
}
