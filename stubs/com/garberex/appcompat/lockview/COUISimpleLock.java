// Stand-in for the COUI UI library's PIN dots: one dot per digit entered, with a failure shake.
package com.garberex.appcompat.lockview;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class COUISimpleLock extends TextView {
    private int length = 6;
    private int entered;

    public COUISimpleLock(Context context) {
        this(context, null);
    }

    public COUISimpleLock(Context context, AttributeSet attrs) {
        super(context, attrs);
        update();
    }

    /** The number of digits of the code. */
    public void setSimpleLockType(int length) {
        this.length = length;
        update();
    }

    public void setOneCode(int digit) {
        if (entered < length) {
            entered++;
        }
        update();
    }

    public void setDeleteLast() {
        if (entered > 0) {
            entered--;
        }
        update();
    }

    public void setClearAll() {
        entered = 0;
        update();
    }

    public void setFailed(boolean failed) {
        if (failed) {
            getFailedAnimator().start();
        }
    }

    public Animator getFailedAnimator() {
        return ObjectAnimator.ofFloat(this, "translationX", 0f, 20f, -20f, 10f, -10f, 0f).setDuration(300);
    }

    private void update() {
        StringBuilder dots = new StringBuilder();
        for (int i = 0; i < length; i++) {
            dots.append(i < entered ? '\u25CF' : '\u25CB');
        }
        setText(dots);
    }
}
