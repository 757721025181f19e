/*
 * Serves as the upgrade agreement link's listener in RecommendedPayPanel's confirmation dialog;
 * onSingleClick forwards to the panel's upgradeService, which opens the upgrade URL.
 */
package taldelia.panel;

import android.view.View;

import click.SafeClickListener;

/**
 * 服务升级协议点击监听事件
 */
public final class UpgradeLinkClickListener extends SafeClickListener {
    public final RecommendedPayPanel panel;

    public UpgradeLinkClickListener(RecommendedPayPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onSingleClick(View v) {
        panel.upgradeService();
    }
}
