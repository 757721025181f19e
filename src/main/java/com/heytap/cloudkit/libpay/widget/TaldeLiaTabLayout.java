/*
 * Restyles each tab's custom view when the tab becomes selected or unselected. Selected tabs get
 * the headline and button text styles in the primary label colour, and unselected tabs get the
 * body styles in the secondary label colour. The layout registers itself as its own selection
 * listener while it is attached to a window and removes itself when it is detached.
 */
package com.heytap.cloudkit.libpay.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import app.resources.drawable.ColorRes;
import resources.StyleRes;

import compat.ColorStateListCompat;

import tabs.BaseTabLayout;

public class TaldeLiaTabLayout extends BaseTabLayout implements BaseTabLayout.TabSelectionListener {

    public TaldeLiaTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Registering here, rather than in the constructor, pairs it with the removal in
        // onDetachedFromWindow on each attach and detach cycle.
        addTabSelectionListener(this);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        tabSelectionListeners.remove(this);
    }

    @Override
    public final void onTabSelected(TabEntry tab) {
        // Tabs without a custom view are left unstyled. A custom view must contain TextViews with
        // the title and summary ids, or the calls below throw NullPointerException.
        View view = tab.customView;
        if (view != null) {
            TextView title = (TextView) view.findViewById(android.R.id.title);
            title.setTextAppearance(StyleRes.CloudTextHeadlineXS);

            TextView summary = (TextView) view.findViewById(android.R.id.summary);
            summary.setTextAppearance(StyleRes.CloudTextButtonS);

            int color = ColorStateListCompat.ColorLookup.getColor(getContext(), ColorRes.cloudkit_color_label_primary);
            // The colour is set after the text appearance so that it overrides any colour the
            // style brings with it.
            title.setTextColor(color);
            summary.setTextColor(color);
        }
    }

    @Override
    public final void onTabUnselected(TabEntry tab) {
        View view = tab.customView;
        if (view != null) {
            TextView title = (TextView) view.findViewById(android.R.id.title);
            title.setTextAppearance(StyleRes.CloudTextBodyL);

            TextView summary = (TextView) view.findViewById(android.R.id.summary);
            summary.setTextAppearance(StyleRes.CloudTextBodyXS);

            int color = ColorStateListCompat.ColorLookup.getColor(getContext(), ColorRes.cloudkit_color_label_secondary);
            // The secondary label colour is likewise applied after the body styles, so the
            // selected and unselected looks differ both in style and in colour.
            title.setTextColor(color);
            summary.setTextColor(color);
        }
    }
}
