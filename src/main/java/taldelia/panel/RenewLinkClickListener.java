/*
 * Serves as the auto-renewal agreement link's listener in RecommendedPayPanel's confirmation
 * dialog; onSingleClick forwards to the panel's renewService, which opens the renew URL.
 */
package taldelia.panel;

import android.view.View;

import click.SafeClickListener;

/**
 * 自动续费协议点击监听事件
 */
public final class RenewLinkClickListener extends SafeClickListener {
    public final RecommendedPayPanel panel;

    public RenewLinkClickListener(RecommendedPayPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onSingleClick(View v) {
        panel.renewService();
    }
}
