/*
 * Image view that clips everything it draws to a rounded rectangle over its full bounds, with
 * every corner radius taken from the 8dp dimension resource.
 */
package com.oplus.encryption.main.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.oplus.encryption.R;

@SuppressLint("AppCompatCustomView")
public class RoundedImageView extends ImageView {
    /**
     * Holds an x and y radius per corner, eight values in the order Path.addRoundRect expects; the
     * constructor replaces the initial zeros.
     */
    public float[] mCornerRadii = new float[8];

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int radius = context.getResources().getDimensionPixelOffset(R.dimen.dimen_8dp);
        mCornerRadii = new float[]{radius, radius, radius, radius, radius, radius, radius, radius};
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Path path = new Path();
        int w = getWidth();
        int h = getHeight();
        RectF r = new RectF(0, 0, w, h);
        path.addRoundRect(r, mCornerRadii, Path.Direction.CW);
        // Clipping before super.onDraw makes the image drawing keep to the rounded outline.
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
