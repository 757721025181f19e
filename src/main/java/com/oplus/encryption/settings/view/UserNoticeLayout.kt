/*
 * A panel layout for the user notice. It holds a statement, a detail line with a tappable
 * privacy-policy link, confirm buttons and exit controls. Construction inflates the layout, wires
 * the buttons, builds the link text and sizes the layout for the current screen. While attached,
 * it keeps UserNoticeLayoutCallbacks registered with its context. Callers supply the button and
 * link callbacks after construction.
 */
package com.oplus.encryption.settings.view

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.garberex.appcompat.button.COUIButton
import com.oplus.encryption.common.AnimRes
import com.oplus.encryption.common.utils.AppBackgroundState
import com.oplus.encryption.common.utils.startActivitySafely
import colors.AttrColors
import com.oplus.encryption.settings.SettingsDimens
import com.oplus.encryption.settings.SettingsIds
import com.oplus.encryption.settings.SettingsLayouts
import com.oplus.encryption.settings.StringResourceIds
import com.oplus.encryption.settings.entry.GuidStartUseCallback

import app.security.FoldingScreenUtils
import app.popup.SwitchClickRouter
import taldelia.panel.ViewClickHandler
import notice.UserNoticeCallback
import startuse.StartUseDialogs
import textstyle.TextViewStyler
import fontsize.FontSizeLimiter

class UserNoticeLayout(context: Context) : LinearLayout(context, null, 0, 0) {

    /**
     * Readable from outside, but assigned only through setButtonListener.
     */
    var buttonListener: UserNoticeCallback? = null
        private set
    /**
     * Read when the link is tapped, not when the text is built, so setting it after construction
     * still works. While it is null, a tap does nothing.
     */
    private var clickSpanListener: StartUseDialogs.StartUseListener? = null
    /**
     * One instance is created so that register and unregister receive the same object.
     */
    private val configCallbacks = UserNoticeLayoutCallbacks(this)

    private val logoView: ImageView
    private val bottomLayout: LinearLayout
    private val bottomFlatLayout: LinearLayout

    /**
     * Formats the statement string with the privacy-policy string, then covers the policy's
     * occurrence with a click span and a link-colored span.
     */
    private fun getDomesticStatementDetailLinkText(): CharSequence {
        val privacyPolicyStr = context.getString(StringResourceIds.encryption_privacy_policy)
        val statementStr = context.getString(
            StringResourceIds.encryption_statement_policy,
            privacyPolicyStr
        )
        return SpannableStringBuilder(statementStr).apply {
            val action = {
                val listener = clickSpanListener
                if (listener != null) {
                    // Opens the statement page and plays the slide-in transition
                    val activity = (listener as GuidStartUseCallback).activity
                    val intent = Intent()
                    intent.action = "com.oplus.bootreg.activity.statementpage"
                    intent.putExtra("statement_intent_flag", 2)
                    activity.startActivitySafely(intent)
                    AppBackgroundState.isProactive = true
                    activity.overridePendingTransition(AnimRes.coui_open_slide_enter_noalpha, 0)
                    Unit
                } else {
                    null
                }
            }
            // The statement must contain the policy text; otherwise indexOf gives -1 and setSpan
            // rejects the negative start. For example, a policy of 10 characters at index 30 gets
            // spans over 30 to 40.
            val startOffset = statementStr.indexOf(privacyPolicyStr)
            val callbackClickableSpan =
                CallbackClickableSpan(action, context)
            setSpan(
                callbackClickableSpan,
                startOffset,
                startOffset + privacyPolicyStr.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            setSpan(
                ForegroundColorSpan(
                    AttrColors.get(context, android.R.attr.textColorLink, 0)
                ),
                startOffset,
                startOffset + privacyPolicyStr.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    init {
        // Passing this as the root attaches the inflated views as children, which the
        // requireViewById calls below rely on. Each of those calls throws if its id is missing.
        LayoutInflater.from(context).inflate(SettingsLayouts.panel_guide, this)
        logoView = requireViewById(SettingsIds.iv_logo)
        val tevStatement = requireViewById<TextView>(SettingsIds.tv_statement)
        val tevStatementDetail = requireViewById<TextView>(SettingsIds.tv_statement_detail)
        val btnConfirm = requireViewById<COUIButton>(SettingsIds.btn_confirm)
        val btnConfirmFlat = requireViewById<COUIButton>(SettingsIds.btn_confirm_flat)
        val btnExitFlat = requireViewById<COUIButton>(SettingsIds.btn_exit_flat)
        val tevExit = requireViewById<TextView>(SettingsIds.tv_exit)
        bottomLayout = requireViewById(SettingsIds.ll_bottom)
        bottomFlatLayout = requireViewById(SettingsIds.ll_bottom_flat)

        TextViewStyler.applyPressStyle(tevExit)
        FontSizeLimiter.limit(tevExit, 4)

        val switchClickRouter = SwitchClickRouter(7, this)
        val viewClickHandler = ViewClickHandler(4, this)
        btnConfirm.setOnClickListener(switchClickRouter)
        btnConfirmFlat.setOnClickListener(switchClickRouter)
        btnExitFlat.setOnClickListener(viewClickHandler)
        tevExit.setOnClickListener(viewClickHandler)
        tevStatement.text =
            context.getString(StringResourceIds.encryption_user_statement)
        tevStatementDetail.text = getDomesticStatementDetailLinkText()
        // LinkMovementMethod makes the click span respond to taps, and the transparent highlight
        // hides the pressed-link background.
        tevStatementDetail.movementMethod = LinkMovementMethod.getInstance()
        tevStatementDetail.highlightColor = tevStatementDetail.context.getColor(
            android.R.color.transparent
        )
        updateLayoutForFold()
    }

    /**
     * Shows the flat button row on large screens and the normal row otherwise. On a large screen,
     * fold_margin is used only when max_panel_margin exceeds the screen height minus two panel
     * margins. For example, with height 1000, margin 100 and max 850, 850 > 800 picks fold_margin.
     */
    fun updateLayoutForFold() {
        val isLargeScreen = FoldingScreenUtils.isLargeScreen()
        bottomLayout.visibility = if (isLargeScreen) View.GONE else View.VISIBLE
        bottomFlatLayout.visibility = if (isLargeScreen) View.VISIBLE else View.GONE
        val screenHeight = FoldingScreenUtils.getScreenSize(context)[1]
        val margin = context.resources.getDimension(
            SettingsDimens.panel_margin
        ).toInt()
        val maxMargin =
            context.resources.getDimension(SettingsDimens.max_panel_margin).toInt()
        val logoViewParams = logoView.layoutParams as ViewGroup.MarginLayoutParams
        val topMargin: Float = if (isLargeScreen) {
            if (maxMargin > screenHeight - margin * 2) {
                context.resources.getDimension(SettingsDimens.fold_margin)
            } else {
                context.resources.getDimension(SettingsDimens.iv_logo_phone_top_margin)
            }
        } else {
            context.resources.getDimension(SettingsDimens.iv_logo_phone_top_margin)
        }
        logoViewParams.topMargin = topMargin.toInt()
        // Changing the margin in place does not trigger a layout pass, so one is requested.
        logoView.requestLayout()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Paired with the unregister on detach, so the context stops calling back into a detached
        // view.
        context?.registerComponentCallbacks(configCallbacks)
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        context?.unregisterComponentCallbacks(configCallbacks)
    }

    fun setButtonListener(onButtonClickListener: UserNoticeCallback) {
        buttonListener = onButtonClickListener
    }

    fun setClickSpanListener(listener: StartUseDialogs.StartUseListener) {
        clickSpanListener = listener
    }
}
