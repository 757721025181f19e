/*
 * When the title's fade-out ends, the text becomes the dialog's result text and the view fades
 * back from alpha 0 to 1.
 */
package com.oplus.encryption.main.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.widget.TextView

class TitleFadeListener(val textView: TextView, val dialog: DelayLoadingMinShowTimeDialog) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        textView.text = dialog.getResultText()
        DelayLoadingMinShowTimeDialog.fadeTextView(textView, 0.0f, 1.0f, null)
      }
}
