/*
 * Feeds a ValueAnimator's Float value into one of three view effects, chosen by the mode given at
 * construction. Modes 0 and 1 act on the outer instance of a COUISearchBar.b_2 target, and only
 * while its A0 is 0. Any other mode fades an OliveView's image view, so the target's real type
 * must match the mode.
 */
package app.animation

import android.animation.ValueAnimator
import com.garberex.appcompat.searchview.COUISearchBar
import com.oplus.gallery.olivesdk.view.OliveView

class AnimationUpdateListener(mode: Int, target: Any) : ValueAnimator.AnimatorUpdateListener {
    private val mode = mode
    private val target = target

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (mode) {
            // The value goes straight into alpha, so 0.4 gives alpha 0.4 on both u and v.
            0 -> {
                val that = target as COUISearchBar.b_2
                with(that.`this$0`) {
                    if (A0 == 0) {
                        val value = animation.animatedValue as Float
                        u?.alpha = value
                        v?.alpha = value
                    }
                }
            }

            1 -> {
                val that = target as COUISearchBar.b_2
                with(that.`this$0`) {
                    if (A0 == 0) {
                        val value = animation.animatedValue as Float
                        // Shifts u and v left in proportion: a value of 0.5 moves each to -0.5
                        // times n0.
                        u?.translationX = -value * n0
                        v?.translationX = -value * n0
                    }
                }
            }

            else -> {
                val that = target as OliveView
                val value = animation.animatedValue as Float
                // Inverse fade: a value of 0.25 gives alpha 0.75, and the view is invisible at 1.
                that.image?.view?.alpha = 1 - value
            }
        }
    }
}
