/*
 * Builds and shows the app install dialog. Its install button binds the restore service through
 * DialogClickListener type 0, and its no button dismisses the dialog through ConfirmClickListener
 * type 0.
 */
package com.oplus.encryption.main.utils

import android.widget.ImageView
import app.dialog.AlertDialogBuilder
import app.res.AppStrings
import app.res.IdRes
import app.res.StyleResources

class InstallDialogRunnable : Runnable {

    constructor(owner: AppRestoreHelper, iconRes: Int, dialogTitle: String) {
        this.owner = owner
        this.iconRes = iconRes
        this.dialogTitle = dialogTitle
    }

    private val owner: AppRestoreHelper
    private val iconRes: Int
    private val dialogTitle: CharSequence

    override fun run() {
        val alertDialogBuilder =
            AlertDialogBuilder(owner.context, StyleResources.COUIAlertDialog_AppInstallDialog)
        alertDialogBuilder.setTitle(dialogTitle)
        alertDialogBuilder.setPositiveButton(
            AppStrings.ad_install,
            DialogClickListener(0, owner)
        )
        alertDialogBuilder.setNegativeButton(
            AppStrings.alert_dialog_no,
            ConfirmClickListener(owner, 0)
        )
        alertDialogBuilder.setOnDismissListener(InstallableDialogDismissListener())
        val create = alertDialogBuilder.create()
        // Stored on the owner so both button listeners can dismiss it.
        owner.dialog = create
        owner.dialog?.show()
        alertDialogBuilder.updateAfterShow()
        // The icon view is looked up only after show and updateAfterShow, when the dialog's views
        // exist; if the view is missing, no icon is set.
        val imageView: ImageView? = owner.dialog?.findViewById(IdRes.app_image)
        imageView?.setImageResource(iconRes)
    }
}
