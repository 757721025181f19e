/*
 * Second half of a message swap: once the fade-out ends, the text becomes the dialog's too-large
 * hint when it has one (otherwise the old text stays), and the view fades back from alpha 0 to 1.
 */
package com.oplus.encryption.main.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.widget.TextView

class MessageFadeListener(val textView: TextView, val dialog: DelayLoadingMinShowTimeDialog) :
    AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        val message = dialog.getTooLargeHint()
        if(message != null) textView.text = message
        DelayLoadingMinShowTimeDialog.fadeTextView(textView, 0.0f, 1.0f, null)
    }
}
