/*
 * Routes a click to one of eight actions, picked by the constructor integer, each of which casts
 * the stored target to one fixed type. Those actions dismiss or cancel a panel or dialog, open
 * system app settings, show a sort popup, return a picked folder or forward to another callback.
 * The only state is the two constructor values, so a case number paired with a target of the wrong
 * type fails at click time.
 */
package app.popup

import action.ClickAction
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import app.panel.PanelBottomSheetDialog
import taldelia.panel.PayResultPanel
import com.oplus.encryption.R
import com.oplus.encryption.common.EncryptionLog
import com.oplus.encryption.common.activity.BaseFragmentContainerActivity
import com.oplus.encryption.common.utils.AppBackgroundState
import com.oplus.encryption.common.utils.startActivityForResultSafely
import com.oplus.encryption.common.utils.ui.SortBar
import com.oplus.encryption.main.selector.FilePickerContentFragment
import com.oplus.encryption.main.view.SortEntryView

/**
 * Click listener shared by several targets; [switchCase] selects the action run on [target].
 */
class SwitchClickListener(
  private val switchCase: Int,
  private val target: Any?
) : View.OnClickListener {

  override fun onClick(view: View?) {
    when (switchCase) {

      0 -> {
        val instance = target as SettingsPanel.SettingsPanelClick
        val outer = instance.panel
        outer.dismiss(true)
        // After dismissal the action view has no click listener left, so further taps on it do
        // nothing.
        outer.actionView.setOnClickListener(null)
      }

      1 -> {
        val dialog = target as PanelBottomSheetDialog
        // All three conditions must hold; if any is false the click is ignored and the dialog
        // stays open.
        if (dialog.isShowing &&
          dialog.cancelable && dialog.canceledOnTouchOutside
        ) {
          dialog.cancel()
        }
      }

      2 -> {
        val panel = target as PayResultPanel
        panel.dismiss()
      }

      3 -> {
        val activity = target as BaseFragmentContainerActivity
        // The standard app-details settings action with a "package:" URI opens this app's own
        // settings screen; a null component leaves resolution to the system.
        val intent = Intent(
          "android.settings.APPLICATION_DETAILS_SETTINGS"
        ).apply {
          data = Uri.parse("package:${activity.packageName}")
          component = null
        }
        // The result comes back to this activity's onActivityResult under request code 1002.
        activity.startActivityForResultSafely(intent, 1002)
        AppBackgroundState.isProactive = true
      }

      4 -> {
        val sortBar = target as SortBar
        sortBar.showSortPopup()
      }

      5 -> {
        val fragment = target as FilePickerContentFragment
        fragment.activity?.also { host ->
          host.setResult(
            Activity.RESULT_OK,
            Intent().apply {
              putExtra(
                "SAVE_PATH",
                "file://${fragment.getCurrentPath()}".also {
                  EncryptionLog.debugKeyed(
                    "FilePickerContentFragment",
                    "selectDirAndReturnResult",
                    it
                  )
                }
              )
            }
          )
        }
        // overridePendingTransition has to follow finish so that it applies to this exit, with no
        // enter animation and the push-down exit.
        fragment.activity?.finish()
        fragment.activity?.overridePendingTransition(
          0,
          R.anim.coui_push_down_exit
        )
      }

      // The nullable cast makes a null target a no-op.
      6 -> {
        (target as ClickAction?)?.invoke()
      }

      else -> {
        // Any case value not listed above, negatives included, lands here.
        val entryView = target as SortEntryView
        entryView.clickListener?.onClick(view)
      }
    }
  }
}
