/*
 * When the image fade-out started by fadeOutVideo begins, makes both views visible and the video
 * fully opaque while the image alpha drops to 0.
 */
package com.oplus.gallery.olivesdk.view

import android.animation.Animator
import android.view.View

internal class VideoRevealStartListener(
    private val view: OliveView
) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {
        view.image?.view?.visibility = View.VISIBLE
        view.video?.view?.visibility = View.VISIBLE
        view.video?.view?.alpha = 1f
    }

    override fun onAnimationEnd(animation: Animator) {}
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}
