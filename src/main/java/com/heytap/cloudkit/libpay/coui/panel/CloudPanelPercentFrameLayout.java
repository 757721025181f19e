/*
 * Bottom-sheet panel that sizes itself to a column grid, clips to a rounded rectangle and pads its
 * bottom for the navigation bar. On non-pad screens, onMeasure forces the width to panelMaxWidth
 * and caps the height at maxHeight; on pads the parent's specs pass through. The width, height cap
 * and layout params are computed in the constructor and again on each configuration change.
 * onSizeChanged rebuilds the clip path that draw uses.
 */
package com.heytap.cloudkit.libpay.coui.panel;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import app.resources.drawable.DimenRes;
import app.resources.drawable.IntegerRes;

import com.oplus.encryption.cloud.utils.CloudLog;

import app.screen.ScreenUtils;

import app.support.CommonUtils;

public class CloudPanelPercentFrameLayout extends FrameLayout implements androidx.core.view.OnApplyWindowInsetsListener {
    private static final String TAG = "CloudPanelPercentFrameLayout";
    public final Path clipPath;
    public final float cornerRadius;
    public int panelMaxWidth;
    public int maxHeight;

    public CloudPanelPercentFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0, 0);
        clipPath = new Path();
        cornerRadius = getResources().getDimensionPixelSize(DimenRes.cloudkit_round_corner_xl);
        panelMaxWidth = getPanelMaxWidth();
        maxHeight = getResources().getDimensionPixelSize(DimenRes.cloudkit_bottom_sheet_dialog_layout_max_height);
        setForceDarkAllowed(false);
        ViewCompat.setOnApplyWindowInsetsListener(this, this);
        applyLayoutParams();
    }

    /**
     * Example: a 1080 px screen with 4 columns, 4 content columns, a 24 px margin and a 16 px gap
     * gives column width (1080 - 48 - 48) / 4 = 246 and a total of 3 * 16 + 246 * 4 = 1032.
     * Integer division drops remainders.
     */
    private int getPanelMaxWidth() {
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        // Pads get the full screen width, though onMeasure doesn't apply it there.
        if (ScreenUtils.isPad(getContext())) return screenWidth;
        int columnCount = getResources().getInteger(IntegerRes.cloudkit_bottom_sheet_dialog_layout_percent_column);
        int percentCount = getResources().getInteger(IntegerRes.cloudkit_bottom_sheet_dialog_content_percent_column);
        int margin = getResources().getDimensionPixelOffset(DimenRes.cloudkit_bottom_sheet_dialog_layout_percent_margin_horizontal);
        int gap = getResources().getDimensionPixelSize(DimenRes.cloudkit_bottom_sheet_dialog_layout_percent_gap);
        // Width of percentCount grid columns plus the gaps between them
        return (percentCount - 1) * gap + ((screenWidth - margin * 2 - (columnCount - 1) * gap) / columnCount) * percentCount;
    }

    public final void applyLayoutParams() {
        ViewGroup.LayoutParams params = getLayoutParams();
        // Layout params are null until a parent assigns them, so this does nothing in the
        // constructor. The call from onConfigurationChanged can then set the margins and gravity.
        if (params instanceof LayoutParams) {
            LayoutParams frameParams = (LayoutParams) params;
            frameParams.topMargin = getResources().getDimensionPixelSize(DimenRes.cloudkit_bottom_sheet_dialog_layout_margin_top);
            frameParams.bottomMargin = getResources().getDimensionPixelSize(DimenRes.cloudkit_bottom_sheet_dialog_layout_margin_bottom);
            frameParams.gravity = ScreenUtils.isPad(getContext()) ? Gravity.CENTER : Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
            setLayoutParams(frameParams);
        }
    }

    @Override
    public final void draw(Canvas canvas) {
        canvas.save();
        canvas.clipPath(clipPath);
        super.draw(canvas);
        canvas.restore();
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        boolean phoneMode = ScreenUtils.isPhoneMode(getContext());
        // Outside phone mode the bottom inset is 0, which removes any earlier navigation-bar
        // padding.
        int bottomInset = phoneMode ? insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom : 0;
        int currentPadding = getPaddingBottom();
        CloudLog.d(TAG, "onApplyWindowInsets isPhoneMode=" + phoneMode + ", mInsetBottom=" + bottomInset + ",paddingBottom=" + currentPadding);
        // Padding is only set when it changes, since setPaddingRelative requests a new layout. It
        // also zeroes start, top and end padding.
        if (bottomInset != currentPadding) {
            setPaddingRelative(0, 0, 0, bottomInset);
        }
        // Insets are returned unchanged, so they are not consumed here.
        return insets;
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        CloudLog.d(TAG, "onConfigurationChanged");
        panelMaxWidth = getPanelMaxWidth();
        maxHeight = getResources().getDimensionPixelSize(DimenRes.cloudkit_bottom_sheet_dialog_layout_max_height);
        applyLayoutParams();
    }

    @Override
    public final boolean performClick() {
        return super.performClick();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!ScreenUtils.isPad(getContext())) {
            // The incoming width size is replaced outright by panelMaxWidth while its mode is
            // kept. The height is only lowered to maxHeight.
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(panelMaxWidth, MeasureSpec.getMode(widthMeasureSpec));
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(Math.min(MeasureSpec.getSize(heightMeasureSpec), maxHeight), MeasureSpec.getMode(heightMeasureSpec));
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        clipPath.reset();
        RectF rect = new RectF(0F, 0F, getWidth(), getHeight());
        // Both corner flags are true only when the screen is not a pad.
        boolean isPad = !ScreenUtils.isPad(getContext());
        CommonUtils.addSmoothRoundRect(clipPath, rect, cornerRadius, isPad, isPad);
    }
}
