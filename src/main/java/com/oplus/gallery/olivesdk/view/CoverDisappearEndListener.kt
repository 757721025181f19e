/*
 * Reports the end of the image fade-in that showCover starts as COVER_DISAPPEAR_END, which moves
 * the view from COVER_TO_VIDEO to VIDEO.
 */
package com.oplus.gallery.olivesdk.view

import android.animation.Animator

internal class CoverDisappearEndListener(
    private val view: OliveView
) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: android.animation.Animator) {}

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        view.dispatchEvent(Event.COVER_DISAPPEAR_END)
    }
}
