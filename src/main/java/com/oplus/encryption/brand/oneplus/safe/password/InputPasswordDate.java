/*
 * Holds the PIN entry state shared by the unlock screen: six digit strings, the count entered, the
 * persisted fail count and the current stage. One instance is kept in the static field, which the
 * activity creates and clears. editDigit keeps digitCount within 0 to 6, and saveFailCount writes
 * the count to preferences and to the field together.
 */
package com.oplus.encryption.brand.oneplus.safe.password;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Arrays;

import unlock.UnlockRecordStore;

public final class InputPasswordDate {
    public static InputPasswordDate instance;
    
    public String[] digits;
    public int digitCount;
    public int failCount;
    public Stage stage = Stage.InputPwd;

    public enum Stage {
        InputPwd,
        InputPwdFail,
        InputDisabled
    }

    public InputPasswordDate(Context context) {
        digits = new String[6];
        Arrays.fill(digits, "");

        SharedPreferences prefs = context.getSharedPreferences("old_pwd_shared_pref", 0);
        failCount = prefs.getInt("inuput_fail_key1", 0);
    }

    /**
     * The key suffix is the verify type, so type 2 writes inuput_fail_key2.
     */
    public final void saveFailCount(Context context, int count, int verifyType) {
        SharedPreferences.Editor editor = UnlockRecordStore.edit(context);
        editor.putInt("inuput_fail_key" + verifyType, count);
        editor.apply();
        failCount = count;
    }

    // a digit appends, null removes the last digit
    public final void editDigit(String digit) {
        if (digit != null) {
            if (digits == null) {
                digits = new String[4];
                digits[0] = "";
                digits[1] = "";
                digits[2] = "";
                digits[3] = "";
            }
            // Appends at digitCount and then advances it, capped at 6.
            digits[digitCount] = digit;
            digitCount++;
            if (digitCount > 6) {
                digitCount = 6;
            }
        } else {
            if (digits == null) {
                digits = new String[4];
                digits[0] = "";
                digits[1] = "";
                digits[2] = "";
                digits[3] = "";
            }
            // Removal decrements first, so with 3 digits slot 2 is blanked and the count becomes
            // 2; at 0, slot 0 is blanked again.
            digitCount--;
            if (digitCount < 0) {
                digitCount = 0;
            }
            digits[digitCount] = "";
        }
    }
}
