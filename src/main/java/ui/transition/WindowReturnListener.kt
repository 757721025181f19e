/*
 * Only the start callback acts: it passes the window to ColorFilterHelper.clearDecorBackground.
 */
package ui.transition

import android.transition.Transition
import android.view.Window

/**
 * 返回共享元素动画开始时移除Window背景
 */
class WindowReturnListener(private val window: Window) : Transition.TransitionListener {

    override fun onTransitionStart(transition: Transition) {
        SharedElementTransitionCallback.ColorFilterHelper.clearDecorBackground(window)
    }

    /**
     * Nothing is put back on end or cancel, so the decor background stays cleared.
     */
    override fun onTransitionEnd(transition: Transition) {
    }

    override fun onTransitionCancel(transition: Transition) {
    }

    override fun onTransitionPause(transition: Transition) {
    }

    override fun onTransitionResume(transition: Transition) {
    }
}
