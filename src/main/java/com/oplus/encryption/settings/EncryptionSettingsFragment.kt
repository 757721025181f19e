/*
 * Builds the settings screen of the encryption app from a preference resource and handles clicks
 * on its entries: unlock help, desktop shortcut, key backup, password change, privacy pages and
 * cloud sync. Preferences and both view models are bound in onCreatePreferences, which runs before
 * onViewCreated, so the lateinit view models exist by the time the cloud sync state and the
 * delayed biometric summary are refreshed. Shortcut and biometric state is read from system
 * helpers on each resume rather than cached. A one-shot highlight request from the launching
 * intent is stored at creation and consumed on the first resume, through the adapter created in
 * onCreateAdapter.
 */
package com.oplus.encryption.settings

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ShortcutManager
import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.preference.Preference
import androidx.preference.PreferenceScreen
import androidx.recyclerview.widget.RecyclerView
import com.garberex.appcompat.preference.COUIJumpPreference
import com.garberex.appcompat.preference.COUIPreference
import com.garberex.appcompat.preference.COUIPreferenceCategory
import com.garberex.appcompat.preference.COUISwitchPreference
import com.garberex.appcompat.toolbar.COUIToolbar
import com.google.android.material.appbar.AppBarLayout
import com.oplus.encryption.common.EncryptionLog
import com.oplus.encryption.common.StringRes
import com.oplus.encryption.common.activity.SystemBarPreferenceFragment
import com.oplus.encryption.common.cloud.CloudSyncSupportUtils
import com.oplus.encryption.common.utils.AppBackgroundState
import com.oplus.encryption.common.utils.DeviceInfoUtils
import com.oplus.encryption.common.utils.addTransparentHeader
import com.oplus.encryption.common.utils.DialogUtils
import com.oplus.encryption.common.utils.PackageUtils
import com.oplus.encryption.common.utils.isFastRepeatClick
import com.oplus.encryption.common.utils.isFlexibleWindowSupported
import com.oplus.encryption.common.utils.PinShortcutHelper
import com.oplus.encryption.common.utils.isSuitableForFlexibleWindow
import com.oplus.encryption.common.utils.mainHandlerImpl
import com.oplus.encryption.common.utils.crypto.decodeBase64
import com.oplus.encryption.common.utils.crypto.secretkey.SeChipScheme
import com.oplus.encryption.common.utils.crypto.secretkey.SecretKeyManager
import com.oplus.encryption.common.utils.ui.HighlightableAdapter
import com.oplus.encryption.common.utils.startActivitySafely
import com.oplus.encryption.common.utils.startActivityWithHighlight
import com.oplus.encryption.common.utils.startFragmentActivitySafely
import com.oplus.encryption.common.widget.CustomLinearLayoutManager
import com.oplus.encryption.settings.cloud.EncryptionCloudSyncViewModel
import com.oplus.encryption.settings.view.BottomNoticePreference
import app.security.UnlockHelper
import app.dialog.AlertDialogBuilder
import app.support.CommonUtils
import kotlinx.coroutines.launch
import res.ColorRes
import app.res.ThemeIds

/**
 * Acts as its own click listener for every clickable preference and dispatches on the preference
 * key in onPreferenceClick; keys not matched there are still reported as handled.
 */
