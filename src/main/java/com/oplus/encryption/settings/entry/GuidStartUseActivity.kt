/*
 * Drives a first-use flow from GuidStartViewModel.pageStatus, with one observer that maps each
 * status to a step. A fresh start reads the intent extras and posts INIT, and the view model then
 * picks the real page. An external start gets a confirm dialog whose OK leads to the user notice
 * panel. The cloud-sync path records permission status 2 and returns RESULT_OK, and any other
 * status finishes. Dialogs are posted to a main-looper handler, whose pending work is dropped in
 * onDestroy.
 */
package com.oplus.encryption.settings.entry

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.oplus.encryption.common.EncryptionLog
import com.oplus.encryption.common.activity.BaseActivity
import com.oplus.encryption.common.utils.PermissionStatusUtil
import app.dialog.AlertDialogBuilder
import com.oplus.encryption.common.AnimRes
import com.oplus.encryption.common.StringRes
import com.oplus.encryption.settings.SettingsLayouts
import com.oplus.encryption.settings.StringResourceIds
import com.oplus.encryption.settings.view.ConfigurationChangeListener
import com.oplus.encryption.settings.view.NoticePanelDialog
import com.oplus.encryption.settings.view.UserNoticeLayout
import app.res.ThemeIds
import kotlin.jvm.internal.Ref
import res.ColorRes

class GuidStartUseActivity:BaseActivity() {
    override val disableScreenshots: Boolean
        get() = false

    companion object{
        const val DEFAULT_RESULT = Activity.RESULT_CANCELED
    }

    /**
     * Shared with DialogDismissListener, which posts its delayed finish here, so onDestroy's
     * cleanup also cancels that finish.
     */
    val handler: Handler = Handler(Looper.getMainLooper())

    lateinit var viewModel: GuidStartViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EncryptionLog.debug(TAG, "[onCreate] savedInstanceState=$savedInstanceState")
        setContentView(SettingsLayouts.activity_statement)
        setNaviBarColor(getColor(ColorRes.coui_transparence))
        viewModel = ViewModelProvider(this)[GuidStartViewModel::class.java]
        // Runs only when there is no saved state. On recreation the ViewModel is kept and LiveData
        // hands the last status to the new observer, so the extras are not read again and INIT is
        // not posted twice.
        savedInstanceState ?: viewModel.run {
            initExtras(intent)
            pageStatus.setValue(GuidStartViewModel.StartPageStatus.INIT)
        }
        viewModel.pageStatus.observe(this) { status ->
            EncryptionLog.debug(TAG, "[onCreate] observe pageStatus=$status")
            when (status) {
                // initStatus sets the next status, which comes back through this same observer.
                GuidStartViewModel.StartPageStatus.INIT -> viewModel.initStatus()
                GuidStartViewModel.StartPageStatus.GUIDE_USER_NOTICE -> showUserNotice()
                GuidStartViewModel.StartPageStatus.CLOUD_NETWORK_RESTRICTED_DIALOG -> checkStatusSuccess()
                GuidStartViewModel.StartPageStatus.FROM_EXTERNAL_DIALOG -> showFormExternalDialog()
                else -> finish()
            }
        }
    }

    /**
     * One BooleanRef links the OK and dismiss listeners. OK sets it before the dialog goes away,
     * and Cancel, which has no listener, only dismisses, so for Cancel the flag is still false and
     * the activity finishes 480 ms later.
     */
    private fun showFormExternalDialog(){
        handler.post{
            val isOpen = Ref.BooleanRef()
            AlertDialogBuilder(
                this@GuidStartUseActivity,
                ThemeIds.COUIAlertDialog_BottomWarning
            ).run {
                setTitle(StringResourceIds.encryption_first_use_dialog_title)
                setPositiveButton(StringRes.dialog_ok, DialogOkClickListener(this@GuidStartUseActivity, isOpen)
                )
                setNegativeButton(StringRes.dialog_cancel, null)
                setOnDismissListener(DialogDismissListener(this@GuidStartUseActivity, isOpen))
                show()
            }
        }
    }

    private fun showUserNotice() {
        handler.post {
            // Dismissing this panel in any way finishes the activity. Dragging is turned off and
            // the drag handle hidden, so the sheet cannot be swiped away.
            val dialog = NoticePanelDialog(this@GuidStartUseActivity, ThemeIds.DefaultBottomSheetDialog)
            dialog.configCallbacks = ConfigurationChangeListener(dialog)
            // Sized before the content view is set.
            dialog.updatePanelHeight()
            val userNoticeLayout = UserNoticeLayout(this@GuidStartUseActivity)
            userNoticeLayout.setClickSpanListener(GuidStartUseCallback(this@GuidStartUseActivity))
            userNoticeLayout.setButtonListener(GuidStartUseClickListener(this@GuidStartUseActivity, dialog))
            dialog.setContentView(userNoticeLayout)
            dialog.setOnDismissListener(DismissFinishListener(this@GuidStartUseActivity))
            dialog.behavior.isDraggable = false
            dialog.dragableLinearLayout.getDragView().setVisibility(View.INVISIBLE)
            dialog.show()
        }
    }

    private fun checkStatusSuccess() {
        // Stores status 2. A later initStatus would read 2, match neither 0 nor 1, and land on
        // ERROR, which the observer turns into finish.
        PermissionStatusUtil.updatePermissionStatus(this, 2)
        setResult(Activity.RESULT_OK)
        finish()
        // Called right after finish so this exit plays with no animation.
        overridePendingTransition(0, 0)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops any posted dialog or delayed finish, so none runs after the activity is destroyed.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onResume() {
        super.onResume()
        overridePendingTransition(0, AnimRes.coui_close_slide_exit_noalpha)
    }

    private val TAG = "GuidStartUseActivity"
}
