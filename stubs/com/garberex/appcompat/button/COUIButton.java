// Stand-in for the COUI UI library's button: rounded corners, press animation type, text and size listeners.
package com.garberex.appcompat.button;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.appcompat.widget.AppCompatButton;

public class COUIButton extends AppCompatButton {
    public interface OnTextChangeListener {
        void onTextChanged(CharSequence text);
    }

    public interface OnSizeChangeListener {
        void onSizeChanged(int width, int height, int oldWidth, int oldHeight);
    }

    private int animType;
    private float drawableRadius;
    private boolean needLimitMaxWidth;
    private OnTextChangeListener onTextChangeListener;
    private OnSizeChangeListener onSizeChangeListener;

    public COUIButton(Context context) {
        this(context, null);
    }

    public COUIButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), drawableRadius);
            }
        });
        setClipToOutline(true);
    }

    public void setAnimType(int type) {
        animType = type;
    }

    public int getAnimType() {
        return animType;
    }

    public void setDrawableRadius(int radius) {
        drawableRadius = radius;
        invalidateOutline();
    }

    public void setNeedLimitMaxWidth(boolean limit) {
        needLimitMaxWidth = limit;
        requestLayout();
    }

    public boolean isNeedLimitMaxWidth() {
        return needLimitMaxWidth;
    }

    public void setOnTextChangeListener(OnTextChangeListener listener) {
        onTextChangeListener = listener;
    }

    public void setOnSizeChangeListener(OnSizeChangeListener listener) {
        onSizeChangeListener = listener;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        if (onTextChangeListener != null) {
            onTextChangeListener.onTextChanged(text);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (onSizeChangeListener != null) {
            onSizeChangeListener.onSizeChanged(w, h, oldw, oldh);
        }
    }
}