open class EncryptionSettingsFragment : SystemBarPreferenceFragment(),
    Preference.OnPreferenceClickListener {

    /**
     * The JvmName keeps the getter of this property from clashing at the JVM level with the
     * inherited getAppContext method it delegates to.
     */
    private val appContext: Context @JvmName("pageAppContext") get() = getAppContext()
    private var unlockHelpPreference: COUIPreference? = null
    private var desktopShortcutPreference: COUISwitchPreference? = null
    private var backupPreference: COUISwitchPreference? = null
    private var privacyPolicyPreference: COUIJumpPreference? = null
    private var personalInfoPreference: COUIJumpPreference? = null
    private var cloudSyncPreference: COUIJumpPreference? = null
    private var cloudDialog: AlertDialog? = null
    private var cloudDialogBuilder: AlertDialogBuilder? = null
    private var shortcutDialog: AlertDialog? = null
    private var shortcutDialogBuilder: AlertDialogBuilder? = null
    /**
     * Set when a pin request is attempted from the shortcut switch; onResume logs the creation
     * event once the shortcut actually exists and then clears it.
     */
    private var shortcutCreated: Boolean = false
    /**
     * Starts at construction time, so a shortcut click within 500 ms of the fragment being created
     * is ignored as well.
     */
    private var lastShortcutClickTime = System.currentTimeMillis()
    /**
     * Filled from the launching intent in onCreatePreferences and reset on the first onResume, so
     * the highlight scroll runs once per fragment instance.
     */
    private var highlightRequested = false
    private var configCategory: COUIPreferenceCategory? = null

    private var layoutManager: CustomLinearLayoutManager? = null

    private lateinit var viewModel: UnlockStateViewModel
    private lateinit var cloudViewModel: EncryptionCloudSyncViewModel

    /**
     * Posted 500 ms after view creation and removed in onDestroyView, so the summary is not
     * refreshed against a destroyed view.
     */
    private val delayedTask = Runnable { updateBiometricsSummary() }

    private var highlightAdapter: HighlightableAdapter? = null

    /**
     * Keeps a reference to the highlight adapter, which onResume uses to find the position of the
     * highlighted key.
     */
    override fun onCreateAdapter(preferenceScreen: PreferenceScreen): RecyclerView.Adapter<*>? {
        return HighlightableAdapter(preferenceScreen).also {
            highlightAdapter = it
        }
    }

    /**
     * Removes entries that do not apply before any view exists, then wires listeners and view
     * models; viewModel and cloudViewModel must be assigned here because onViewCreated uses them.
     */
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(PreferenceResourceIds.preference_settings)

        // The extra only marks that a highlight is wanted; the key to highlight is read from the
        // adapter in onResume.
        activity?.intent?.let {
            highlightRequested = it.getBooleanExtra("is_show_highlight", false)
        }

        val bottomNoticePreference: BottomNoticePreference? = findPreference("bottom_notice")

        configCategory = findPreference("config_key")
        unlockHelpPreference = findPreference("use_help_unlock")
        unlockHelpPreference?.onPreferenceClickListener = this

        // 生物识别解锁入口的展示条件
        val supportBiometrics = UnlockHelper.fingerprintSupported || UnlockHelper.faceSupported || UnlockHelper.palmSupported
        // The unlock help entry stays only when some biometric is supported, the platform package
        // is enabled, and either the device brand matches the checked value or the system privacy
        // password is off; for example, fingerprint support with the package enabled and the
        // password flag false keeps it.
        val showUnlockHelp = supportBiometrics
                && PackageUtils.isAppEnabled(appContext, "com.oplus.appplatform")
                && ("realme" == DeviceInfoUtils.getDeviceBrand() || !isPrivacyPasswordEnabled(context))
        if (!showUnlockHelp) {
            unlockHelpPreference?.let { configCategory?.removePreference(it) }
        }

        // An existing shortcut shows the switch checked and disabled, so it can only be turned on
        // from this screen.
        val isShortcutExist = PinShortcutHelper.isPinShortcutExist2(appContext)
        desktopShortcutPreference = findPreference("desktop_shortcut")
        desktopShortcutPreference?.onPreferenceClickListener = this
        desktopShortcutPreference?.isChecked = isShortcutExist
        desktopShortcutPreference?.isEnabled = !isShortcutExist

        backupPreference = findPreference("key_backup")
        backupPreference?.onPreferenceClickListener = this

        findPreference<COUIJumpPreference>("setting_change_password_key")?.onPreferenceClickListener = this

        // The backup category is removed from the screen after backupPreference has been looked
        // up, so the field may hold a preference that is no longer shown.
        preferenceManager.preferenceScreen.removePreferenceRecursively("key_backup_category")

        privacyPolicyPreference = findPreference("key_privacy_policy")
        privacyPolicyPreference?.onPreferenceClickListener = this

        personalInfoPreference = findPreference("key_collect_personal_info_show_list")
        personalInfoPreference?.onPreferenceClickListener = this

        // Both models are scoped to the activity, so other fragments of the same activity share
        // their state.
        viewModel = ViewModelProvider(requireActivity()).get(UnlockStateViewModel::class.java)
        cloudViewModel = ViewModelProvider(requireActivity()).get(EncryptionCloudSyncViewModel::class.java)

        updateBiometricsSummary()

        // When the platform package is disabled, a dialog is shown at once; its builder and dialog
        // are kept in the cloud dialog fields so onDestroy can dismiss it.
        if (!PackageUtils.isAppEnabled(appContext, "com.oplus.appplatform")) {
            activity?.let { act ->
                val builder = DialogUtils.buildPackageDisabledDialog(act, "com.oplus.appplatform", null)
                cloudDialogBuilder = builder
                cloudDialog = builder.showDialog()
            }
        }
    }

    /**
     * In a flexible window the first child of the app bar is dropped unless it is the toolbar;
     * otherwise a transparent header is added instead.
     */
    override fun applyAppBarStyle(context: Context, appBarLayout: AppBarLayout) {
        val config = resources.configuration
        if (isSuitableForFlexibleWindow(config)) {
            if(appBarLayout.getChildAt(0) !is COUIToolbar) {
                appBarLayout.removeViewAt(0)
            }
        } else {
            addTransparentHeader(context, appBarLayout)
        }
    }

    /**
     * A flexible window gets a centered title, no navigation icon, no divider and the card surface
     * color; other layouts get a left title, a visible divider and the card background color.
     */
    override fun initToolbar() {
        super.initToolbar()
        val config = resources.configuration
        if (isSuitableForFlexibleWindow(config)) {
            dividerLine?.visibility = View.GONE
            toolbar?.run {
                navigationIcon = null
                setIsTitleCenterStyle(true)
                setBackgroundColor(
                    resources.getColor(
                        ColorRes.coui_color_surface_with_card,
                        null
                    )
                )
            }
        } else {
            dividerLine?.visibility = View.VISIBLE
            toolbar?.run {
                setIsTitleCenterStyle(false)
                setBackgroundColor(
                    resources.getColor(
                        ColorRes.coui_color_background_with_card,
                        null
                    )
                )
            }
        }
    }

    override fun getTitleText(): String {
        return resources.getString(StringRes.encryption_privacy_policy_setting)
    }

    /**
     * Called from onViewCreated and again each time the unlock state model emits, so the lookup
     * and listener setup may run several times.
     */
    private fun updateCloudSyncState() {
        cloudSyncPreference = findPreference("setting_cloud_sync")
        if (cloudSyncPreference != null) {
            if (CloudSyncSupportUtils.isCloudSyncSupported()) {
                cloudSyncPreference?.isVisible = true
                cloudSyncPreference?.onPreferenceClickListener = this

                // A positive state shows the on summary and zero or below shows off; the observer
                // is bound to the view lifecycle, so it stops with the view.
                cloudViewModel.triggerCurrentSwitchStateQueryIfNeeded().observe(viewLifecycleOwner) { state ->
                    val summary = if (state!! > 0) {
                        StringResourceIds.encryption_switch_on
                    } else {
                        StringResourceIds.encryption_switch_off
                    }
                    cloudSyncPreference?.summary = appContext.getString(summary)
                }
            } else {
                cloudSyncPreference?.isVisible = false
            }
        }

        // The personal info entry follows cloud sync support even when the cloud sync preference
        // itself is missing.
        personalInfoPreference?.isVisible = CloudSyncSupportUtils.isCloudSyncSupported()
    }

    /**
     * Public, and called both directly from onCreatePreferences and through delayedTask after 500
     * ms.
     */
    fun updateBiometricsSummary() {
        val isFaceUnlockExists = UnlockHelper.hasFace(appContext)
        val isFaceUnlockApplied = UnlockHelper.isFaceEncryptionEnabled(appContext)
        val isHasLock = UnlockHelper.hasFingerprint(appContext)
        val isLockApplied = UnlockHelper.isFingerprintEncryptionEnabled(appContext)
        val isPalmUnlockExists = UnlockHelper.hasPalm(appContext)
        val isPalmUnlockApplied = UnlockHelper.isPalmEncryptionEnabled(appContext)
        EncryptionLog.info(
            "EncryptionSettingsFragment", "[updateBiometricsUnlock] " +
                    "hasFace= $isFaceUnlockExists,isFaceApplied=$isFaceUnlockApplied " +
                    ", hasFingerprint=$isHasLock , isFingerPrintApplied=$isLockApplied"
        )
        // The helper queries above run even when no activity is attached; only the summary update
        // is skipped.
        val activity = activity ?: return
        // 当前页面没有销毁
        if (!activity.isDestroyed && !activity.isFinishing) {
            val hasFace = isFaceUnlockExists && isFaceUnlockApplied
            val hasFinger = isHasLock && isLockApplied
            val hasPalm = isPalmUnlockExists && isPalmUnlockApplied

            // Each biometric counts only when it is both enrolled and enabled for encryption; the
            // checks go from three kinds to pairs to single ones, so with face and palm active and
            // fingerprint inactive the face-and-palm text is chosen, and with none the off text.
            val resId: String = if (hasFace && hasFinger && hasPalm) {
                getString(StringResourceIds.privacy_app_lock_finger_face_and_palm_unlock)
            }else if (hasFace&& hasFinger) {
                getString(StringResourceIds.privacy_app_lock_finger_and_face_unlock)
            } else if (hasFace && hasPalm) {
                getString(StringResourceIds.privacy_app_lock_face_and_palm_unlock)
            } else if (hasFinger && hasPalm) {
                getString(StringResourceIds.privacy_app_lock_finger_and_palm_unlock)
            } else if (hasFace) {
                getString(StringResourceIds.privacy_app_lock_face_unlock)
            } else if (hasFinger) {
                getString(StringResourceIds.privacy_app_lock_finger_unlock)
            }else if (hasPalm) {
                getString(StringResourceIds.privacy_app_lock_palm_unlock)
            } else {
                getString(StringResourceIds.encryption_switch_off)
            }
            unlockHelpPreference?.summary = resId
        }
    }

    /**
     * Always returns true, including early exits, so the click is never passed on to the
     * preference's own handling.
     */
    override fun onPreferenceClick(preference: Preference): Boolean {
        when (preference.key) {
            "setting_change_password_key" -> {
                val intent = Intent("oplus.intent.action.settings.PRIVACY_PWD_SETTINGS")
                activity?.startActivitySafely(intent)
                // Marks the move to another screen as user-initiated before leaving the app's
                // pages.
                AppBackgroundState.isProactive = true

                // 点击【修改密码】
                CommonUtils.logEvent(appContext, "enter_privacy_password_from_setting_page", HashMap())
            }

            "desktop_shortcut" -> {
                // The switch has already toggled when this runs, so only a click that leaves it
                // checked attempts to pin a shortcut.
                if (desktopShortcutPreference?.isChecked == true) {
                    val isShortcutExist = PinShortcutHelper.isPinShortcutExist2(appContext)
                    // True only when more than 500 ms passed since the previous shortcut click;
                    // the time is recorded on every checked click, so two clicks 300 ms apart
                    // leave the second one ignored.
                    val isFastClick = System.currentTimeMillis() - lastShortcutClickTime > 500
                    lastShortcutClickTime = System.currentTimeMillis()
                    if (!isShortcutExist && isFastClick) {
                        if (isFastRepeatClick()) {
                            EncryptionLog.debug("EncryptionSettingsFragment", " addShortcut,click too fast,return")
                        } else {
                            val shortcutManager = appContext.getSystemService(
                                Context.SHORTCUT_SERVICE
                            ) as ShortcutManager
                            if (shortcutManager.isRequestPinShortcutSupported) {
                                val pinShortcutInfo = PinShortcutHelper.buildShortcutInfo(appContext)

                                val shortcutCallbackIntent = Intent(context, ShortcutReceiver::class.java)
                                // Request code 0 with FLAG_UPDATE_CURRENT reuses a single callback
                                // intent; FLAG_IMMUTABLE is needed for a PendingIntent on recent
                                // Android releases.
                                val successCallback = PendingIntent.getBroadcast(
                                    context,
                                    0,
                                    shortcutCallbackIntent,
                                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                                )
                                if (successCallback != null) {
                                    shortcutManager.requestPinShortcut(
                                        pinShortcutInfo,
                                        successCallback.intentSender
                                    )
                                } else {
                                    EncryptionLog.debug("EncryptionSettingsFragment", "shortcutCallbackIntent is null")
                                }
                            }
                        }
                        // Set after any accepted click, whether or not a pin request was sent;
                        // onResume decides from the real shortcut state whether to log.
                        shortcutCreated = true
                    }
                }
            }

            "key_collect_personal_info_show_list" -> {
                startActivityWithHighlight("local.action.encryption.settings.privacy.COLLECT_PERSONAL_INFO", appContext.packageName, false)
            }

            "key_privacy_policy" -> {
                val intentPrivacy = Intent()
                intentPrivacy.action = "com.oplus.bootreg.activity.statementpage"
                intentPrivacy.putExtra("statement_intent_flag", 2)
                startFragmentActivitySafely(intentPrivacy)
                AppBackgroundState.isProactive = true
            }

            "setting_cloud_sync" -> {
                startActivityWithHighlight("local.action.encryption.settings.CLOUD_SYNC_SWITCH", appContext.packageName, false)
            }

            "use_help_unlock" -> {
                EncryptionLog.debug("EncryptionSettingsFragment", "[onBiometricUnlockClick]")
                // Both checks return true early so the click counts as handled even when the
                // fragment is detached.
                val frag = fragmentManager ?: return true
                val ctx: Context = activity ?: return true
                // A fresh content view is inflated on every click and set on the builder before
                // each show.
                val view = LayoutInflater.from(context).inflate(
                    SettingsLayouts.dialog_coui_preference_settings, null
                )
                // The builder is created and shown only on the first click; later clicks reshow
                // from the same builder.
                if (shortcutDialogBuilder == null) {
                    val builder = AlertDialogBuilder(ctx, ThemeIds.COUIAlertDialog_Bottom)
                    builder.setTitle(ctx.getString(StringResourceIds.privacy_app_unlock_assist))
                    builder.setView(view)
                    builder.setNegativeButton(builder.context.getString(StringRes.dialog_cancel)) { dialog, _ ->
                        dialog.dismiss()
                    }
                    builder.setOnDismissListener(UnlockTypeDismissListener(frag))
                    shortcutDialog = builder.show()
                    shortcutDialogBuilder = builder
                }
                val dialog = shortcutDialog
                // On the first click the new dialog is already showing, so this branch applies
                // only to later clicks after the dialog was dismissed.
                if (dialog != null && !dialog.isShowing) {
                    var newDialog: AlertDialog? = null
                    shortcutDialogBuilder?.let {
                        it.setView(view)
                        newDialog = it.show()
                    }
                    shortcutDialog = newDialog
                }
            }

            "key_backup" -> {
                // As with the shortcut switch, the checked state is the value after toggling; the
                // early returns keep a repeated click from changing the stored flag or logging
                // again.
                if (backupPreference?.isChecked == true) {
                    if (SecretKeyManager.isBackupEnabled()) {
                        EncryptionLog.debug("EncryptionSettingsFragment", "already backup")
                        return true
                    }
                    SecretKeyManager.setBackupEnabled(true)
                    // The flag is stored before key handling, so without a chip scheme, a cipher
                    // key or a successful decryption the flag is on but no key is handed to the
                    // scheme.
                    val scheme = SecretKeyManager.seChipScheme
                    if (scheme != null) {
                        EncryptionLog.debug("SeChipScheme", "[backupKey]")
                        val cipherKey = SeChipScheme.CIPHER_KEY_BASE64_V30
                        if (cipherKey != null) {
                            val aesKey = scheme.decryptWithSe(cipherKey.decodeBase64())
                            if (aesKey != null) {
                                scheme.onBackupKeyFun(aesKey.result)
                            }
                        }
                    }
                    val hashMap: HashMap<String, String?> = HashMap()
                    hashMap["status"] = "1"
                    CommonUtils.logKvEvent(
                        AppBackgroundState.getContext(),
                        "KVEvent",
                        "event_backup_key_status",
                        hashMap
                    )
                } else {
                    // Turning backup off clears the flag first and then hands the scheme an empty
                    // array rather than a key; the status event is logged with value 0.
                    if (!SecretKeyManager.isBackupEnabled()) {
                        EncryptionLog.debug("EncryptionSettingsFragment", "already disabled backup")
                        return true
                    }
                    SecretKeyManager.setBackupEnabled(false)
                    val scheme = SecretKeyManager.seChipScheme
                    if(scheme != null) {
                        EncryptionLog.debug("SeChipScheme", "[removeBackupKey]")
                        scheme.onBackupKeyFun(ByteArray(0))
                    }
                    val hashMap: HashMap<String, String?> = HashMap()
                    hashMap["status"] = "0"
                    CommonUtils.logKvEvent(
                        AppBackgroundState.getContext(),
                        "KVEvent",
                        "event_backup_key_status",
                        hashMap
                    )
                }
            }
        }

        return true
    }

    /**
     * Toolbar and app bar are restyled only on devices with flexible window support; the list is
     * always redrawn, posted so it runs after the new configuration is applied.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (isFlexibleWindowSupported) {
            initToolbar()
            appBarLayout?.let { applyAppBarStyle(requireContext(), it) }
        }
        listView?.post { listView?.adapter?.notifyDataSetChanged() }
    }

    /**
     * Builders are dropped along with the dialogs so a later click starts from a new builder.
     */
    override fun onDestroy() {
        super.onDestroy()
        cloudDialog?.dismiss()
        cloudDialogBuilder = null
        shortcutDialog?.dismiss()
        shortcutDialogBuilder = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mainHandlerImpl.removeCallbacks(delayedTask)
    }

    /**
     * Runs on every return to the screen, so the shortcut switch reflects shortcuts pinned or
     * removed elsewhere.
     */
    override fun onResume() {
        super.onResume()

        // The cloud status update runs in lifecycleScope, so it is cancelled if the fragment is
        // destroyed.
        lifecycleScope.launch { viewModel.updateCloudStatues() }

        activity?.let { act ->
            val shortcutExist = PinShortcutHelper.isPinShortcutExist2(appContext)
            desktopShortcutPreference?.isChecked = shortcutExist
            desktopShortcutPreference?.isEnabled = !shortcutExist
            // The creation event is logged once, only when a pin was attempted here and the
            // shortcut now exists.
            if (shortcutExist && shortcutCreated) {
                shortcutCreated = false
                CommonUtils.logEvent(act, "create_shortcut_at_setting_page", HashMap())
            }

            // Each flag is recorded as "1" or "0"; palm unlock is not included in this report.
            val shortcutState = if (PinShortcutHelper.isPinShortcutExist2(appContext)) "1" else "0"
            val fingerUnlockState = if(UnlockHelper.isFingerprintEncryptionEnabled(appContext)) "1" else "0"
            val faceUnlockState = if(UnlockHelper.isFaceEncryptionEnabled(appContext)) "1" else "0"

            val hashMap: HashMap<String, String?> = HashMap()
            hashMap["shortcut_state"] = shortcutState
            hashMap["finger_unlock_state"] = fingerUnlockState
            hashMap["face_unlock_state"] = faceUnlockState
            CommonUtils.logStaticData(appContext, "switch_state", hashMap)
        }

        // Everything below runs once, on the first resume after a highlight was requested.
        if (!highlightRequested) {
            return
        }
        highlightRequested = false
        val adapter = highlightAdapter ?: return
        val rootView = view
        val recyclerView = listView
        // Proceeds when the adapter has not already handled its highlight, the list exists and a
        // key is set; otherwise the error below is logged.
        if (!adapter.highlightRequested && recyclerView != null) {
            val highlightKey = adapter.highlightKey
            if (!TextUtils.isEmpty(highlightKey)) {
                // 查找需要高亮的偏好项位置
                var position = -1
                val size = adapter.itemCount
                // Linear search over the adapter items for the first key match; if none matches,
                // position stays -1 and nothing is highlighted.
                for (i in 0 until size) {
                    if (TextUtils.equals(highlightKey, adapter.getItem(i).key)) {
                        position = i
                        break
                    }
                }
                if (position < 0) {
                    return
                }
                adapter.highlightStarted = true
                // The scroll and the item redraw are delayed 600 ms so the list has laid out;
                // highlightStarted is set first so the redrawn item can show the highlight.
                rootView!!.postDelayed({ recyclerView.smoothScrollToPosition(position) }, 600L)
                rootView.postDelayed({ adapter.notifyItemChanged(position) }, 600L)
                return
            }
        }
        EncryptionLog.error(
            "HighlightableAdapter",
            "[addHighlightBackground]:null variable error!, mHighlightRequested= ${adapter.highlightRequested}" +
                    ",recyclerView = $recyclerView, mHighlightKey = ${adapter.highlightKey}"
        )
    }

    /**
     * Disables the scroll bar and item animations on the list, then schedules the biometric
     * summary and binds cloud sync state to the unlock state model.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        listView?.isVerticalScrollBarEnabled = false
        listView?.itemAnimator = null

        mainHandlerImpl.postDelayed(delayedTask, 500)
        updateCloudSyncState()

        // Any change of the enabled state rebuilds the cloud sync entry and its summary.
        viewModel.getEnabledState().observe(viewLifecycleOwner) {
            updateCloudSyncState()
        }

        listView?.post { listView?.invalidateItemDecorations() }
    }

    /**
     * Target of the pin request's success callback; the new shortcut is picked up in onResume
     * instead, so nothing is done on receipt.
     */
    class ShortcutReceiver : BroadcastReceiver() {
        @SuppressLint("UnsafeBroadcastReceiverActionDetector")
        override fun onReceive(context: Context, intent: Intent) {
            // 固定快捷方式请求的回调，无需处理
        }
    }

    companion object {
        /**
         * Reads a boolean metadata flag from the system settings package; a null context, missing
         * metadata or missing key gives false.
         */
        fun isPrivacyPasswordEnabled(context: Context?): Boolean {
            val pm = context?.packageManager ?: return false
            // Any throwable, such as the package not being found, is treated as the flag being
            // off.
            return try {
                pm.getApplicationInfo(
                    "com.android.settings",
                    PackageManager.GET_META_DATA
                ).metaData?.getBoolean(
                    "privacy_password_protection_v2",
                    false
                ) ?: false
            } catch (e: Throwable) {
                false
            }
        }
    }
}
