/*
 * Shows an encryption or decryption progress dialog after a delay, and once it is visible keeps it
 * on screen for at least 800 ms. scheduleShow posts delayedShowRunnable, which stamps startTime
 * when it shows the dialog. dismissWithMinTime later measures the time since that stamp and either
 * dismisses, reposts itself through dismissRunnable, or, for the security chip style, runs fade
 * and slide animations. In the security chip style, setProgress paces a frame animation on a
 * background coroutine and passes each step to updateProgressAnim on the main thread; other styles
 * set a standard horizontal progress bar. The shown and requested percentages live in companion
 * fields, so all instances share them.
 */
package com.oplus.encryption.main.view

import kotlinx.coroutines.delay
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.click.ActionClickListener
import app.res.AppStrings
import app.res.CloudEncryptionStrings
import app.res.EmptyStateResources
import app.res.IdRes
import app.res.LayoutRes
import app.theme.ThemeUtils
import app.ui.callbacks.DialogCancelListener
import com.garberex.appcompat.animation.COUIEaseInterpolator
import com.garberex.appcompat.progressbar.COUIHorizontalProgressBar
import com.oplus.anim.EffectiveAnimationView
import com.oplus.encryption.common.EncryptionLog
import com.oplus.encryption.common.PluralsRes
import com.oplus.encryption.common.StyleRes
import app.dialog.AlertDialogBuilder
import app.res.ThemeIds
import ui.ViewIds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * dialogStyle decides the layout: the security chip style gets an inflated custom view, the plain
 * progress-cancelable style gets a cancel button, and every other style keeps the builder
 * defaults.
 */
