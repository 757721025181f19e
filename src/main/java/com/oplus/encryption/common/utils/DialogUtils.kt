/*
 * Dialog helpers. The first ties a progress animation inside a dialog to its window being attached
 * or detached. The second builds a non-cancelable alert about a disabled package. The alert's
 * title and message use the app label resolved through PackageManager and fall back to the raw
 * package name. Its positive button opens that package's settings page through
 * OpenAppSettingsListener, and both buttons receive the caller's callback.
 */
package com.oplus.encryption.common.utils

import android.app.Dialog
import android.content.pm.PackageManager
import android.view.View
import android.view.ViewTreeObserver
import androidx.fragment.app.FragmentActivity
import com.oplus.anim.EffectiveAnimationView
import com.oplus.encryption.common.EncryptionLog
import com.oplus.encryption.common.StringRes
import app.dialog.AlertDialogBuilder
import ui.ViewIds
import taldelia.panel.DialogClickHandler

object DialogUtils {
    /**
     * 为Dialog内的进度动画视图绑定动画，窗口显示时播放，移除时停止
     */
    fun bindProgressAnimation(dialog: Dialog?) {
        dialog ?: return
        val view = dialog.window?.decorView ?: return
        val progressView = view.findViewById<View>(android.R.id.progress) ?: return
        // Only an EffectiveAnimationView is animated; any other progress view is left as is. The
        // listener is registered on the decor view's observer, not the progress view's.
        if (progressView is EffectiveAnimationView &&
            progressView.viewTreeObserver != null
        ) {
            view.viewTreeObserver.addOnWindowAttachListener(
                object : ViewTreeObserver.OnWindowAttachListener {
                    override fun onWindowAttached() {
                        progressView.playAnimation()
                    }

                    override fun onWindowDetached() {
                        progressView.cancelAnimation()
                    }
                }
            )
        }
    }

    fun buildPackageDisabledDialog(
        activity: FragmentActivity,
        packageName: String,
        callback: ((position: Int) -> Unit)?
    ): AlertDialogBuilder {
        val applicationService = activity.packageManager
        val pName = if (applicationService == null) {
            EncryptionLog.warn(
                "PackageNameUtils",
                "[getPackageString] PackageManager is null !"
            )
            packageName
        } else {
            try {
                val ai = applicationService.getApplicationInfo(packageName, 0)
                // A package that is not installed throws NameNotFoundException, and the raw
                // packageName is then shown instead of a label.
                ai?.let { applicationService.getApplicationLabel(it).toString() } ?: packageName
            } catch (ex: PackageManager.NameNotFoundException) {
                EncryptionLog.error(
                    "PackageNameUtils",
                    "[getPackageString] e:$ex"
                )
                packageName
            }
        }

        val builder = AlertDialogBuilder(activity)
        builder.setTitle(
            String.format(
                activity.getString(StringRes.encryption_disabled_dialog_title),
                pName
            )
        )
        // The message format takes two arguments in order: the package label, then this app's own
        // name.
        builder.setMessage(
            String.format(
                activity.getString(StringRes.encryption_disabled_dialog_description),
                pName,
                activity.getString(StringRes.app_name)
            )
        )
        builder.setPositiveButton(
            activity.getString(StringRes.encryption_disabled_dialog_pos),
            OpenAppSettingsListener(activity, packageName, callback)
        )
        builder.setNegativeButton(
            activity.getString(StringRes.dialog_cancel),
            DialogClickHandler(2, callback)
        )
        builder.cancelable = false
        return builder
    }
}
