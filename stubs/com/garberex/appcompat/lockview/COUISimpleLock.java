// Stand-in for the UI library's PIN dots view: draws one dot per entered digit.
package com.garberex.appcompat.lockview;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class COUISimpleLock extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ObjectAnimator failedAnimator = ObjectAnimator.ofFloat(this, "translationX", 0f, 20f, -20f, 0f);
    private int length = 4;
    private int count;

    public COUISimpleLock(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF2F74FF);
        failedAnimator.setDuration(300L);
    }

    // type 1 is the six-digit lock
    public void setSimpleLockType(int type) {
        length = type == 1 ? 6 : 4;
        invalidate();
    }

    public void setOneCode(int code) {
        if (count < length) {
            count++;
        }
        invalidate();
    }

    public void setDeleteLast(boolean delete) {
        if (delete && count > 0) {
            count--;
        }
        invalidate();
    }

    public void setClearAll(boolean clear) {
        if (clear) {
            count = 0;
        }
        invalidate();
    }

    public void setFailed(boolean failed) {
        if (failed) {
            count = 0;
            failedAnimator.start();
        }
        invalidate();
    }

    public Animator getFailedAnimator() {
        return failedAnimator;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float step = getWidth() / (float) length;
        float radius = Math.min(step, getHeight()) / 4f;
        for (int i = 0; i < length; i++) {
            paint.setStyle(i < count ? Paint.Style.FILL : Paint.Style.STROKE);
            canvas.drawCircle(step * i + step / 2f, getHeight() / 2f, radius, paint);
        }
    }
}
