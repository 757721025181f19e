/*
 * Shows cloud-sync status in a preference row that has two display surfaces: a banner built on a
 * ConstraintLayout, with an icon, a title and an optional action link, and a tips card with
 * positive and negative buttons. Callers assign cloudState. Its setter picks a surface for each
 * state code and fills it through updateTopLayout or showTips. A state assigned before the views
 * are bound is cached and replayed in onBindViewHolder. Five seconds after a state-3 render, a
 * posted runnable hides the banner and starts a cloud config query on an IO coroutine.
 * doShowConfigDialog and executeButtonAction put a config into the tips card and run the chosen
 * button action.
 */
package com.oplus.encryption.main.view

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Configuration
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.preference.PreferenceViewHolder
import app.res.AppStrings
import app.res.CloudEncryptionStrings
import app.res.DrawableRes
import app.res.IdRes
import app.res.LayoutRes
import app.resources.tooltip.CommonViewIds
import app.security.FoldingScreenUtils
import app.color.ColorResolver
import com.garberex.appcompat.preference.COUIPreference
import com.garberex.appcompat.tips.def.COUIDefaultTopTips
import com.oplus.encryption.common.EncryptionLog
import com.oplus.encryption.common.cloud.CloudSyncApi
import com.oplus.encryption.common.cloud.CloudSyncPrefs
import com.oplus.encryption.common.cloud.CloudSyncSupportUtils
import com.oplus.encryption.common.cloud.EncryptionCloudSyncManagerProxy
import com.oplus.encryption.common.repository.CloudConfigResponseData
import com.oplus.encryption.common.utils.AppBackgroundState
import com.oplus.encryption.common.utils.SharedPreferencesUtil
import com.oplus.encryption.common.utils.mainHandlerImpl
import com.oplus.encryption.settings.StringResourceIds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import res.ColorTokens
import app.support.CommonUtils
import ui.ViewIds

/**
 * 云同步状态横幅
 */
