/*
 * Handles the secondary action of a TaldeLiaButtonLayout: on a single click it looks up the
 * button's current link listener and, if there is one, asks it to renew the service.
 */
package com.heytap.cloudkit.libpay.widget;

import android.view.View;

import click.SafeClickListener;

import taldelia.panel.RecommendedPayPanel;

public final class SecondaryClickListener extends SafeClickListener {

    public final TaldeLiaButtonLayout button;

    public SecondaryClickListener(TaldeLiaButtonLayout button) {
        this.button = button;
    }

    @Override
    public final void onSingleClick(View view) {
        TaldeLiaButtonLayout.LinkClickListener listener = button.linkClickListener;
        // The listener is read when the click happens, and it must be a RecommendedPayPanel, or
        // the cast throws ClassCastException.
        if (listener != null) {
            ((RecommendedPayPanel) listener).renewService();
        }
    }
}
