package app.popup

import android.view.View

/**
 * A panel view with one action view; the shared click listeners run its action and dismiss it.
 */
class SettingsPanel(val panelView: View, val actionView: View, val actionListener: ActionListener) {

    interface ActionListener {
        fun onAction()
    }

    /** Click target that carries the panel to the shared click listeners. */
    class SettingsPanelClick(val panel: SettingsPanel)

    fun dismiss(animate: Boolean) {
        if (animate) {
            panelView.animate().alpha(0f).withEndAction { panelView.visibility = View.GONE }.start()
        } else {
            panelView.visibility = View.GONE
        }
    }
}
