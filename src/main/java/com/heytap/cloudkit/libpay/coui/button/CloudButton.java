/*
 * Rounded, pill-shaped button whose background is a GradientDrawable filled with the primary
 * color, which setDrawableColor can change later. The button is its own touch listener: a press
 * runs animatePress to shrink and dim it, and a release or cancel runs it again to restore it.
 * onMeasure keeps the corner radius at half the measured height.
 */
package com.heytap.cloudkit.libpay.coui.button;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.PathInterpolator;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;

import app.resources.drawable.ColorRes;

public class CloudButton extends AppCompatButton implements View.OnTouchListener {
    public static final int DEFAULT_FLAG;
    public int drawableColor;
    public final GradientDrawable backgroundDrawable;

    public CloudButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        drawableColor = ContextCompat.getColor(getContext(), ColorRes.cloudkit_color_primary);
        backgroundDrawable = new GradientDrawable();
        backgroundDrawable.setColor(drawableColor);
        setBackground(backgroundDrawable);
        // The listener returns false, so touches still reach normal click handling after the
        // animation starts.
        setOnTouchListener(this);
    }

    /**
     * add selects the press values (scale 0.92, alpha 1.0 to 0.8, 200 ms) or the release values
     * (scale 1.0, alpha 0.8 to 1.0, 340 ms). The scale and alpha animations share one duration.
     * The release fade always starts from 0.8.
     */
    public final void animatePress(final View view, boolean add) {
        float scaleFactor = add ? 0.92F : 1.0F;
        long duration = add ? 200 : 340;
        PathInterpolator timeInterpolator = add
                ? new PathInterpolator(0.4F, 0.0F, 0.2F, 1.0F)
                : new PathInterpolator(0.0F, 0.0F, 0.2F, 1.0F);

        ViewPropertyAnimator scaleAnimator = view.animate().scaleX(scaleFactor).scaleY(scaleFactor);
        scaleAnimator.setDuration(duration).setInterpolator(timeInterpolator).start();

        float scaleFactorFrom = add ? 1.0F : 0.8F;
        float endScaleFactor = add ? 0.8F : 1.0F;
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(scaleFactorFrom, endScaleFactor);
        valueAnimator.addUpdateListener(animation -> view.setAlpha((Float) animation.getAnimatedValue()));
        valueAnimator.setDuration(duration);
        valueAnimator.start();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Half the height gives fully rounded ends: a 48 px tall button gets radius 24. Integer
        // division rounds odd heights down.
        backgroundDrawable.setCornerRadius(getMeasuredHeight() / 2);
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            animatePress(view, true);
        } else if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            animatePress(view, false);
        }
        return false;
    }

    public void setDrawableColor(int color) {
        drawableColor = color;
        backgroundDrawable.setColor(color);
    }

    static {
        DEFAULT_FLAG = 0;
    }
}
