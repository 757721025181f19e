/*
 * Runs when the dialog's loading AnimatorSet ends. It drops the set's listeners so the end is
 * handled once. Without failures it starts the progress animation, whose LoadingProgressListener
 * closes the dialog 400 ms after it ends; with failures the dialog's cancelRunnable is posted
 * after 750 ms.
 */
package com.oplus.encryption.main.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet

class LoadingAnimationEndListener(
    val animatorSet: AnimatorSet,
    val dialog: DelayLoadingMinShowTimeDialog) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        animatorSet.removeAllListeners()
        if (!dialog.hasFailures()) {
            dialog.progressAnimView?.apply {
                val progressListener = LoadingProgressListener(this,dialog)
                this.addAnimatorListener(progressListener)
                this.playAnimation()
            }
            dialog.progressAnimView?.apply {
                this.playAnimation()
            }
        } else {
            dialog.handler.postDelayed(dialog.cancelRunnable, 750)
        }
    }
}
