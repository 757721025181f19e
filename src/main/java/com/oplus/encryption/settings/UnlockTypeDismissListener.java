/*
 * When a dialog is dismissed, removes the fragment found under unlock_type_preference_fragment
 * from the FragmentManager given at construction, if one is there.
 */
package com.oplus.encryption.settings;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public final class UnlockTypeDismissListener implements DialogInterface.OnDismissListener {

    public final FragmentManager fragmentManager;

    /**
     * The manager must be the one that holds the unlock-type fragment; otherwise the lookup finds
     * nothing.
     */
    public UnlockTypeDismissListener(final FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    @Override
    public void onDismiss(final DialogInterface dialog) {
        final Fragment fragment = fragmentManager.findFragmentById(
                SettingsIds.unlock_type_preference_fragment);
        // findFragmentById gives null when no fragment is under that id, and then no transaction
        // is made. commit() runs the removal later, not right away.
        if(fragment != null) {
            // The unlock-type panel is taken out so the next dialog adds a fresh one.
            fragmentManager.beginTransaction().remove(fragment).commit();
        }
    }
}
