/*
 * When the image fade-in started by showCover begins, makes both views visible and the video fully
 * opaque, so only the image alpha changes during the animation.
 */
package com.oplus.gallery.olivesdk.view

import android.animation.Animator
import android.view.View

internal class CoverFadeInStartListener(
    private val view: OliveView
) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {
        view.video?.view?.visibility = View.VISIBLE
        view.image?.view?.visibility = View.VISIBLE
        view.video?.view?.alpha = 1f
    }

    override fun onAnimationEnd(animation: Animator) {}
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}
