/*
 * Switches a helper's pressed state on and off as the user touches a preference's view. This
 * happens only while the preference's x0 is non-null and enabled.
 */
package app.ui.widget

import android.view.MotionEvent
import android.view.View
import com.garberex.appcompat.card.COUIPressFeedbackJumpPreference
import slider.PressFeedbackHelper

class PressFeedbackTouchListener(
    val preference: COUIPressFeedbackJumpPreference,
    val pressFeedbackHelper: PressFeedbackHelper
) : View.OnTouchListener {

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        val key = preference.x0
        if (key != null && key.isEnabled) {
            val action = event.action
            // Action 0 is ACTION_DOWN and sets pressed. ACTION_UP (1) and ACTION_CANCEL (3) clear
            // it. Other actions such as moves change nothing.
            if (action != 0) {
                if (action == 1 || action == 3) {
                    pressFeedbackHelper.setPressed(false)
                }
            } else {
                pressFeedbackHelper.setPressed(true)
            }
        }
        // Never consumes the event, so the view's normal touch and click handling still run.
        return false
    }
}
