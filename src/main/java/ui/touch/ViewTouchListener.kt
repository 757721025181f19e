package ui.touch

import android.view.MotionEvent
import android.view.View

/**
 * Touch listener chosen by type; type 1 lets the touched view (the toolbar's more button) take
 * drags with the given drag listener. The touch itself is never consumed.
 */
class ViewTouchListener(private val type: Int, private val target: Any) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (type == 1 && event.action == MotionEvent.ACTION_DOWN) {
            v.setOnDragListener(target as View.OnDragListener)
        }
        return false
    }
}
