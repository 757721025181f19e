/*
 * Each animation frame installs a new oval outline provider on the still-referenced shared view,
 * so its outline alpha tracks the animator's current value.
 */
package ui.transition

import android.animation.ValueAnimator
import android.view.ViewOutlineProvider

class OutlineAnimatorListener : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val ovalOutlineProvider: ViewOutlineProvider =
            SharedElementReturnListener.OvalOutlineProvider(animation)
        SharedElementTransitionCallback.sharedElementRef?.get()?.let {
            it.outlineProvider = ovalOutlineProvider
        }
    }
}
