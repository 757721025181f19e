/*
 * On each global layout pass, and only while the fragment is attached, this finds the first child
 * of the toolbar's more-view and gives it a touch listener that wraps a DragEventListener.
 */
package com.oplus.encryption.main.fragment

import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import com.oplus.encryption.common.EncryptionLog
import com.oplus.encryption.common.utils.DragEventListener
import ui.resources.IdResources
import ui.touch.ViewTouchListener

class ToolbarMoreViewLayoutListener(private val fragment: EncryptionMainFragment,private val rootView: View?) :
    ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        if (fragment.isAdded) {
            // contentView acts as a done marker, so later layout passes skip this setup once a
            // view is stored. If the child is missing, null is stored and the lookup runs again on
            // the next pass.
            if (fragment.contentView == null) {
                val childView: View? = rootView?.findViewById<ViewGroup>(IdResources.coui_toolbar_more_view)?.getChildAt(0)
                fragment.contentView = childView
                val activity = fragment.requireActivity()
                val listener = DragEventListener(activity)
                childView?.setOnTouchListener(
                    ViewTouchListener(
                        1,
                        listener
                    )
                )
            }
        } else {
            EncryptionLog.info("EncryptionMainFragment", "[onGlobalLayoutListener] not attach")
        }
    }
}
