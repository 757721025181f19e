// Stand-in for the vendor animation view (plays JSON animations): shows its animation's first frame, a plain placeholder.
package com.oplus.anim;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class EffectiveAnimationView extends AppCompatImageView {
    private int animationRes;
    private String animationAsset;
    private float progress;
    private boolean animating;
    private int repeatCount;

    public EffectiveAnimationView(Context context) {
        super(context);
    }

    public EffectiveAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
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
    }

    public void pauseAnimation() {
        animating = false;
    }

    public void cancelAnimation() {
        animating = false;
        setProgress(0f);
    }

    public boolean isAnimating() {
        return animating;
    }
}
