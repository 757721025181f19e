// Stand-in for the COUI UI library's empty-state view: an animation above a title and a subtitle.
package com.garberex.appcompat.emptyview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oplus.anim.EffectiveAnimationView;

public class COUIEmptyStateView extends LinearLayout {
    private final EffectiveAnimationView animView;
    private final TextView titleView;
    private final TextView subtitleView;

    public COUIEmptyStateView(Context context) {
        this(context, null);
    }

    public COUIEmptyStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        animView = new EffectiveAnimationView(context);
        titleView = new TextView(context);
        subtitleView = new TextView(context);
        addView(animView);
        addView(titleView);
        addView(subtitleView);
        // The words a layout gives it (app:titleText).
        int title = attrs == null ? 0 : attrs.getAttributeResourceValue("http://schemas.android.com/apk/res-auto", "titleText", 0);
        if (title != 0) titleView.setText(title);
    }

    public void setAnimRes(int rawRes) {
        animView.setAnimation(rawRes);
    }

    public void playAnimation() {
        animView.playAnimation();
    }

    public void setTitleText(CharSequence text) {
        titleView.setText(text);
    }

    public void setTitleText(int resId) {
        titleView.setText(resId);
    }

    public void setSubtitleText(CharSequence text) {
        subtitleView.setText(text);
    }

    public void setSubtitleText(int resId) {
        subtitleView.setText(resId);
    }
}
