/*
 * Empty-state panel built by inflating a layout into this FrameLayout and caching its loading,
 * error, title, subtitle and action child views. Each text setter hides its view with GONE when
 * the text is null or empty, so the remaining views close up the space.
 */
package com.heytap.cloudkit.libpay.coui.core;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.oplus.anim.EffectiveAnimationView;

import app.resources.drawable.IdRes;
import app.resources.drawable.LayoutRes;

import taldelia.panel.ViewClickHandler;

import util.TraceUploader;

public class CloudEmptyStateView extends FrameLayout {
    public final EffectiveAnimationView loadingView;
    public final TextView actionView;
    public final EffectiveAnimationView errorView;
    public final TextView titleView;
    public final TextView subtitleView;
    public final View loadingContainer;

    public CloudEmptyStateView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        // Inflation must run before the findViewById calls, because they look up children of this
        // view.
        View.inflate(context, LayoutRes.cloudkit_empty_state_view, this);
        loadingContainer = findViewById(IdRes.empty_loading_container);
        loadingView = findViewById(IdRes.empty_loading_view);
        errorView = findViewById(IdRes.empty_error_view);
        titleView = findViewById(IdRes.empty_title_view);
        subtitleView = findViewById(IdRes.empty_subtitle_view);
        actionView = findViewById(IdRes.empty_action_view);
        TraceUploader.trackView(actionView);
    }

    public final void setAction(String string, ViewClickHandler clickListenerHandler) {
        actionView.setText(string);
        actionView.setVisibility(TextUtils.isEmpty(string) ? GONE : VISIBLE);
        // The click handler is set even when the text is empty and the view is GONE, so it stays
        // attached for a later non-empty call.
        actionView.setOnClickListener(clickListenerHandler);
    }

    public void setSubtitle(CharSequence charSequence) {
        subtitleView.setText(charSequence);
        subtitleView.setVisibility(TextUtils.isEmpty(charSequence) ? GONE : VISIBLE);
    }

    public void setTitle(CharSequence charSequence) {
        titleView.setText(charSequence);
        titleView.setVisibility(TextUtils.isEmpty(charSequence) ? GONE : VISIBLE);
    }
}
