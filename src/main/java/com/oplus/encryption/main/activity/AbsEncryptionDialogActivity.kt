/*
 * Turns DialogViewModel LiveData into the progress dialogs, alert dialogs and toasts shown around
 * encryption and decryption transfer tasks. onCreate registers one observer per LiveData, and each
 * observer builds, updates or dismisses a dialog kept in a field. The current progress dialog
 * lives in processDialog, which several observers write into. onPause copies its percent, partial
 * flag and user-cancel flag into the view model, and onCreate reads them back to rebuild the
 * dialog after recreation. Alert dialogs are opened through showDialogSafely, and onDestroy closes
 * them all and stops the running task unless the activity is only being recreated.
 */
package com.oplus.encryption.main.activity

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import app.res.AppStrings
import app.res.CloudEncryptionStrings
import app.res.IdRes
import app.res.LayoutRes
import app.support.CommonUtils
import app.theme.ThemeUtils
import com.oplus.anim.EffectiveAnimationView
import com.oplus.encryption.common.EncryptionLog
import com.oplus.encryption.common.StringRes
import com.oplus.encryption.common.StyleRes
import com.oplus.encryption.common.activity.BaseFragmentContainerActivity
import com.oplus.encryption.common.utils.AppBackgroundState
import com.oplus.encryption.common.utils.crypto.secretkey.SecretKeyManager
import com.oplus.encryption.common.utils.startActivitySafely
import com.oplus.encryption.main.view.DelayLoadingMinShowTimeDialog
import com.oplus.encryption.main.viewmodel.DialogViewModel
import com.oplus.encryption.settings.StringResourceIds
import com.oplus.encryption.taskmanager.transfer.TransferTaskManager
import app.dialog.AlertDialogBuilder
import app.res.ThemeIds

/**
 * Subclasses must call super.onCreate before touching dialogViewModel, because this lateinit field
 * is assigned there.
 */
abstract class AbsEncryptionDialogActivity : BaseFragmentContainerActivity() {

    /**
     * Comes from ViewModelProvider, so it survives configuration changes while the dialogs held in
     * this activity's fields do not.
     */
    lateinit var dialogViewModel: DialogViewModel

    /**
     * The one progress dialog in use. Each show* method replaces it, and the loading, progress,
     * finished and state observers all write into whichever instance is current. It is null until
     * the first loading event after creation.
     */
    var processDialog: DelayLoadingMinShowTimeDialog? = null
    /**
     * Each of these fields holds the dialog last returned by showDialogSafely. A repeated event
     * while that dialog is showing reuses it instead of stacking a second copy, and a null return
     * clears the field.
     */
    private var noSpaceConfirmDialog: AlertDialog? = null
    private var cancelConfirmDialog: AlertDialog? = null
    private var completeConfirmDialog: AlertDialog? = null
    private var chipErrorDialog: AlertDialog? = null

    /** 显示安全芯片进度框时为 true，此时不弹出结果 toast */
    var needRestoreProgress = false
    /**
     * Only showSecurityChipProcessDialog attaches this, and it reads the field when it builds the
     * dialog, so it must be set before that call.
     */
    var processDismissListener: DialogInterface.OnDismissListener? = null

