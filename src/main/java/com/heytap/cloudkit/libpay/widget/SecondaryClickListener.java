package com.heytap.cloudkit.libpay.widget;

import android.view.View;

import listener.BaseClickListener;

import taldelia.panel.RecommendedPayPanel;

public final class SecondaryClickListener extends BaseClickListener {

    public final TaldeLiaButtonLayout button;

    public SecondaryClickListener(TaldeLiaButtonLayout button) {
        this.button = button;
    }

    @Override
    public final void onViewClick(View view) {
        TaldeLiaButtonLayout.OnLinkClickListener listener = button.linkClickListener;
        if (listener != null) {
            ((RecommendedPayPanel) listener).renewService();
        }
    }
}