class CloudStatePreference(
    context: Context,
    attrs: AttributeSet? = null
) : COUIPreference(context, attrs) {

    /**
     * Banner container. It stays null until onBindViewHolder runs, so every write to it before
     * binding is a safe-call no-op.
     */
    var topLayout: ConstraintLayout? = null
    private var iconView: ImageView? = null
    private var titleView: TextView? = null
    private var actionView: TextView? = null
    var tipsView: COUIDefaultTopTips? = null
    var holder: app.dialog.AlertDialogBuilder? = null
    var activity: androidx.appcompat.app.AlertDialog? = null
    /**
     * Holds the last state assigned while tipsView was still null. onBindViewHolder consumes it
     * once and clears it.
     */
    private var pendingCloudState: CloudSyncApi.CloudSyncStateData? = null
    /**
     * Set to true only while onBindViewHolder replays a state, so the setter skips its equal-value
     * shortcut and redraws onto the freshly bound views.
     */
    private var reapplying = false

    /** Tips 是否正在显示 */
    var tipsShowing = true

    /** 隐藏顶部布局并获取云空间运营数据 */
    val hideTipsRunnable = Runnable {
        // Runs on the main handler, so touching the view here is on the UI thread. Only the config
        // lookup moves to Dispatchers.IO.
        topLayout?.visibility = View.GONE
        CoroutineScope(Dispatchers.IO).launch {
            getOperationData()
        }
    }

    /** 当前云同步状态，设置后刷新 Tips 与顶部布局 */
    var cloudState = CloudSyncApi.CloudSyncStateData(-1, 0, 0, false)
        set(value) {
            // The setter has three exits. An equal value takes a shortcut, an unbound view caches
            // the value, and any other value is stored and rendered. The backing field changes
            // only on the third path.
            EncryptionLog.debug(
                "CloudStatePreference",
                "[setCloudState] field = $field, value cloudState = $value"
            )
            val state = value.state
            // This shortcut needs an equal value, a state other than 12 and no replay. State 12 is
            // left out because its text comes from the shared upload and download progress values,
            // not from the assigned object. An equal state-12 assignment must still redraw so the
            // percentage updates.
            if (field == value && state != 12 && !reapplying) {
                if (state == 3) {
                    // Dropping any pending hide before posting keeps a single hide scheduled.
                    // Repeated equal state-3 assignments push the hide back to five seconds after
                    // the latest one.
                    if (mainHandlerImpl.hasCallbacks(hideTipsRunnable)) {
                        mainHandlerImpl.removeCallbacks(hideTipsRunnable)
                    }
                    mainHandlerImpl.postDelayed(hideTipsRunnable, 5000L)
                }
                if (state == 0) {
                    topLayout?.visibility = View.GONE
                }
                if (state == -1) {
                    topLayout?.visibility = View.GONE
                    // Clearing tipsShowing here matches the unsupported/-1 path at the end of the
                    // setter, so both report that nothing is shown.
                    tipsShowing = false
                }
                return
            }
            // 视图尚未绑定时先缓存，绑定后再设置
            if (tipsView == null) {
                // The field keeps its old value, so a later equal assignment made after binding
                // still compares against the old state.
                pendingCloudState = value
                return
            }
            field = value
            // Rendering happens only for a real state when sync is supported. Otherwise control
            // falls to the end of the setter and the tips card is hidden.
            if (state != -1 && CloudSyncSupportUtils.isCloudSyncSupported()) {
                tipsShowing = true
                // The card is made visible first. Banner states then hide it again inside
                // updateTopLayout. A state code with no branch below leaves the card visible with
                // whatever content it last held.
                tipsView?.visibility = View.VISIBLE
                if (mainHandlerImpl.hasCallbacks(hideTipsRunnable)) {
                    mainHandlerImpl.removeCallbacks(hideTipsRunnable)
                }
                when (state) {
                    0 -> {
                        // State 0 uses the tips card, not the banner.
                        topLayout?.visibility = View.GONE
                        tipsView?.visibility = View.VISIBLE
                        // The negative action saves a flag in the sync preferences and hides the
                        // card. The check right after this call then keeps the card hidden on
                        // every later state-0 render.
                        showTips(
                            DrawableRes.ic_cloud,
                            context.getString(AppStrings.cloud_sync_to_open),
                            context.getString(AppStrings.cloud_sync_turn_on),
                            context.getString(AppStrings.cloud_sync_ignore),
                            positiveAction = {
                                openCloudSyncSwitch()
                            },
                            negativeAction = {
                                val preference: SharedPreferences =
                                    CloudSyncPrefs.getSyncPreferences(context)
                                val editor = preference.edit()
                                editor.putBoolean(
                                    "key_ignore_start_cloud_tips",
                                    true
                                )
                                editor.apply()
                                tipsView?.visibility = View.GONE
                            },
                        )
                        // The card is filled but hidden again if the user dismissed it before, if
                        // the state has no data, or if sync support is now reported as off.
                        if (CloudSyncPrefs.getSyncPreferences(context)
                                .getBoolean("key_ignore_start_cloud_tips", false)
                            || !value.hasData || !CloudSyncSupportUtils.isCloudSyncSupported()
                        ) {
                            tipsView?.visibility = View.GONE
                        }
                    }
                    3 -> {
                        // An icon of -1 tells updateTopLayout to hide the icon view. An empty
                        // action text hides the action link.
                        updateTopLayout(
                            -1,
                            context.getString(AppStrings.cloud_all_synced_over),
                            "",
                            listener = null,
                            false
                        )
                        // These three shared flags are set to true by the continue actions of
                        // states 104, 112 and 113. State 3 clears all three.
                        CloudSyncSupportUtils.powerSaverStopped.value = false
                        CloudSyncSupportUtils.downloadPaused.value = false
                        CloudSyncSupportUtils.highTemperatureStopped.value = false
                        // The setter has already removed any pending hide, so this post is the
                        // only one scheduled.
                        mainHandlerImpl.postDelayed(hideTipsRunnable, 5000L)
                    }
                    10 -> {
                        updateTopLayout(
                            DrawableRes.ic_cloud_sync,
                            context.getString(AppStrings.cloud_query_data),
                            "",
                            listener = null,
                            false
                        )
                    }
                    12 -> {
                        // The upload text is computed first, and a nonzero download value
                        // overwrites it. For example, upload 40 and download 0 gives the upload
                        // string for 40. Upload 40 and download 70 gives the download string for
                        // 70. Both at 0 falls back to the plain in-progress text.
                        var progress = if (CloudSyncSupportUtils.uploadProgress.value != 0) {
                            context.resources.getQuantityString(
                                CloudEncryptionStrings.cloud_up_in_progress,
                                CloudSyncSupportUtils.uploadProgress.value!!,
                                CloudSyncSupportUtils.uploadProgress.value
                            )
                        } else ""
                        if (CloudSyncSupportUtils.downloadProgress.value != 0) {
                            progress = context.resources.getQuantityString(
                                CloudEncryptionStrings.cloud_down_in_progress,
                                CloudSyncSupportUtils.downloadProgress.value!!,
                                CloudSyncSupportUtils.downloadProgress.value
                            )
                        }
                        if (progress.isEmpty()) {
                            progress = context.getString(AppStrings.cloud_sync_in_progress)
                        }
                        updateTopLayout(
                            DrawableRes.ic_cloud_sync,
                            progress,
                            "",
                            listener = null,
                            false
                        )
                    }
                    104 -> {
                        // The tablet string replaces the phone string when FoldingScreenUtils
                        // reports a tablet. States 102, 113 and 114 use the same pattern.
                        var tips = context.getString(AppStrings.cloud_temperature_too_high_phone)
                        if (FoldingScreenUtils.isTablet) {
                            tips = context.getString(AppStrings.cloud_temperature_too_high_table)
                        }
                        updateTopLayout(
                            -1,
                            tips,
                            context.getString(AppStrings.cloud_sync_go_on),
                            listener = {
                                EncryptionLog.debug(
                                    "EncryptionCloudSyncSupportUtils",
                                    "[goOnSyncingHighTemperature] startRecoveryAndBackup"
                                )
                                CloudSyncSupportUtils.highTemperatureStopped.value = true
                                EncryptionCloudSyncManagerProxy.instance.startRecoveryAndBackup()
                            },
                            false
                        )
                    }
                    1005 -> {
                        // This is the only state that passes hideNext true. Its retry link always
                        // goes below the title, even when the title would fit on one line.
                        updateTopLayout(
                            -1,
                            context.getString(AppStrings.cloud_service_busy),
                            context.getString(AppStrings.cloud_sync_retry_now),
                            listener = {
                                EncryptionLog.debug(
                                    "EncryptionCloudSyncSupportUtils",
                                    "[reTrySyncing] startRecoveryAndBackup"
                                )
                                EncryptionCloudSyncManagerProxy.instance.startRecoveryAndBackup()
                            },
                            true
                        )
                    }
                    101 -> {
                        // The count passed to the quantity string is the shared syncProgress
                        // value, used both to pick the plural form and as the format argument.
                        updateTopLayout(
                            -1,
                            context.resources.getQuantityString(
                                CloudEncryptionStrings.cloud_space_full,
                                CloudSyncSupportUtils.syncProgress.value!!,
                                CloudSyncSupportUtils.syncProgress.value
                            ),
                            context.getString(AppStrings.cloud_upgrade_disk),
                            listener = {
                                val activity = context as? AppCompatActivity
                                if (activity != null) {
                                    EncryptionCloudSyncManagerProxy.instance.showStorageUpgradeDialog(
                                        activity,
                                        "bar"
                                    )
                                }
                            },
                            false
                        )
                    }
                    102 -> {
                        var tips = context.getString(AppStrings.cloud_sync_local_disk_space_is_full_phone)
                        if (FoldingScreenUtils.isTablet) {
                            tips = context.getString(AppStrings.cloud_sync_local_disk_space_is_full_table)
                        }
                        updateTopLayout(
                            -1,
                            tips,
                            context.getString(AppStrings.cloud_sync_free_space),
                            listener = {
                                CloudSyncSupportUtils.openPhoneManagerClean(context as? AppCompatActivity)
                            },
                            false
                        )
                    }
                    107 -> {
                        updateTopLayout(
                            -1,
                            context.getString(AppStrings.cloud_no_wlan),
                            context.getString(AppStrings.cloud_connect_wlan),
                            listener = {
                                CloudSyncSupportUtils.openWifiSettings(context as? AppCompatActivity)
                            },
                            false
                        )
                    }
                    108 -> {
                        updateTopLayout(
                            -1,
                            context.getString(AppStrings.cloud_no_network_wait),
                            context.getString(AppStrings.cloud_set_network),
                            listener = {
                                val activity = context as? AppCompatActivity
                                val intent = Intent("android.settings.NETWORK_OPERATOR_SETTINGS")
                                activity?.startActivity(intent)
                            },
                            false
                        )
                    }
                    109 -> {
                        updateTopLayout(
                            -1,
                            context.getString(AppStrings.cloud_no_network),
                            context.getString(AppStrings.cloud_sync_retry),
                            listener = {
                                EncryptionLog.debug(
                                    "EncryptionCloudSyncSupportUtils",
                                    "[reTrySyncing] startRecoveryAndBackup"
                                )
                                EncryptionCloudSyncManagerProxy.instance.startRecoveryAndBackup()
                            },
                            false
                        )
                    }
                    110 -> {
                        // State 110 uses the tips card with a single button. noText and
                        // negativeAction are null, so the negative listener runs nothing.
                        topLayout?.visibility = View.GONE
                        showTips(
                            DrawableRes.ic_cloud_error,
                            context.getString(AppStrings.cloud_login_again),
                            context.getString(AppStrings.cloud_sync_retry),
                            null,
                            positiveAction = {
                                val ctx = context ?: AppBackgroundState.getContext()
                                EncryptionCloudSyncManagerProxy.instance.getCloudManager()
                                    ?.reqSignInAccount(ctx, object : EncryptionCloudSyncManagerProxy.LoginCallback {
                                        // Both login outcomes are only logged. The next state
                                        // assignment decides what the row shows.
                                        override fun onLoginSuccess() {
                                            EncryptionLog.debug("CloudStatePreference", "reqSignInAccount: onLoginSuccess")
                                        }

                                        override fun onLoginFailed() {
                                            EncryptionLog.debug("CloudStatePreference", "reqSignInAccount: onLoginFailed")
                                        }
                                    })
                            },
                            negativeAction = null
                        )
                    }
                    111 -> {
                        updateTopLayout(
                            -1,
                            context.getString(AppStrings.cloud_service_abnormality_wait),
                            "",
                            listener = null,
                            false
                        )
                    }
                    112 -> {
                        val tips =
                            context.getString(AppStrings.cloud_batterySave_turn_on)
                        updateTopLayout(
                            -1,
                            tips,
                            context.getString(AppStrings.cloud_sync_go_on),
                            listener = {
                                EncryptionLog.debug(
                                    "EncryptionCloudSyncSupportUtils",
                                    "[goOnSyncingBatterySave] startRecoveryAndBackup"
                                )
                                CloudSyncSupportUtils.powerSaverStopped.value = true
                                EncryptionCloudSyncManagerProxy.instance.startRecoveryAndBackup()
                            },
                            false
                        )
                    }
                    113 -> {
                        var tips = context.getString(AppStrings.cloud_low_battery_phone)
                        if (FoldingScreenUtils.isTablet) {
                            tips = context.getString(AppStrings.cloud_low_battery_table)
                        }
                        updateTopLayout(
                            -1,
                            tips,
                            context.getString(AppStrings.cloud_sync_go_on),
                            listener = {
                                EncryptionLog.debug(
                                    "EncryptionCloudSyncSupportUtils",
                                    "[goOnSyncingBatteryLow] startRecoveryAndBackup"
                                )
                                CloudSyncSupportUtils.downloadPaused.value = true
                                EncryptionCloudSyncManagerProxy.instance.startRecoveryAndBackup()
                            },
                            false
                        )
                    }
                    114 -> {
                        var tips = context.getString(AppStrings.cloud_battery_too_low_phone)
                        if (FoldingScreenUtils.isTablet) {
                            tips = context.getString(AppStrings.cloud_battery_too_low_table)
                        }
                        updateTopLayout(
                            -1,
                            tips,
                            "",
                            listener = null,
                            false
                        )
                    }
                    115 -> {
                        updateTopLayout(
                            -1,
                            context.getString(AppStrings.cloud_unable_to_view),
                            "",
                            listener = null,
                            false
                        )
                    }
                    116 -> {
                        updateTopLayout(
                            -1,
                            context.getString(AppStrings.cloud_power_too_lower),
                            "",
                            listener = null,
                            false
                        )
                    }
                }
                return
            }
            // Reached when the state is -1 or sync is not supported. The banner is left as it was;
            // only the card is hidden.
            tipsView?.visibility = View.GONE
            tipsShowing = false
        }

    init {
        // The banner layout has to contain every id that onBindViewHolder casts to a non-null
        // view. A missing id makes those casts throw.
        layoutResource = LayoutRes.main_preference_cloud_banner
    }

    /**
     * 加载 Layout
     */
    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        // These references are replaced on every bind. Setter calls before the first bind find
        // tipsView null and take the cache path.
        topLayout = holder.findViewById(IdRes.cloud_state_top_layout) as ConstraintLayout
        iconView = holder.findViewById(IdRes.cloud_state_top_img_icon) as ImageView
        titleView = holder.findViewById(IdRes.cloud_state_top_tv_text) as TextView
        actionView = holder.findViewById(IdRes.cloud_state_top_tv_action) as TextView
        tipsView = (holder.findViewById(IdRes.cloud_state_top_tips) as COUIDefaultTopTips).apply {
            setCardBackgroundColor(ColorResolver.getAttrColor(context, ColorTokens.couiColorBottomBar))
            // The card starts hidden on each bind. The replay at the end of this method shows it
            // again if the current state calls for it.
            setVisibility(View.GONE)
            // 按系统布局方向设置 Tips 内容的文字方向与布局方向
            if (context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_LAYOUTDIR_MASK ==
                Configuration.SCREENLAYOUT_LAYOUTDIR_RTL
            ) {
                contentView.findViewById<TextView>(ViewIds.title)?.textDirection = View.TEXT_DIRECTION_RTL
                contentView.findViewById<TextView>(CommonViewIds.action)?.textDirection = View.TEXT_DIRECTION_RTL
                contentView.layoutDirection = View.LAYOUT_DIRECTION_RTL
            } else {
                contentView.findViewById<TextView>(ViewIds.title)?.textDirection = View.TEXT_DIRECTION_LOCALE
                contentView.findViewById<TextView>(CommonViewIds.action)?.textDirection = View.TEXT_DIRECTION_LOCALE
                contentView.layoutDirection = View.LAYOUT_DIRECTION_LOCALE
            }
        }
        // Replays a state that arrived before binding, or the stored state, onto the new views.
        // It goes through the setter again and bypasses the equality branch.
        val replayState = pendingCloudState ?: cloudState
        // The cache is cleared before the replay. At that point tipsView is bound, so the replay
        // cannot be cached again.
        pendingCloudState = null
        reapplying = true
        cloudState = replayState
        // The flag is reset right after the replay, so later equal assignments take the shortcut
        // again.
        reapplying = false
    }

    /** 获取云空间运营数据信息 */
    private fun getOperationData() {
        // 10002：沿用旧的云配置查询逻辑
        if (CloudSyncSupportUtils.getIntegrationStateCode() == 10002) {
            EncryptionLog.debug("CloudStatePreference", "[getOperationData] continue old logic")
            queryCloudConfigInfo()
        } else {
            EncryptionCloudSyncManagerProxy.instance.getCloudIntegrationState { integrationState ->
                val state = integrationState.state
                if (state == 10002) {
                    queryCloudConfigInfo()
                }
                EncryptionLog.debug("CloudStatePreference", "[getOperationData] cloudState= $state")
            }
        }
    }

    private fun queryCloudConfigInfo() {
        val proxy = EncryptionCloudSyncManagerProxy.instance
        // A new listener holding this preference is made for each query.
        val callback = CloudConfigListener(this)
        proxy.getCloudManager()?.queryCloudConfigInfo(context, callback)
    }

    fun executeButtonAction(buttonAction: CloudConfigResponseData.ButtonAction?) {
        EncryptionLog.debug("CloudStatePreference", "buttonAction${buttonAction}")
        // Every branch hides the tips card. Every branch except the fallback also records the
        // ignore operation time. A null action goes to the fallback.
        when (buttonAction) {
            CloudConfigResponseData.ButtonAction.UPGRADE -> {
                tipsView?.visibility = View.GONE
                val activity = context as? AppCompatActivity
                if (activity != null) {
                    EncryptionCloudSyncManagerProxy.instance.showStorageUpgradeDialog(
                        activity,
                        "bar"
                    )
                }
                CloudSyncPrefs.recordIgnoreOperationTime(context)
            }
            CloudConfigResponseData.ButtonAction.PAGE_CLOUD_SETTING -> {
                tipsView?.visibility = View.GONE
                val intent =
                    Intent().apply {
                        // The intent is limited to this app's package and clears activities above
                        // the target. The extra passes this package name as the parent to navigate
                        // to.
                        action = "local.action.encryption.settings.CLOUD_SYNC_SWITCH"
                        component = null
                        flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                        putExtra("navigate_parent_package", context.packageName)
                        setPackage(context.packageName)
                    }
                (context as? AppCompatActivity)?.startActivity(intent)
                CloudSyncPrefs.recordIgnoreOperationTime(context)
            }
            CloudConfigResponseData.ButtonAction.OPEN_CLOUD_SYNC -> {
                tipsView?.visibility = View.GONE
                openCloudSyncSwitch()
                CloudSyncPrefs.recordIgnoreOperationTime(context)
            }
            CloudConfigResponseData.ButtonAction.OPEN_MOBILE_SWITCH -> {
                tipsView?.visibility = View.GONE
                // The mobile-data option posts error code 1 and stores a preference flag. It does
                // not open the switch here; it only logs the switch choice.
                CloudSyncSupportUtils.syncErrorCode.postValue(1)
                SharedPreferencesUtil.setBoolean(context, "cloud_switch_open_mobile", true)
                EncryptionLog.debug("CloudStatePreference", "openCloudSyncMobile")
                tipsView?.visibility = View.GONE
                app.support.CommonUtils.logCloudSyncSwitch(context, 2, 1)
                CloudSyncPrefs.recordIgnoreOperationTime(context)
            }
            CloudConfigResponseData.ButtonAction.IGNORE -> {
                tipsView?.visibility = View.GONE
                CloudSyncPrefs.recordIgnoreOperationTime(context)
            }
            else -> {
                EncryptionLog.debug(
                    "CloudStatePreference", "executeButtonAction, the buttonAction:${buttonAction} not support."
                )
                tipsView?.visibility = View.GONE
            }
        }
    }

    /** Shows the operation config in the Tips: the second button runs its action, the first one the other. */
    fun doShowConfigDialog(data: CloudConfigResponseData) {
        // The first config entry must exist and must have at least two buttons. Otherwise these
        // index reads throw. Button 1 becomes the positive button and button 0 the negative one.
        val config = data.configDataList[0]
        tipsView?.apply {
            setTipsText(config.content)
            setPositiveButton(config.buttons[1].content)
            // The positive click goes to ConfigClickListener with the whole response. The negative
            // click runs button 0's action through executeButtonAction.
            setPositiveButtonListener(ConfigClickListener(this@CloudStatePreference, data))
            setNegativeButton(config.buttons[0].content)
            setNegativeButtonListener { executeButtonAction(config.buttons[0].getAction()) }
            visibility = View.VISIBLE
        }
    }

    private fun openCloudSyncSwitch() {
        // Without a network only a toast is shown. With one, the host context has to be a
        // FragmentActivity for the guide dialog cast to succeed.
        if (EncryptionCloudSyncManagerProxy.instance.isWifiAndNetworkConnected()) {
            EncryptionCloudSyncManagerProxy.instance.checkAccountAndShowCloudGuideDialog(
                context as FragmentActivity,
                object : EncryptionCloudSyncManagerProxy.OnSyncSwitchCallback {
                    override fun onResult(isSuccess: Boolean) {
                        EncryptionLog.debug(
                            "CloudStatePreference",
                            "[openCloudSyncSwitch]-openSyncSwitchOnlyWiFi isSuccess:$isSuccess"
                        )
                        if (isSuccess) {
                            // On success this posts error code 2 and stores the open flag. It
                            // starts backup only when checkSyncStatus returns null, so an existing
                            // sync status is not restarted.
                            CloudSyncSupportUtils.syncErrorCode.postValue(2)
                            SharedPreferencesUtil.setBoolean(context, "cloud_switch_open", true)
                            if (EncryptionCloudSyncManagerProxy.instance.checkSyncStatus() == null) {
                                EncryptionLog.debug("CloudStatePreference", "[openCloudSyncSwitch] startRecoveryAndBackup")
                                EncryptionCloudSyncManagerProxy.instance.startRecoveryAndBackup()
                            }
                            (context as FragmentActivity).runOnUiThread {
                                tipsView?.visibility = View.GONE
                            }
                            app.support.CommonUtils.logCloudSyncSwitch(context, 1, 1)
                        }
                    }
                },
                object : EncryptionCloudSyncManagerProxy.OnStateCallback {
                    // Each reported integration state runs as a CloudIntegrationTask on the UI
                    // thread, with this preference passed in.
                    override fun onState(state: Int) {
                        (context as FragmentActivity).runOnUiThread(CloudIntegrationTask(state, this@CloudStatePreference))
                    }

                })
        } else CommonUtils.showToastMessage(context, android.widget.Toast.LENGTH_SHORT, context.getString(StringResourceIds.cloud_open_fail_by_net))
    }

    /**
     * 显示 Tips
     */
    private fun showTips(
        icon: Int, title: String, yesText: String?, noText: String?,
        positiveAction: (() -> Unit)?, negativeAction: (() -> Unit)?
    ) {
        // This only sets the card's content and listeners. Visibility is left to the caller. A
        // null action makes its button click do nothing.
        tipsView?.apply {
            setStartIcon(ContextCompat.getDrawable(context, icon))
            setTipsText(title)
            setPositiveButton(yesText)
            setPositiveButtonListener { positiveAction?.invoke() }
            setNegativeButton(noText)
            setNegativeButtonListener { negativeAction?.invoke() }
        }
    }

    /**
     * 更新顶部区域布局
     */
    private fun updateTopLayout(
        icon: Int, title: String, text: String, listener: (() -> Unit)?,
        hideNext: Boolean?
    ) {
        // The banner and the tips card exclude each other: showing the banner always hides the
        // card.
        topLayout?.visibility = View.VISIBLE
        tipsView?.visibility = View.GONE

        if (icon != -1) {
            iconView?.setImageDrawable(context.getDrawable(icon))
            iconView?.visibility = View.VISIBLE
        } else {
            iconView?.visibility = View.GONE
        }

        titleView?.text = title

        if (text.isNotEmpty()) {
            actionView?.visibility = View.VISIBLE
            actionView?.text = text
        } else {
            actionView?.visibility = View.GONE
        }
        // The listener is replaced on every call. A null listener leaves a click handler that does
        // nothing, even while the link is hidden.
        actionView?.setOnClickListener { listener?.invoke() }
        val constraintSet = ConstraintSet()
        constraintSet.clone(topLayout)
        val titleText = titleView?.text.toString()
        // measuredWidth comes from the last measure pass, so the new title is compared against the
        // width the title view had before this update. For example, a title measuring 420 px in a
        // 300 px view moves the action link below it.
        val titleWidth: Int? = titleView?.measuredWidth
        val paint: Paint? = titleView?.paint
        val textWidth: Float? = paint?.measureText(titleText)
        // 标题放不下一行时，操作按钮换到标题下方
        if (textWidth!! > titleWidth!! || hideNext == true) {
            // In the below layout, the link is pinned to both sides of the banner and placed under
            // the title. In the side layout, it sits right of the title and shares its top edge.
            constraintSet.connect(
                IdRes.cloud_state_top_tv_action,
                ConstraintSet.LEFT,
                IdRes.cloud_state_top_layout,
                ConstraintSet.LEFT
            )
            constraintSet.connect(
                IdRes.cloud_state_top_tv_action,
                ConstraintSet.RIGHT,
                IdRes.cloud_state_top_layout,
                ConstraintSet.RIGHT
            )
            constraintSet.connect(
                IdRes.cloud_state_top_tv_action,
                ConstraintSet.TOP,
                IdRes.cloud_state_top_tv_text,
                ConstraintSet.BOTTOM
            )
        } else {
            constraintSet.connect(
                IdRes.cloud_state_top_tv_action,
                ConstraintSet.TOP,
                IdRes.cloud_state_top_tv_text,
                ConstraintSet.TOP
            )
            constraintSet.connect(
                IdRes.cloud_state_top_tv_action,
                ConstraintSet.LEFT,
                IdRes.cloud_state_top_tv_text,
                ConstraintSet.RIGHT
            )
        }
        constraintSet.applyTo(topLayout)
    }
}
