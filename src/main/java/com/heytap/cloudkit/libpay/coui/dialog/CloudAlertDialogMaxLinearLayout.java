/*
 * Dialog container that caps its measured size at maxWidth and maxHeight. It clips its drawing to
 * a smooth rounded rectangle inset by the dialog margins. All limits and margins are read from
 * dimension resources in the constructor, and onSizeChanged rebuilds the clip path that draw
 * applies around super.draw.
 */
package com.heytap.cloudkit.libpay.coui.dialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.oplus.encryption.R;

import app.support.CommonUtils;

public class CloudAlertDialogMaxLinearLayout extends LinearLayoutCompat {
    public final float cornerRadius;
    public int maxHeight;
    public int maxWidth;
    public final int verticalMargin;
    public final int horizontalMargin;
    public final Path clipPath;

    public CloudAlertDialogMaxLinearLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    @Override
    public final void draw(Canvas canvas) {
        canvas.save();
        canvas.clipPath(clipPath);
        super.draw(canvas);
        canvas.restore();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Keeps the parent's mode but lowers the size to the cap: an AT_MOST 1200 width with
        // maxWidth 800 becomes AT_MOST 800. A smaller parent size passes through unchanged.
        super.onMeasure(
                MeasureSpec.makeMeasureSpec(Math.min(MeasureSpec.getSize(widthMeasureSpec), maxWidth), MeasureSpec.getMode(widthMeasureSpec)),
                MeasureSpec.makeMeasureSpec(Math.min(MeasureSpec.getSize(heightMeasureSpec), maxHeight), MeasureSpec.getMode(heightMeasureSpec)));
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // For width 1000 and horizontal margin 24, the clip spans x from 24 to 976. The top edge
        // is not inset.
        clipPath.reset();
        // Clip inside the horizontal margins and above the bottom margin
        CommonUtils.addSmoothRoundRect(clipPath,
                new RectF(horizontalMargin, 0F, getWidth() - horizontalMargin, getHeight() - verticalMargin),
                cornerRadius, true, true);
    }

    /**
     * Like setMaxWidth, this only stores the cap, which applies at the next measure pass.
     */
    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }

    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
    }

    public CloudAlertDialogMaxLinearLayout(Context context, AttributeSet attributeSet, int integer) {
        super(context, attributeSet, 0);
        cornerRadius = getResources().getDimensionPixelSize(R.dimen.cloudkit_round_corner_xxl);
        clipPath = new Path();
        verticalMargin = getResources().getDimensionPixelSize(R.dimen.cloudkit_dialog_layout_margin_vertical);
        horizontalMargin = getResources().getDimensionPixelSize(R.dimen.cloudkit_dialog_layout_margin_horizontal);
        maxWidth = getResources().getDimensionPixelSize(R.dimen.cloudkit_dialog_max_width);
        maxHeight = getResources().getDimensionPixelSize(R.dimen.cloudkit_dialog_max_height);
    }
}
