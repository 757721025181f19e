/*
 * Reports the end of the image fade-out that fadeOutVideo starts as VIDEO_DISAPPEAR_END, which
 * moves VIDEO_TO_COVER to COVER and shows the image.
 */
package com.oplus.gallery.olivesdk.view

import android.animation.Animator

internal class VideoDisappearEndListener(
    private val view: OliveView
) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationRepeat(animation: android.animation.Animator) {}

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        view.dispatchEvent(Event.VIDEO_DISAPPEAR_END)
    }
}
