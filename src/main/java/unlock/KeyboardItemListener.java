/*
 * Relays keypad presses to the one password activity passed in, which holds the entered code; this
 * listener keeps no state of its own.
 */
package unlock;

import com.garberex.appcompat.lockview.COUINumericKeyboard;
import com.oplus.encryption.brand.oneplus.safe.password.AppUnlockPasswordActivity;

/**
 * Digits go to the code, the right key deletes the last digit.
 */
public final class KeyboardItemListener implements COUINumericKeyboard.OnClickItemListener {
    private final AppUnlockPasswordActivity activity;

    public KeyboardItemListener(AppUnlockPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClickNumber(int number) {
        activity.inputDigit(number);
    }

    /**
     * Pressing the left key changes nothing.
     */
    @Override
    public void onClickLeft() {
    }

    @Override
    public void onClickRight() {
        activity.deleteLastDigit();
    }
}
