/*
 * Linear layout that clips all its drawing, background included, to a smooth rounded rectangle
 * covering its bounds. onSizeChanged rebuilds the path from the current radius, and draw applies
 * it around super.draw.
 */
package com.heytap.cloudkit.libpay.coui.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import app.resources.drawable.DimenRes;
import app.resources.drawable.DrawableResources;

import app.support.CommonUtils;

public class CloudCardListSelectedItemLinearLayout extends LinearLayoutCompat {
    public float radius;
    public final Path selectedPath = new Path();

    public CloudCardListSelectedItemLinearLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    @Override
    public final void draw(Canvas canvas) {
        canvas.save();
        canvas.clipPath(selectedPath);
        super.draw(canvas);
        canvas.restore();
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        selectedPath.reset();
        // Rebuild the rounded clip outline for the new size
        CommonUtils.addSmoothRoundRect(selectedPath,
                new RectF(0F, 0.0F, getWidth(), getHeight()), radius, true, true);
    }

    /**
     * Only stores the value. The clip path reads it on the next size change, so a radius set after
     * layout shows no effect until the size changes.
     */
    public void setRadius(float radius) {
        this.radius = radius;
    }

    public CloudCardListSelectedItemLinearLayout(Context context, AttributeSet attributeSet, int integer) {
        super(context, attributeSet, 0);
        // The default radius comes from a dimension resource. The third constructor argument is
        // ignored and 0 is passed as the style.
        radius = context.getResources().getDimensionPixelSize(DimenRes.cloudkit_round_corner_m);
        setBackground(ContextCompat.getDrawable(context, DrawableResources.cloudkit_card_list_selected_item_layout_background));
        setForceDarkAllowed(false);
    }
}
