/*
 * Ends the success path of the loading dialog: when the progress animation finishes, it removes
 * every animator listener from the view and posts the dialog's cancelRunnable after 400 ms.
 */
package com.oplus.encryption.main.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.oplus.anim.EffectiveAnimationView

class LoadingProgressListener(val animationView: EffectiveAnimationView, val dialog: DelayLoadingMinShowTimeDialog) :
    AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        animationView.removeAllAnimatorListeners()
        dialog.handler.postDelayed(dialog.cancelRunnable, 400)
    }
}