class DelayLoadingMinShowTimeDialog(
    private val context: Context,
    private val dialogStyle: Int,
    val callback: (() -> Unit)?,
    isEncrypt: Boolean
) {
    /**
     * Main-looper handler; every delayed show and dismiss goes through it, so removeCallbacks can
     * cancel them.
     */
    val handler = Handler(Looper.getMainLooper())
    /**
     * Time the dialog became visible, or 0 before it is shown and after a dismissal; with 0 the
     * elapsed time in dismissWithMinTime is huge, so a dialog that was never shown is dismissed at
     * once.
     */
    private var startTime = 0L
    /**
     * File total read by getProgressText; at 0 the done count is always 0.
     */
    var totalFiles = 0

    /**
     * Reposted by dismissWithMinTime to retry itself once the minimum display time has passed.
     */
    val dismissRunnable = Runnable { dismissWithMinTime() }

    private var builder: AlertDialogBuilder?
    var dialog: AlertDialog? = null
        private set

    /**
     * A failNum above 0 switches to the failure result strings and skips the closing slide of the
     * security chip dialog unless userCancelled is set.
     */
    var failNum = 0
    var successCount = 0
    var userCancelled = false
    private val isEncrypt: Boolean
    private var bodyLayout: LinearLayout? = null
    private var animLayout: LinearLayout? = null
    private var cancelView: TextView? = null
    var titleView: TextView? = null
    var subtitleView: TextView? = null
    var progressAnimView: EffectiveAnimationView? = null

    /**
     * Set true when the security chip layout is built and false on each dismissal path here.
     */
    var securityChipShowing = false

    /**
     * showCallback
     */
    var showCallback: (() -> Unit)? = null

    /**
     * dismissCallback
     */
    var dismissCallback: (() -> Unit)? = null

    /**
     * Runs after handler and dismissRunnable exist but before delayedShowRunnable and
     * cancelRunnable are initialized; it does not touch either of them.
     */
    init {
        val builder = AlertDialogBuilder(context, dialogStyle)
        this.isEncrypt = isEncrypt
        // Both cancelable progress styles start a new run from 0, and the reset also hits the
        // companion percentages shared with any other instance.
        if (dialogStyle == ThemeIds.COUIAlertDialog_Progress_Cancelable || dialogStyle == StyleRes.SecurityChip_AlertDialog_Progress_Cancelable) {
            sShownPercent = 0
            sPrePercent = 0
            if (isSecurityChip()) {
                securityChipShowing = true
                val view =
                    LayoutInflater.from(context).inflate(LayoutRes.dialog_security_chip, null)

                bodyLayout = view.findViewById(IdRes.body)
                animLayout = view.findViewById(IdRes.anim_view)

                cancelView = view.findViewById(IdRes.dialog_cancel)
                cancelView?.setOnClickListener(ActionClickListener(10, this))

                titleView = view.findViewById(IdRes.dialog_title)
                subtitleView = view.findViewById(IdRes.dialog_subtitle)

                progressAnimView = view.findViewById(IdRes.progress_anim)
                progressAnimView?.apply {
                    // Four animation assets: encrypt or decrypt, each with a night-mode variant
                    // checked against the view's own context.
                    if (isEncrypt) {
                        // encrypt
                        if (ThemeUtils.isNightMode(this.context)) {
                            setAnimation(EmptyStateResources.security_chip_encryption_loading_night)
                        } else {
                            setAnimation(EmptyStateResources.security_chip_encryption_loading)
                        }
                    } else {
                        // decrypt
                        if (ThemeUtils.isNightMode(this.context)) {
                            setAnimation(EmptyStateResources.security_chip_decrypt_loading_night)
                        } else {
                            setAnimation(EmptyStateResources.security_chip_decrypt_loading)
                        }
                    }
                    // updateProgressAnim uses the percentage itself as the min frame, so the
                    // accepted values 1 to 100 fall inside this 0 to 146 range.
                    setMinAndMaxFrame(0, 146)
                    progress = 0.0f
                }

                builder.setView(view)
            } else {
                builder.setNegativeButton(
                    android.R.string.cancel, DialogCancelClickListener()
                )
                // Without a custom view, cancelling goes through a standard negative button and a
                // cancel listener, both tied back to this instance.
                builder.setOnCancelListener(DialogCancelListener(1, this))
            }
        }

        this.builder = builder
        // The dialog is created here but only becomes visible through delayedShowRunnable.
        dialog = this.builder?.create()
    }

    /**
     * startTime is stamped before show() so the 800 ms minimum counts from the moment the dialog
     * appears.
     */
    val delayedShowRunnable = Runnable {
        startTime = System.currentTimeMillis()
        dialog?.show()
        showCallback?.invoke()
    }

    /**
     * Dismisses without the minimum-time check; dismissCallback is cleared after it runs, so it
     * fires at most once.
     */
    val cancelRunnable = Runnable {
        securityChipShowing = false
        dialog?.dismiss()
        builder = null
        startTime = 0L
        dismissCallback?.invoke()
        dismissCallback = null
    }

    /**
     * Scheduled display progress dialog.
     *
     * @param delayMs 延迟时间(ms)
     */
    fun scheduleShow(delayMs: Long) {
        // Skips when a show is already pending or the dialog is already visible, so repeated calls
        // never stack shows and the first pending delay wins.
        if (!handler.hasCallbacks(delayedShowRunnable)) {
            val dialog = dialog
            if (dialog == null || !dialog.isShowing) {
                handler.postDelayed(delayedShowRunnable, delayMs)
            }
        }
    }

    fun dismissWithMinTime() {
        // Cancel scheduled display
        handler.removeCallbacks(delayedShowRunnable)
        val currentTime = System.currentTimeMillis()
        val elapsedTime = currentTime - startTime
        val minShowTime = 800L
        // Example: a dialog shown at 1000 ms and asked to close at 1300 ms has 500 ms left, so
        // dismissRunnable is posted for 500 ms and the check runs again then.
        if (elapsedTime > minShowTime) {
            // The security chip style does not dismiss here; it animates its closing state
            // instead.
            if (!isSecurityChip()) {
                securityChipShowing = false
                dialog?.dismiss()
                builder = null
                startTime = 0L
                dismissCallback?.invoke()
                dismissCallback = null
            } else {
                dismissSecurityChipDialog()
            }
        } else {
            val remainingTime = minShowTime - elapsedTime
            handler.postDelayed(dismissRunnable, remainingTime)
        }
    }

    /**
     * Each view's tag is set to true before its animation starts, so repeated calls, such as
     * retries through dismissRunnable, run each fade and slide at most once per view.
     */
    fun dismissSecurityChipDialog() {
        val cancelView = cancelView

        EncryptionLog.debug(TAG, "[dismissSecurityChipDailog] isUserCancel = $userCancelled, isShowFailedHint = ${hasFailures()}")

        titleView?.let { titleView ->
            if (!isTagTrue(titleView)) {
                titleView.tag = true
                fadeTextView(titleView, 1.0f, 0.0f, TitleFadeListener(titleView, this))
            }
        }

        // The subtitle fades out only when there are failures.
        subtitleView?.let { subtitleView ->
            if (hasFailures() && !isTagTrue(subtitleView)) {
                subtitleView.tag = true
                fadeTextView(subtitleView, 1.0f, 0.0f, MessageFadeListener(subtitleView, this))
            }
        }

        // The slide-to-centre runs on success, or after a failure only when the user cancelled.
        if (!hasFailures() || userCancelled) {
            // With no failures and a last requested value of 99 or more, the animation is pushed
            // to frame 100 before closing.
            if (!hasFailures() && sPrePercent >= 99) {
                updateProgressAnim(100)
            }

            cancelView?.takeIf { !isTagTrue(it) }?.let {
                it.tag = true
                fadeTextView(cancelView, 1.0f, 0.0f, null)
            }

            bodyLayout?.takeIf { !isTagTrue(it) }?.let { layout ->
                layout.tag = true
                val oldHeight = layout.height

                animLayout?.let { animLayout ->
                    val newHeight = animLayout.height

                    val layoutParams = animLayout.layoutParams as? LinearLayout.LayoutParams
                    layoutParams?.let { lp ->
                        val preTop = lp.topMargin
                        // Centres the animation block within the body's current height: a 400 px
                        // body, a 200 px animation and a 40 px top margin give aimTop 100 and a 60
                        // px downward shift.
                        val aimTop = (oldHeight - newHeight) / 2
                        val targetTransY = aimTop - preTop
                        val transYAnim = AnimatorSet()
                        transYAnim.duration = 300
                        transYAnim.interpolator = COUIEaseInterpolator()
                        transYAnim.playTogether(
                            ObjectAnimator.ofFloat(
                                animLayout, "translationY", 0.0f, targetTransY.toFloat()
                            )
                        )
                        // LoadingAnimationEndListener receives the animator and this instance and
                        // handles what follows the 300 ms slide.
                        transYAnim.addListener(LoadingAnimationEndListener(transYAnim, this@DelayLoadingMinShowTimeDialog))
                        transYAnim.startDelay = 0L
                        transYAnim.start()
                    }
                }
            }
        }
    }

    /**
     * Unlike dismissWithMinTime, this also cancels a pending minimum-time retry, skips the 800 ms
     * wait and never invokes dismissCallback.
     */
    fun forceDismiss() {
        // Cancel scheduled display
        handler.removeCallbacks(delayedShowRunnable)
        handler.removeCallbacks(dismissRunnable)
        // With sShownPercent at 100, a later setProgress(100) counts as a repeat and the pacing
        // clock is not restarted.
        sShownPercent = 100
        securityChipShowing = false
        dialog?.dismiss()
        builder = null
        startTime = 0L
    }

    /**
     * Security chip progress is paced at 7 ms per percent since startTime, so a value that arrives
     * early is reached in small steps instead of a jump.
     */
    fun setProgress(percentage: Int) {
        if (isSecurityChip()) {
            EncryptionLog.debug(TAG, "[updataAnimProgress] setPrePercent=$sPrePercent, percent=$percentage")
            // A value equal to the last accepted one is dropped before any coroutine starts.
            if (sPrePercent != percentage) {
                // The pacing clock restarts at the first positive percentage, while nothing has
                // been shown yet.
                if (sShownPercent == 0 && percentage > 0) {
                    startTime = System.currentTimeMillis()
                }
                GlobalScope.launch(Dispatchers.IO) {
                    if (dialog == null) {
                        return@launch
                    }
                    if (progressAnimView == null) {
                        return@launch
                    }
                    if (percentage <= 0 || percentage > 100) {
                        EncryptionLog.debug(TAG, "[updataAnimProgress] percent returns an exception, not in the range of 1 ~ 100")
                        return@launch
                    }
                    if (percentage == sShownPercent) {
                        EncryptionLog.debug(TAG, "[updataAnimProgress] percent repeated update")
                        return@launch
                    }
                    sPrePercent = percentage
                    // How many ms early this percentage arrives: 50% after 200 ms gives 350 - 200
                    // = 150.
                    val timeDiff = (percentage * 7L) - (System.currentTimeMillis() - startTime)
                    if (timeDiff <= 0) {
                        updateProgressAnim(percentage)
                    } else {
                        // Continuing the example, 150 / 7 gives 21 steps; a lead of 1 to 6 ms
                        // gives 0 steps and a direct update.
                        val frame = timeDiff / 7L
                        val frequency = frame.toInt()
                        if (frequency <= 0) {
                            updateProgressAnim(percentage)
                        } else {
                            val startPercent = sShownPercent
                            // Integer step: from 10 to 50 over 21 steps is 40 / 21 = 1, so the
                            // steps show 11 to 30 and the final call jumps to 50; a step of 0 only
                            // repeats the start value.
                            val increasePercent = (percentage - startPercent) / frequency
                            for (i in 1 until frequency) {
                                val setPercent = startPercent + increasePercent * i
                                updateProgressAnim(setPercent)
                                // pause between intermediate steps
                                delay(7L)
                                // A newer setProgress call has replaced sPrePercent, so this ramp
                                // stops and the newer coroutine takes over.
                                if (sPrePercent != percentage) {
                                    return@launch
                                }
                            }
                            updateProgressAnim(percentage)
                        }
                    }
                }
            }
        } else {
            (dialog?.window?.findViewById<View?>(ViewIds.progress) as? COUIHorizontalProgressBar)?.progress = percentage
        }
    }

    /**
     * Forward-only: on the main thread the value is applied only when the animation frame is below
     * it, so late or out-of-order steps cannot move it back; sShownPercent changes when that block
     * runs, not when this method returns.
     */
    fun updateProgressAnim(progress: Int) {
        EncryptionLog.debug(TAG, "[updateProgressAnim] progress=$progress")
        GlobalScope.launch(Dispatchers.Main) {
            progressAnimView?.let {
                if (it.frame < progress) {
                    sShownPercent = progress
                    it.setMinFrame(progress)
                    subtitleView?.text = getProgressText(progress)
                }
            }
        }
    }

    /** The message line of the rotating loading styles, there once the dialog has been shown. */
    val messageView: TextView?
        get() = dialog?.window?.findViewById(ViewIds.alertTitle)

    fun isViewInitialized(): Boolean = messageView != null

    fun setTitle(title: String) {
        if (isSecurityChip()) {
            titleView?.text = title
        } else {
            if (
                dialogStyle == ThemeIds.COUIAlertDialog_Rotating ||
                dialogStyle == ThemeIds.COUIAlertDialog_Rotating_Cancelable
            ) {
                // Rotating styles set the text on their title view inside a post to the decor
                // view, so the lookup runs later on the main thread instead of right away.
                dialog?.window?.decorView?.post {
                    val contentView = dialog?.window?.findViewById<TextView>(
                        ViewIds.alertTitle
                    )
                    contentView?.text = title
                }
            } else {
                dialog?.setTitle(title)
            }
        }
    }

    fun getProgressText(progress: Int): String {
        // Files done are derived from the percentage: 40% of 25 files gives 10. The plural form is
        // picked by the total file count, not by progress.
        val doneText: Int = (progress / 100.0f * totalFiles).toInt()
        return context.resources.getQuantityString(
            PluralsRes.file_processing_progress, totalFiles, doneText, totalFiles)
    }

    /**
     * Three outcomes: null with no failures, a fixed-quantity plural when successCount equals
     * failNum, and an empty string for any other mix of failures.
     */
    fun getTooLargeHint(): String? {
        if (hasFailures()) {
            if (successCount == failNum) {
                return context.resources.getQuantityString(
                    PluralsRes.encrypt_size_too_large,
                    20,
                    20
                )
            } else {
                return ""
            }
        }
        return null
    }

    /**
     * failNum sets both the plural form and the number shown; success uses one fixed string for
     * each direction.
     */
    fun getResultText(): String {
        return if (hasFailures()) {
            if (isEncrypt) {
                context.resources.getQuantityString(
                    CloudEncryptionStrings.security_chip_encryption_fail_num,
                    failNum,
                    failNum
                )
            } else {
                context.resources.getQuantityString(
                    CloudEncryptionStrings.security_chip_decrypt_fail_num,
                    failNum,
                    failNum
                )
            }
        } else {
            if (isEncrypt) {
                context.getString(AppStrings.security_chip_encryption_success)
            } else {
                context.getString(AppStrings.security_chip_decrypt_success)
            }
        }
    }

    fun isSecurityChip(): Boolean {
        // Only this style counts; COUIAlertDialog_Progress_Cancelable shares the reset in init but
        // takes the button path.
        return dialogStyle == StyleRes.SecurityChip_AlertDialog_Progress_Cancelable
    }

    fun hasFailures(): Boolean {
        return failNum > 0
    }

    companion object {
        private const val TAG = "DelayLoadingMinShowTimeDialog"

        /**
         * A null tag or a tag of any non-Boolean type reads as false.
         */
        fun isTagTrue(view: View): Boolean {
            val tag = view.tag
            return tag is Boolean && tag == true
        }

        /**
         * Shared by all instances: sShownPercent is the last value applied to the animation, and
         * sPrePercent the last value accepted by setProgress.
         */
        private var sShownPercent = 0
        var sPrePercent = 0

        @SuppressLint("ObjectAnimatorBinding")
        fun fadeTextView(textView: TextView?, from: Float, to: Float, listener: Animator.AnimatorListener?) {
            if (textView == null) return
            val animatorSet = AnimatorSet()
            animatorSet.duration = 150
            animatorSet.interpolator = COUIEaseInterpolator()
            animatorSet.playTogether(ObjectAnimator.ofFloat(textView, "alpha", from, to))
            if (listener != null) {
                animatorSet.addListener(listener)
            }
            animatorSet.startDelay = 0L
            animatorSet.start()
        }
    }

}
