// Stand-in for the vendor animation view (plays JSON animations): a plain placeholder whose progress runs from 0 to 1 while it plays.
package com.oplus.anim;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.ArrayList;
import java.util.List;

public class EffectiveAnimationView extends AppCompatImageView {
    private int animationRes;
    private String animationAsset;
    private float progress;
    private boolean animating;
    private int repeatCount;
    /** Runs the progress from 0 to 1 (the animation's length is not read: one second). */
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(1000);
    private final List<Animator.AnimatorListener> listeners = new ArrayList<>();

    {
        animator.addUpdateListener(a -> setProgress((float) a.getAnimatedValue()));
    }

    public EffectiveAnimationView(Context context) {
        super(context);
    }

    public EffectiveAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addAnimatorListener(Animator.AnimatorListener listener) {
        listeners.add(listener);
        animator.addListener(listener);
    }

    public void removeAllAnimatorListeners() {
        for (Animator.AnimatorListener listener : listeners) {
            animator.removeListener(listener);
        }
        listeners.clear();
    }

    public void setAnimation(int rawRes) {
        animationRes = rawRes;
        animationAsset = null;
        setProgress(0f);
    }

    public void setAnimation(String assetName) {
        animationAsset = assetName;
        animationRes = 0;
        setProgress(0f);
    }

    public int getAnimationRes() {
        return animationRes;
    }

    public String getAnimationAsset() {
        return animationAsset;
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    public void setRepeatCount(int count) {
        repeatCount = count;
    }

    public int getRepeatCount() {
        return repeatCount;
    }

    public void playAnimation() {
        animating = true;
        animator.setRepeatCount(repeatCount);
        animator.start();
    }

    public void pauseAnimation() {
        animating = false;
        animator.pause();
    }

    public void cancelAnimation() {
        animating = false;
        animator.cancel();
        setProgress(0f);
    }

    public boolean isAnimating() {
        return animating && animator.isRunning();
    }
}