    companion object {
        const val DEFAULT_FLAG = 0
        private const val TAG = "AbsEncryptionDialogActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dialogViewModel = ViewModelProvider(this)[DialogViewModel::class.java]
        val model = dialogViewModel
        // A true value opens a dialog: in silent mode a security chip dialog if a task is active,
        // otherwise a rotating one; in non-silent mode the choice goes through
        // showProcessDialogFromModel. A false value means loading ended, and the current dialog is
        // finished.
        model.loadingLiveData.observe(this) {
            if (it && model.isSilent) {
                // retryCount carries the last percent across recreation through onPause and the
                // progress observer, so a new load starts it at zero.
                dialogViewModel.retryCount = 0
                if (model.hasActiveTask()) {
                    needRestoreProgress = model.hasActiveTask()
                    // 任务类型 2 为加密
                    showSecurityChipProcessDialog(model.taskProgress, model.taskKind == 2, model.titleText)
                } else {
                    showRotatingProcessDialog(model.titleText)
                }
            }else if (it && !model.isSilent) {
                dialogViewModel.retryCount = 0
                showProcessDialogFromModel(model)
            } else {
                // The counts are copied onto the dialog before it closes, so its result text uses
                // the final numbers.
                val failNum = model.itemCount
                val successCount = model.fileCount
                if (processDialog == null && dialogViewModel.isPartial) {//界面recreate，重建进度弹窗
                    showProcessDialogFromModel(dialogViewModel)
                }
                processDialog?.apply {
                    this.failNum = failNum
                    this.successCount = successCount
                    dismissCallback = dialogViewModel.finishCallback
                }
                processDialog?.apply {
                    // onPause sets isPartial only when a security chip dialog was on screen.
                    // Clearing it here sends later end-of-load events down the plain
                    // dismissWithMinTime path.
                    if (dialogViewModel.isPartial) {
                        dialogViewModel.isPartial = false
                        // Puts the saved percent back into the shared static value, so the rebuilt
                        // dialog resumes where the old one stopped instead of at zero.
                        DelayLoadingMinShowTimeDialog.sPrePercent = dialogViewModel.retryCount
                        //判断是否是用户手动停止加解密
                        var tmp = dialogViewModel.isDismissed
                        // A stop recorded on the destroyed dialog is merged in, but it never
                        // clears a stop already set on this one.
                        if (!userCancelled) {
                            userCancelled = tmp
                        }
                        // On a clean finish or a user stop, the dialog closes 400 ms later. When
                        // the saved percent is 99 or more, the animation first jumps to it: 99
                        // gives updateProgressAnim(99) and then the delayed dismiss, while 50
                        // gives only the dismiss. With failures, the dialog stays open and shows
                        // the result title and hint instead.
                        if (!hasFailures() || userCancelled) {
                            if (DelayLoadingMinShowTimeDialog.sPrePercent >= 99) {
                                updateProgressAnim(DelayLoadingMinShowTimeDialog.sPrePercent)
                            }
                            handler.postDelayed(dismissRunnable, 400L)
                        } else {
                            titleView?.text = getResultText()
                            subtitleView?.text = getTooLargeHint()
                            updateProgressAnim(DelayLoadingMinShowTimeDialog.sPrePercent)
                        }
                    } else {
                        dismissWithMinTime()
                    }
                }
            }
        }
        // Each percent goes to the dialog and into retryCount. While processDialog is null, the
        // value is dropped and retryCount keeps its old value.
        model.progressLiveData.observe(this) { progress ->
            processDialog?.also {
                it.setProgress(progress)
                dialogViewModel.retryCount = progress
            }
        }
        model.finishedLiveData.observe(this) { newState ->
            EncryptionLog.debug(TAG, "[isShowNoSpaceDialog] it=$newState ,noSpaceConfirmDialog=$noSpaceConfirmDialog")
            if (newState) {
                // A showing progress dialog is closed first. Clearing its dismiss listener keeps
                // processDismissListener from firing for this forced close, and resetting
                // securityChipShowing stops onPause from marking it partial.
                val isDialogShowing = processDialog?.dialog?.isShowing
                if (isDialogShowing == true) {
                    processDialog?.apply {
                        dialog?.setOnDismissListener(null)
                        securityChipShowing = false
                        forceDismiss()
                    }
                }
                // Only one no-space dialog exists at a time, so a further true value while it
                // shows does nothing.
                if (noSpaceConfirmDialog == null || !noSpaceConfirmDialog!!.isShowing) {
                    val title = model.titleText
                    val failNum = model.itemCount
                    val taskKind = model.taskKind
                    val hasActiveTask = model.hasActiveTask()
                    EncryptionLog.debug(TAG, "[showNoSpaceConfirmDialog]")
                    // With an active task, the dialog uses the chip progress style and a custom
                    // layout showing the failure count. Otherwise it is a bottom warning with the
                    // task title and a fixed message.
                    val theme = if (hasActiveTask) {
                        StyleRes.SecurityChip_AlertDialog_Progress_Cancelable
                    } else {
                        ThemeIds.COUIAlertDialog_BottomWarning
                    }
                    noSpaceConfirmDialog = showDialogSafely(noSpaceConfirmDialog) {
                        AlertDialogBuilder(this, theme).apply {
                            if (hasActiveTask) {
                                // 任务类型 2 为加密
                                val isEncrypt = taskKind == 2
                                val view = LayoutInflater.from(this@AbsEncryptionDialogActivity)
                                    .inflate(LayoutRes.dialog_security_chip_no_spacecon, null)
                                val titleView = view.findViewById<TextView>(IdRes.dialog_title)
                                val subtitleView = view.findViewById<TextView>(IdRes.dialog_subtitle)
                                val progressAnim = view.findViewById<EffectiveAnimationView>(IdRes.progress_anim)
                                if (titleView != null) {
                                    // failNum is passed as both the plural quantity and the format
                                    // argument, so 3 selects the locale's plural form for 3 and
                                    // prints 3.
                                    titleView.text = if (isEncrypt) {
                                        titleView.context.resources.getQuantityString(
                                            CloudEncryptionStrings.security_chip_encryption_fail_num,
                                            failNum, failNum
                                        )
                                    } else {
                                        titleView.context.resources.getQuantityString(
                                            CloudEncryptionStrings.security_chip_decrypt_fail_num,
                                            failNum, failNum
                                        )
                                    }
                                }
                                subtitleView?.setText(AppStrings.encrypt_data_failed_no_space_new)
                                if (progressAnim != null) {
                                    if (isEncrypt) {
                                        if (ThemeUtils.isNightMode(progressAnim.context)) {
                                            progressAnim.setAnimation(com.oplus.encryption.R.raw.security_chip_encryption_loading_night)
                                        } else {
                                            progressAnim.setAnimation(com.oplus.encryption.R.raw.security_chip_encryption_loading)
                                        }
                                    } else {
                                        if (ThemeUtils.isNightMode(progressAnim.context)) {
                                            progressAnim.setAnimation(com.oplus.encryption.R.raw.security_chip_decrypt_loading_night)
                                        } else {
                                            progressAnim.setAnimation(com.oplus.encryption.R.raw.security_chip_decrypt_loading)
                                        }
                                    }
                                    // The animation is limited to frames 0 to 146 and set to
                                    // progress 0. No play call is made here, so it rests on its
                                    // first frame.
                                    progressAnim.setMinAndMaxFrame(0, 146)
                                    progressAnim.setProgress(0.0f)
                                }
                                setView(view)
                            } else {
                                setTitle(title)
                                setMessage(AppStrings.encrypt_data_failed_no_space)
                            }
                            setCancelable(false)
                            setPositiveButton(
                                AppStrings.encrypt_data_failed_release_space,
                                DialogClickListener(
                                    this@AbsEncryptionDialogActivity, 0
                                )
                            )
                            // Leaving resets the view model to its default dialog state before
                            // finishing, so no stale state is replayed to a later observer.
                            setNegativeButton(StringResourceIds.string_exit) { _, _ ->
                                dialogViewModel.apply {
                                    showDialogState(defaultState)
                                }
                                finish()
                            }
                        }.show()
                    }
                }
            } else {
                // A false value closes the dialog, but the field keeps the reference so
                // showDialogSafely can test it next time.
                noSpaceConfirmDialog?.dismiss()
            }
        }
        model.dialogStateLiveData.observe(this) { state ->
            processDialog?.apply{
                this.failNum = model.itemCount
                this.successCount = model.fileCount
            }
            // States 7 and 8 show space-shortage toasts for encryption and decryption. State 6
            // raises finishedLiveData, which runs the no-space observer above. These states are
            // handled even while needRestoreProgress is set.
            when (state) {
                7 -> CommonUtils.showToastMessage(
                    applicationContext,
                    Toast.LENGTH_LONG,
                    resources.getString(AppStrings.space_not_enough_encryption)
                )
                8 -> CommonUtils.showToastMessage(
                    applicationContext,
                    Toast.LENGTH_LONG,
                    resources.getString(AppStrings.space_not_enough_decryption)
                )
                6 -> {
                    model.finishedLiveData.value = true
                }
            }
            // Result toasts for states 1 to 4 are suppressed while needRestoreProgress is true. It
            // starts false and is only assigned in branches taken when hasActiveTask() is true.
            if (!needRestoreProgress) {
                when (state) {
                    1 -> {
                        showEncryptSuccessToast()
                    }
                    2 -> {
                        // The itemCount value both selects the plural form and fills the number in
                        // the failure message.
                        CommonUtils.showToastMessage(
                            this, Toast.LENGTH_LONG,
                            resources.getQuantityString(
                                CloudEncryptionStrings.encrypt_failed_hint_mix,
                                model.itemCount, model.itemCount
                            )
                        )
                    }
                    4 -> {
                        CommonUtils.showToastMessage(
                            this, Toast.LENGTH_LONG,
                            resources.getQuantityString(
                                CloudEncryptionStrings.decrypt_failed_hint_mix,
                                model.itemCount, model.itemCount
                            )
                        )
                    }
                    3 -> {
                        CommonUtils.showToastMessage(
                            this, Toast.LENGTH_LONG,
                            getString(AppStrings.decrypt_other_success_tip)
                        )
                    }
                    else -> {}
                }
            }
        }
        model.confirmLiveData.observe(this) { newState ->
            if (newState) {
                val title = model.titleText
                val message = model.messageText
                val positiveText = model.positiveText
                val negativeText = model.negativeText
                EncryptionLog.debug(TAG, "[showCancelConfirmDialog]")
                val theme = ThemeIds.COUIAlertDialog_BottomWarning
                cancelConfirmDialog = showDialogSafely(cancelConfirmDialog) {
                    AlertDialogBuilder(this, theme).apply {
                        setTitle(title)
                        setMessage(message)
                        setCancelable(false)
                        // Confirming resets the dialog state and closes the activity.
                        setPositiveButton(positiveText) { _, _ ->
                            dialogViewModel.apply {
                                showDialogState(defaultState)
                            }
                            finish()
                        }
                        // Declining returns to the first state with a non-empty title, checking
                        // primaryState, then detailState, then defaultState. For example, an empty
                        // primary title with a detail title of "Copy" shows detailState.
                        setNegativeButton(negativeText) { _, _ ->
                            val model = dialogViewModel
                            val nextState = when {
                                model.primaryState.title.isNotEmpty() -> model.primaryState
                                model.detailState.title.isNotEmpty() -> model.detailState
                                else -> model.defaultState
                            }
                            model.showDialogState(nextState)
                        }
                    }.show()
                }
            } else {
                cancelConfirmDialog?.dismiss()
            }
        }
        model.cancelLiveData.observe(this) { newState ->
            if (newState) {
                val title = model.titleText
                val message = model.messageText
                val positiveText = model.positiveText
                EncryptionLog.debug(TAG, "[showCompleteConfirmDialog]")
                val theme = ThemeIds.COUIAlertDialog_BottomWarning
                // This dialog has a single button that only resets the dialog state, so the
                // activity stays open.
                completeConfirmDialog = showDialogSafely(completeConfirmDialog) {
                    AlertDialogBuilder(this, theme).apply {
                        setTitle(title)
                        setMessage(message)
                        setCancelable(false)
                        setPositiveButton(positiveText) { _, _ ->
                            dialogViewModel.apply {
                                showDialogState(defaultState)
                            }
                        }
                    }.show()
                }
            } else {
                completeConfirmDialog?.dismiss()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Every dialog is closed here so that none outlives the destroyed window.
        processDialog?.forceDismiss()
        noSpaceConfirmDialog?.dismiss()
        cancelConfirmDialog?.dismiss()
        completeConfirmDialog?.dismiss()
        chipErrorDialog?.dismiss()
        processDialog?.dismissWithMinTime()
        dialogViewModel.dialogStateLiveData.removeObservers(this)
        // onDestroy also runs when the activity is recreated for a configuration change, so the
        // task is only stopped when the activity is not being recreated.
        if (!isChangingConfigurations) {
            TransferTaskManager.stopCurrentTask()
        }
    }

    override fun onResume() {
        super.onResume()
        val initState = SecretKeyManager.initState
        // A non-cancelable dialog is built on resume while initState stays 14 or 15 and it is not
        // already showing. Its only button is exit.
        if ((initState == 14 || initState == 15) && chipErrorDialog?.isShowing != true) {
            val theme = ThemeIds.COUIAlertDialog_BottomWarning
            val chipErrDialog = AlertDialogBuilder(
                this,
                theme
            ).apply {
                setTitle(getString(StringRes.error_dialog_title_bad_chip))
                setMessage(getString(StringRes.error_dialog_summary_bad_chip))
                setCancelable(false)
                setPositiveButton(getString(StringResourceIds.string_exit),
                    DialogClickListener(this@AbsEncryptionDialogActivity, 1)
                )
            }
            chipErrorDialog = chipErrDialog.show()
            chipErrDialog.setOnCancelListener(DialogCancelListener(
                this
            ))
        }
    }

    /**
     * Subclasses call this first, so the dialog state that the recreation branch in onCreate relies
     * on is always saved.
     */
    override fun onPause() {
        super.onPause()
        val dialog = processDialog
        if (dialog != null) {
            // sPrePercent is static, so it is read directly rather than from the dialog instance.
            // The three values let onCreate rebuild the same dialog after recreation.
            dialogViewModel.retryCount = DelayLoadingMinShowTimeDialog.sPrePercent
            dialogViewModel.isPartial = dialog.securityChipShowing
            dialogViewModel.isDismissed = dialog.userCancelled
        }
    }

    /**
     * Its parameters match a dialog click callback but are not read. It opens the system storage
     * settings as a new task, sets AppBackgroundState.isProactive, resets the dialog state and
     * finishes.
     */
    fun openStorageSettings(di: DialogInterface, i: Int) {
        val intent = Intent(Settings.ACTION_MEMORY_CARD_SETTINGS).apply {
            setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        startActivitySafely(intent)
        AppBackgroundState.isProactive = true
        dialogViewModel.apply {
            showDialogState(defaultState)
        }
        finish()
    }

    /**
     * Returns null, without building, when the activity is finishing or destroyed. Returns the
     * given dialog, without building, when it is already showing. The block runs only in the
     * remaining case.
     */
    fun showDialogSafely(alertDialog: AlertDialog?, block: () -> AlertDialog): AlertDialog? {
        if (isFinishing || isDestroyed) {
            EncryptionLog.warn(TAG, "[showDialog] activity is finished, no need show dialog!")
            return null
        } else if (alertDialog?.isShowing == true) {
            EncryptionLog.warn(TAG, "[showDialog] alertDialog is showing, no need show dialog!")
            return alertDialog
        }else {
            return block()
        }
        return null
    }

    /**
     * This dialog is shown at once through delayedShowRunnable, unlike the other two kinds, which
     * may wait. Neither back nor an outside touch cancels it, and the subtitle starts at the text
     * for 0. totalFiles gets whatever count the caller passes, which in this class is
     * taskProgress.
     */
    fun showSecurityChipProcessDialog(totalFiles: Int, isEncrypt : Boolean , title: String) {
        EncryptionLog.debug(TAG, "[showProcessDialog]")
        val dialog = DelayLoadingMinShowTimeDialog(
            this, StyleRes.SecurityChip_AlertDialog_Progress_Cancelable,
            dialogViewModel.pendingUpdate, isEncrypt)
        dialog.setTitle(title)
        dialog.totalFiles = totalFiles
        dialog.subtitleView?.text = dialog.getProgressText(0)
        dialog.dialog?.setCancelable(false)
        dialog.dialog?.setCanceledOnTouchOutside(false)
        dialog.dialog?.setOnDismissListener(processDismissListener)
        // Once any dialog shows, dialogVisible becomes true, so a dialog rebuilt after recreation
        // skips the show delay.
        dialog.showCallback = {
            dialogViewModel.dialogVisible = true
        }
        processDialog = dialog
        dialog.delayedShowRunnable.run()
    }

    /**
     * Chooses the security chip dialog when a task is active, otherwise the cancelable progress
     * dialog, and sets needRestoreProgress on the chip path.
     */
    fun showProcessDialogFromModel(model: DialogViewModel) {
        if (model.hasActiveTask()) {
            needRestoreProgress = model.hasActiveTask()
            // 任务类型 2 为加密
            showSecurityChipProcessDialog(model.taskProgress, model.taskKind == 2, model.titleText)
        } else {
            showCOUIProcessDialog(model.titleText)
        }
    }

    /**
     * Back can cancel this dialog, but an outside touch cannot. The first show waits 400 ms, while
     * after recreation with dialogVisible already true it shows at once.
     */
    private fun showCOUIProcessDialog(title: String) {
        EncryptionLog.debug(TAG, "[showProcessDialog]")
        val dialog = DelayLoadingMinShowTimeDialog(
            this, ThemeIds.COUIAlertDialog_Progress_Cancelable,
            dialogViewModel.pendingUpdate, true)
        dialog.setTitle(title)
        dialog.dialog?.setCancelable(true)
        dialog.dialog?.setCanceledOnTouchOutside(false)
        dialog.showCallback = {
            dialogViewModel.dialogVisible = true
        }
        processDialog = dialog
        if (dialogViewModel.dialogVisible) {
            dialog.delayedShowRunnable.run()
        } else {
            dialog.scheduleShow(400L)
        }
    }

    /**
     * This dialog has no pending update and cannot be cancelled. It waits only 48 ms before its
     * first show, or none when a dialog was already visible.
     */
    private fun showRotatingProcessDialog(title: String) {
        EncryptionLog.debug(TAG, "[showRotatingProcessDialog]")
        val dialog = DelayLoadingMinShowTimeDialog(
            this, ThemeIds.COUIAlertDialog_Rotating,
            null, true)
        dialog.setTitle(title)
        dialog.dialog?.setCancelable(false)
        dialog.dialog?.setCanceledOnTouchOutside(false)
        dialog.showCallback = {
            dialogViewModel.dialogVisible = true
        }
        processDialog = dialog
        if (dialogViewModel.dialogVisible) {
            dialog.delayedShowRunnable.run()
        } else {
            dialog.scheduleShow(48L)
        }
    }

    /**
     * Called for state 1 only while needRestoreProgress is false. Subclasses can override it to
     * change the success message.
     */
    open fun showEncryptSuccessToast() {
        CommonUtils.showToastMessage(this, Toast.LENGTH_LONG, getString(AppStrings.encrypt_success_hint))
    }
}
