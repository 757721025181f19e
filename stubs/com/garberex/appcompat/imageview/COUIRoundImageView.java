// Stand-in for the COUI UI library's rounded image view: clips its content to a rounded rectangle.
package com.garberex.appcompat.imageview;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.appcompat.widget.AppCompatImageView;

public class COUIRoundImageView extends AppCompatImageView {
    private int borderRectRadius;

    public COUIRoundImageView(Context context) {
        this(context, null);
    }

    public COUIRoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public COUIRoundImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), borderRectRadius);
            }
        });
        setClipToOutline(true);
    }

    public void setBorderRectRadius(int radius) {
        borderRectRadius = radius;
        invalidateOutline();
    }
}
