/*
 * Works with ColorFilterHelper during the enter shared-element transition. At start the window's
 * decor background gets a CLEAR color filter, which hides it; at end the filter is removed so the
 * background shows again.
 */
package ui.transition

import android.transition.Transition
import android.view.Window


/**
 * 进场共享元素动画监听
 */
class SharedElementEnterListener(
    private val window: Window
) : Transition.TransitionListener {

    override fun onTransitionStart(transition: Transition) {
        SharedElementTransitionCallback.ColorFilterHelper.clearDecorBackground(window)
    }

    override fun onTransitionEnd(transition: Transition) {
        window.decorView.background.mutate().clearColorFilter()
    }

    override fun onTransitionCancel(transition: Transition) {
    }

    override fun onTransitionPause(transition: Transition) {
    }

    override fun onTransitionResume(transition: Transition) {
    }
}
