// Stand-in for the COUI UI library's rotating arrow view.
package com.garberex.appcompat.rotateview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class COUIRotateView extends AppCompatImageView {
    public COUIRotateView(Context context) {
        super(context);
    }

    public COUIRotateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Turns the arrow over (180 degrees) when expanded, back when not; animate eases the turn. */
    public void setExpanded(boolean expanded, boolean animate) {
        float rotation = expanded ? 180f : 0f;
        if (animate) {
            animate().rotation(rotation).start();
        } else {
            setRotation(rotation);
        }
    }
}
