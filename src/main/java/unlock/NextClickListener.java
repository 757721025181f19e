package unlock;

import com.oplus.encryption.brand.oneplus.safe.password.AppUnlockPasswordActivity;

/**
 * Confirms the forgotten-password page: the screen closes without a result.
 */
public final class NextClickListener implements AppUnlockPasswordActivity.OnActionListener {
    private final AppUnlockPasswordActivity activity;

    public NextClickListener(AppUnlockPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void perform() {
        activity.finish();
    }
}
