/*
 * Loading dialog that shows a looping animation view and stops it on dismissal. showProgress
 * builds and shows the dialog on first use and reshows it afterwards, finding the animation view
 * by ViewIds.progress once the dialog is shown. onDismiss runs through the BaseAlertDialog dismiss
 * routing and cancels that animation.
 */
package com.oplus.encryption.main.view

import android.content.Context
import android.content.DialogInterface
import com.garberex.appcompat.grid.COUIResponsiveUtils
import com.oplus.anim.EffectiveAnimationView
import com.oplus.encryption.common.EncryptionLog
import app.res.ThemeIds
import ui.ViewIds
import app.dialog.AlertDialogBuilder

class LoadingDialog(dialogBuilder: Builder) :
    BaseAlertDialog<LoadingDialog>(dialogBuilder) {

    var progressView: EffectiveAnimationView? = null

    override fun onDismiss(dialog: DialogInterface?) {
        super.onDismiss(dialog)
        // The view is looked up here too, because a dismissal can come before showProgress ever
        // found it.
        if (progressView == null) {
            progressView = this.dialog?.findViewById<EffectiveAnimationView>(ViewIds.progress)
        }
        if (progressView != null) {
            progressView!!.cancelAnimation()
        } else {
            EncryptionLog.debug("LoadingDialog","setMaxProgress: progressBar uninit")
        }
    }

    fun showProgress() {
        // The first call builds and shows through the builder; later calls reuse the same
        // AlertDialog, so the view lookup below stays valid.
        if (dialog == null) {
            val alertBuilder = builder.builder
            val config = alertBuilder.context.resources.configuration
            COUIResponsiveUtils.isSmallScreenDp(config.screenWidthDp)
            dialog = alertBuilder.showDialog()
        } else {
            dialog!!.show()
        }
        if (progressView == null) {
            progressView = dialog?.findViewById<EffectiveAnimationView>(ViewIds.progress)
        }
        if (progressView != null) {
            // Playing only when not already animating keeps a repeated showProgress from
            // restarting the animation.
            if (!progressView!!.isAnimating) {
                progressView
            } else {
                null
            }?.playAnimation()
        } else {
            EncryptionLog.debug("LoadingDialog","setProgress: progressBar uninit")
        }
    }

    /**
     * The theme picks whether the dialog can be cancelled: true selects the cancelable rotating
     * theme, false the plain one.
     */
    class Builder(context: Context, isCancelable: Boolean) :
        BaseBuilder<LoadingDialog>(
            context,
            if (isCancelable) {
                ThemeIds.COUIAlertDialog_Rotating_Cancelable
            } else {
                ThemeIds.COUIAlertDialog_Rotating
            })

}
