package com.heytap.cloudkit.libpay.widget;

import android.view.View;

import listener.BaseClickListener;

import taldelia.panel.RecommendedPayPanel;

public final class PrimaryClickListener extends BaseClickListener {

    public final TaldeLiaButtonLayout button;

    public PrimaryClickListener(TaldeLiaButtonLayout button) {
        this.button = button;
    }

    @Override
    public final void onViewClick(View view) {
        TaldeLiaButtonLayout.OnLinkClickListener listener = button.linkClickListener;
        if (listener != null) {
            ((RecommendedPayPanel) listener).upgradeService();
        }
    }
}
