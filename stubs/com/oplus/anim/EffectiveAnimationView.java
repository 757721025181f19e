// Stand-in for the vendor animation view (plays JSON animations): shows its animation's first frame, a plain placeholder, and runs its timing on a ValueAnimator.
package com.oplus.anim;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class EffectiveAnimationView extends AppCompatImageView {
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    private int animationRes;
    private String animationAsset;
    private float progress;
    private int minFrame;
    private int maxFrame;

    public EffectiveAnimationView(Context context) {
        this(context, null);
    }

    public EffectiveAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        animator.addUpdateListener(a -> setProgress((Float) a.getAnimatedValue()));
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

    public void setMinAndMaxFrame(int minFrame, int maxFrame) {
        this.minFrame = minFrame;
        this.maxFrame = maxFrame;
    }

    public void setMinFrame(int minFrame) {
        this.minFrame = minFrame;
        setProgress(0f);
    }

    /** The frame shown: progress runs from the min frame to the max frame. */
    public int getFrame() {
        return (int) (minFrame + progress * (maxFrame - minFrame));
    }

    public void setRepeatCount(int count) {
        animator.setRepeatCount(count);
    }

    public int getRepeatCount() {
        return animator.getRepeatCount();
    }

    public void addAnimatorListener(Animator.AnimatorListener listener) {
        animator.addListener(listener);
    }

    public void removeAllAnimatorListeners() {
        animator.removeAllListeners();
    }

    public void playAnimation() {
        animator.start();
    }

    public void pauseAnimation() {
        animator.pause();
    }

    public void cancelAnimation() {
        animator.cancel();
        setProgress(0f);
    }

    public boolean isAnimating() {
        return animator.isRunning();
    }
}
