/*
 * Handles the two outcomes of the notice dialog: agreeing stores permission status 1, returns
 * RESULT_OK and closes the dialog, then opens this package's FILE_SAFE action with the saved
 * extras if the view model marks a service start; cancelling stores 0 and closes the dialog.
 */
package com.oplus.encryption.settings.entry

import android.app.Activity
import android.content.Intent
import com.oplus.encryption.common.utils.PermissionStatusUtil
import com.oplus.encryption.settings.view.NoticePanelDialog
import notice.UserNoticeCallback

class GuidStartUseClickListener(private val activity: GuidStartUseActivity, private val dialog: NoticePanelDialog) : UserNoticeCallback {

    override fun onAgree() {
        // 处理同意逻辑
        PermissionStatusUtil.updatePermissionStatus(activity, 1)
        activity.setResult(Activity.RESULT_OK)
        dialog.dismiss()
        if (activity.viewModel.fromServiceStart) {
            val intent = Intent("com.oplus.filemanager.FILE_SAFE")
            intent.`package` = activity.packageName
            activity.viewModel.saveExtras(intent)
            activity.startActivity(intent)
        }
    }

    override fun onCancel() {
        PermissionStatusUtil.updatePermissionStatus(activity, 0)
        dialog.dismiss()
    }


}
