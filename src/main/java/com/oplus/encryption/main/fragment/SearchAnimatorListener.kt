/*
 * Prepares the search UI when the search animation starts. The sort entry gets the search
 * background, the search container becomes visible and the keyboard is hidden. End, cancel and
 * repeat do nothing.
 */
package com.oplus.encryption.main.fragment

import android.animation.Animator
import android.view.View
import app.res.ColorRes

internal class SearchAnimatorListener(private val fragment: EncryptionSearchFragment): Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
        fragment.myBinding.sortEntry.setBackgroundResource(ColorRes.search_bg)
        fragment.myBinding.searchContainer.visibility = View.VISIBLE
        fragment.hideKeyboard()
    }
    override fun onAnimationEnd(animation: Animator) {}
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}
