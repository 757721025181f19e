/*
 * Dialog button listener whose action is fixed by the mode given at construction. Mode 0 dismisses
 * the dialog; any other mode leaves it open.
 */
package com.oplus.encryption.main.utils;

import android.content.DialogInterface;

import com.oplus.encryption.settings.EncryptionSettingsFragment;

public final class DialogButtonClickListener implements DialogInterface.OnClickListener {
    public final int mode;

    public DialogButtonClickListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The pressed button index i is not consulted, so every button of the dialog behaves the
        // same for a given mode.
        switch (mode) {
            case 0:
                dialogInterface.dismiss();
                break;
            default:
                EncryptionSettingsFragment.PrivacyPasswordChecker privacyPasswordChecker = EncryptionSettingsFragment.privacyPasswordChecker;
                break;
        }
    }
}
