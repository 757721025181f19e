/*
 * Finishes the activity when the return shared-element transition ends, after first starting a
 * short outline animation on the shared view if it is still referenced. The animator's value
 * drives OutlineAnimatorListener, which OvalOutlineProvider reads as the outline alpha.
 * ClearViewRefListener drops the shared reference when the animator ends.
 */
package ui.transition

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Activity
import android.graphics.Outline
import android.transition.Transition
import android.view.View
import android.view.ViewOutlineProvider
import android.view.animation.PathInterpolator


/**
 * 返回共享元素动画监听
 */
class SharedElementReturnListener(private val activity: Activity) : Transition.TransitionListener {

    override fun onTransitionStart(transition: Transition) {
    }

    override fun onTransitionEnd(transition: Transition) {
        SharedElementTransitionCallback.sharedElementRef?.let {
            if (it.get() != null) {
                // The view is made fully opaque and raised to elevation 24 before the outline
                // animation starts.
                SharedElementTransitionCallback.sharedElementRef?.get()?.alpha = 1.0f
                SharedElementTransitionCallback.sharedElementRef?.get()?.elevation = 24f
                val interpolator = PathInterpolator(0.33f, 0f, 0.67f, 1f)
                // Runs 180 ms from 0 to 0.3, so the outline alpha rises to 0.3 along the eased
                // curve.
                val valueAnimator = ValueAnimator.ofFloat(0f, 0.3f)
                valueAnimator.duration = 180
                valueAnimator.interpolator = interpolator
                valueAnimator.addUpdateListener(OutlineAnimatorListener())
                valueAnimator.addListener(ClearViewRefListener())
                valueAnimator.start()
            }
        }

        // The activity finishes whether or not a shared view was found, and
        // overridePendingTransition(0,0) suppresses the window animation.
        activity.finish()
        activity.overridePendingTransition(0,0)
    }

    override fun onTransitionCancel(transition: Transition) {
    }

    override fun onTransitionPause(transition: Transition) {
    }

    override fun onTransitionResume(transition: Transition) {
    }

    private class ClearViewRefListener : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
        }

        override fun onAnimationEnd(animation: Animator) {
            // 动画结束后释放共享View引用
            SharedElementTransitionCallback.sharedElementRef = null
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationRepeat(animation: Animator) {
        }
    }

    internal class OvalOutlineProvider(
        private val mAnimator: ValueAnimator
    ) : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            outline.setOval(
                0,
                0,
                view.width,
                view.height
            )
            // The cast holds because the animator was built with ofFloat.
            outline.alpha = mAnimator.animatedValue as Float
        }
    }
}
