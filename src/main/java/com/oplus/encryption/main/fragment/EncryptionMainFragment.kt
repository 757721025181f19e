/*
 * Shows the encryption app's main preference list: four category entries and a recycle-bin entry,
 * with summaries driven by LiveData counts from the activity-scoped EncryptionMainViewModel, plus
 * a cloud-state card fed by CloudSyncSupportUtils LiveData. onCreatePreferences must run first,
 * because it binds the preference fields and assigns viewModel. onCreateView then starts the
 * observers, the background cleanup of orphaned decrypted upload files and the activity touch
 * forwarding. onViewCreated installs the list's layout manager and a toolbar-menu layout listener,
 * and onDestroyView and onDestroy undo those registrations. A click on a category opens an
 * activity by intent action, with extras that select the category.
 */
package com.oplus.encryption.main.fragment

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.preference.Preference
import com.garberex.appcompat.preference.COUIPreference
import com.garberex.appcompat.toolbar.COUIActionMenuView
import com.garberex.appcompat.toolbar.COUIToolbar
import com.oplus.encryption.common.EncryptionLog
import com.oplus.encryption.common.StringRes
import com.oplus.encryption.common.activity.DialogActionClickListener
import com.oplus.encryption.common.activity.SystemBarPreferenceFragment
import com.oplus.encryption.common.cloud.CloudSyncApi
import com.oplus.encryption.common.cloud.CloudSyncSupportUtils
import com.oplus.encryption.common.cloud.EncryptionCloudSyncManagerProxy
import com.oplus.encryption.common.utils.AppBackgroundState
import com.oplus.encryption.common.utils.SharedPreferencesUtil
import com.oplus.encryption.common.utils.crypto.secretkey.SecretKeyManager
import com.oplus.encryption.common.utils.file.buildPath
import com.oplus.encryption.common.utils.file.deleteDecryptedCloudUploadFile
import com.oplus.encryption.common.utils.file.listFilesRecursively
import com.oplus.encryption.common.utils.StorageUtils
import com.oplus.encryption.common.utils.mainHandlerImpl
import com.oplus.encryption.common.widget.CustomLinearLayoutManager
import com.oplus.encryption.db.AppDataBase
import com.oplus.encryption.main.activity.EncryptionMainActivity
import com.oplus.encryption.main.cloud.CloudStateManagerProxy
import com.oplus.encryption.main.view.CloudStatePreference
import com.oplus.encryption.main.viewmodel.EncryptionMainViewModel
import com.oplus.encryption.settings.StringResourceIds
import com.oplus.encryption.settings.view.BottomNoticePreference
import app.dialog.AlertDialogBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.res.AppStrings
import app.res.CloudEncryptionStrings
import app.res.MenuNavigationIds
import app.res.PreferenceResources
import app.support.CommonUtils
import cloudsync.CloudSyncController

/**
 * Serves as click listener for its own category preferences; the class and observeSyncCloudState
 * are open so a subclass can change how cloud state is observed.
 */
open class EncryptionMainFragment : SystemBarPreferenceFragment(), Preference.OnPreferenceClickListener {

    var contentView: View? = null
    /**
     * These five fields are set in onCreatePreferences and stay null when a key is missing from
     * the XML; every observer reaches them through ?.let, so a missing entry is skipped and does
     * not crash.
     */
    private var imagePreference: COUIPreference? = null
    private var audioPreference: COUIPreference? = null
    private var documentPreference: COUIPreference? = null
    private var otherPreference: COUIPreference? = null
    private var recyclerBinPreference: COUIPreference? = null
    lateinit var viewModel: EncryptionMainViewModel
    /**
     * Stays null until the post in onViewCreated runs after the first layout pass, so
     * refreshLayout calls made before then change nothing.
     */
    private var layoutManager: CustomLinearLayoutManager? = null
    /**
     * Keeps the exact listener instance added in onViewCreated, so onDestroyView can remove that
     * same object.
     */
    private var menuLayoutListener: ToolbarMoreViewLayoutListener? = null
    /**
     * Created in onCreateView and cleared in onDestroy; while it is null, touchListener reports
     * every event as not handled.
     */
    private var gestureDetector: GestureDetector? = null
    /**
     * Besides receiving cloud state, its non-null value in onDestroy decides whether the shared
     * pause and stop flags are reset.
     */
    var cloudStatePreference: CloudStatePreference? = null
    /**
     * Posted 500 ms after the view is created and removed in onDestroyView, so it never runs once
     * the toolbar is gone.
     */
    private val hideMenuRunnable = Runnable { toolbar?.hideOverflowMenu() }
    /** The cloud app's login, space and sync states (CloudStateManager) shown on the cloud-state card. */
    private val cloudStatusListener: (CloudSyncController.SyncStateResult) -> Unit =
        { CloudSyncSupportUtils.updateSyncState(it.code) }

    /**
     * Each category preference is stored in its field and gets this fragment as click listener, so
     * onPreferenceClick sees all of them.
     */
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(PreferenceResources.preference_main_list)
        cloudStatePreference = preferenceScreen.findPreference<CloudStatePreference>("prf_cloud_state")
        val preference = preferenceScreen.findPreference<COUIPreference>("prf_image")
        imagePreference = preference
        preference?.onPreferenceClickListener = this
        val dx = preferenceScreen.findPreference<COUIPreference>("prf_audio")
        audioPreference = dx
        dx?.onPreferenceClickListener = this
        val temp = preferenceScreen.findPreference<COUIPreference>("prf_document")
        documentPreference = temp
        temp?.onPreferenceClickListener = this
        val preference2 = preferenceScreen.findPreference<COUIPreference>("prf_other")
        otherPreference = preference2
        preference2?.onPreferenceClickListener = this
        val dy = preferenceScreen.findPreference<COUIPreference>("prf_recycler_bin")
        recyclerBinPreference = dy
        dy?.onPreferenceClickListener = this
        findPreference<BottomNoticePreference>("bottom_notice")
        val activity = requireActivity()
        // Scoped to the activity, so this fragment shares one view model instance with the
        // activity and anything else scoped to it.
        viewModel = ViewModelProvider(activity).get(EncryptionMainViewModel::class.java)
        // The tips entry is removed unconditionally after inflation, so it never appears on this
        // screen.
        preferenceScreen.removePreferenceRecursively("prf_bad_chip_tips")
    }

    override fun getTitleText(): String {
        return requireContext().resources.getString(StringRes.app_name)
    }

    /**
     * Clears the navigation icon and inflates the settings menu; item clicks are routed through an
     * SDK dispatcher bound to this fragment.
     */
    override fun onToolbarReady(toolbar: COUIToolbar) {
        toolbar.navigationIcon = null
        toolbar.inflateMenu(MenuNavigationIds.settings_menu)
        toolbar.setOnMenuItemClickListener(com.heytap.msp.sdk.common.utils.SdkCallbackDispatcher(3, this))
    }

    /**
     * Posting defers the height read until the list has been laid out, so the layout manager
     * receives the list's current height rather than a stale one.
     */
    fun refreshLayout() {
        listView?.post {
            listView?.let { layoutManager?.setContainerHeight(it.height) }
        }
    }

    /**
     * The recycle bin has its own action and returns early. Every other key starts from the folder
     * action; documents and others switch to the browser action with folder id "all". For example,
     * prf_document sends BROWSER with type 2 and logs position 2. An unknown key sends the folder
     * action with type 3 and logs position -1.
     */
    override fun onPreferenceClick(preference: Preference?): Boolean {
        var position = -1
        if (preference == recyclerBinPreference) {
            val intent = Intent("com.oplus.encryption.recycler.bin.MAIN")
            // Uses context?, so a detached fragment produces an intent with no package set.
            intent.setPackage(context?.packageName)
            startActivity(intent)
            return true
        }
        val intent = Intent("local.encryption.intent.action.FOLDSER")
        when (preference?.key) {
            "prf_image" -> {
                intent.putExtra("extra_position_type", 0)
                position = 0
            }
            "prf_audio" -> {
                intent.putExtra("extra_position_type", 1)
                position = 1
            }
            "prf_document" -> {
                intent.action = "local.encryption.intent.action.BROWSER"
                intent.putExtra("extra_position_type", 2)
                intent.putExtra("extra_folder_id", "all")
                position = 2
            }
            "prf_other" -> {
                intent.action = "local.encryption.intent.action.BROWSER"
                intent.putExtra("extra_position_type", 3)
                intent.putExtra("extra_folder_id", "all")
                position = 3
            }
            else -> {
                intent.putExtra("extra_position_type", 3)
            }
        }
        // Applied to every non-recycle-bin launch, after the when block has chosen the action and
        // type.
        intent.putExtra("extra_is_entry", false)
        intent.setPackage(requireContext().packageName)
        startActivity(intent)
        // position stays -1 unless a known category key matched, so the log records an unmatched
        // click as -1.
        app.support.CommonUtils.logEnterFrom(requireContext(), position, requireContext().packageName)
        return true
    }

    /**
     * After a configuration change, the list height is re-measured for the layout manager and the
     * change is forwarded to the cloud sync manager.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        refreshLayout()
        EncryptionCloudSyncManagerProxy.getInstance().onConfigurationChanged(newConfig)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // viewModel is lateinit and assigned in onCreatePreferences, so onCreatePreferences must have run before this point.
        checkCloudPath()
        // The view model is asked whether to show the biometrics unlock dialog before the
        // observers below are attached.
        viewModel.checkBiometricsUnlockDialog()
        observeState()
        // The detector receives events only through touchListener, which is added to the
        // activity's touch listeners on the next line.
        gestureDetector = GestureDetector(AppBackgroundState.getContext(), CloudTipsGestureListener(this))
        EncryptionCloudSyncManagerProxy.getInstance().firstProcessDuplicateFilesIfNeed()
        (activity as? EncryptionMainActivity)?.touchListeners?.add(touchListener)
        // The account check runs only while a context is attached, and it passes the application
        // context rather than the fragment's.
        context?.let { viewContext ->
            EncryptionCloudSyncManagerProxy.getInstance()
                .getCloudManager()
                ?.checkAccountChanged(viewContext.applicationContext)
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Runs on the IO dispatcher within the view lifecycle scope, so the work is cancelled when the
     * view is destroyed. Each path under decrypted/cloud_upload is looked up in the file table,
     * and the file is deleted only when the query returns no rows.
     */
    private fun checkCloudPath() {
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            val context = AppBackgroundState.getContext()
            // Delete cloud decrypted file if not found in the database
            listFilesRecursively(context, "decrypted/cloud_upload").forEach { path ->
                val result = AppDataBase.instance.getFileDao().queryListByPath(path)
                if (result.isEmpty()) {
                    deleteDecryptedCloudUploadFile(buildPath(context, "decrypted/cloud_upload", path))
                }
            }
        }
    }

    /**
     * Every observer is bound to viewLifecycleOwner, so updates stop at onDestroyView and restart
     * with the next view.
     */
    private fun observeState() {
        observeSyncCloudState(viewModel, cloudStatePreference)
        viewModel.totalCount.observe(viewLifecycleOwner) {
            EncryptionLog.debug(TAG, "[observeState] image and video count : $it")
            // The image entry uses its own plural string, with the count passed both as the
            // quantity and as the format argument.
            imagePreference?.let { imagePreference ->
                val text = requireContext().resources.getQuantityString(
                    CloudEncryptionStrings.string_private_gallery_num,
                    it,
                    it
                )
                imagePreference.setSummary(text)
            }
        }
        viewModel.category0Count.observe(viewLifecycleOwner) {
            EncryptionLog.debug(TAG, "[observeState] audio count : $it")
            audioPreference?.let { audioPreference ->
                audioPreference.setSummary(getCategoryDetailText(it))
            }
        }
        viewModel.category3Count.observe(viewLifecycleOwner) {
            EncryptionLog.debug(TAG, "[observeState] document count : $it")
            documentPreference?.let { documentPreference ->
                documentPreference.setSummary(getCategoryDetailText(it))
            }
        }
        viewModel.category4Count.observe(viewLifecycleOwner) {
            EncryptionLog.debug(TAG, "[observeState] other count : $it")
            otherPreference?.let { otherPreference ->
                otherPreference.setSummary(getCategoryDetailText(it))
            }
        }
        // The pair's first value is the item count and its second is a byte size. (0, n) shows
        // only the count text; (5, 2048) shows the count text, then " | ", then 2048 formatted as
        // a file size.
        viewModel.storageStats.observe(viewLifecycleOwner) {
            EncryptionLog.debug(TAG, "[observeState] recyclerBin count : $it")
            recyclerBinPreference?.let { recyclerBinPreference ->
                val text = if (it.first == 0) {
                    requireContext().resources.getQuantityString(
                        CloudEncryptionStrings.string_category_detail,
                        it.first,
                        it.first
                    )
                } else {
                    requireContext().resources.getQuantityString(
                        CloudEncryptionStrings.string_category_detail,
                        it.first,
                        it.first
                    ) + " | " + StorageUtils.formatFileSize(it.second)
                }
                recyclerBinPreference.setSummary(text)
            }
        }
        // Each true emission builds and shows a new non-cancelable dialog, but only when both
        // resource ids are set; otherwise nothing is shown and the flag stays true.
        viewModel.showSettingsDialog.observe(viewLifecycleOwner) {
            if (it) {
                val messageId = viewModel.messageResId
                val buttonId = viewModel.buttonResId
                if (messageId != null && buttonId != null) {
                    val builder = AlertDialogBuilder(requireContext())
                    builder.setTitle(getString(messageId))
                    builder.setCancelable(false)
                    builder.setPositiveButton(getString(buttonId), DialogActionClickListener(2, this))
                    // The negative button resets the flag to false so that the dialog request
                    // counts as handled.
                    builder.setNegativeButton(AppStrings.alert_dialog_no) { _, _ -> viewModel.showSettingsDialog.value = false }
                    builder.show()
                }
            }
        }
    }

    /**
     * The sync state object goes straight onto the card, while integration state, download
     * progress and the auto-sync flag each trigger a recomputation through updateSyncState.
     */
    open fun observeSyncCloudState(model: EncryptionMainViewModel, preference: CloudStatePreference?) {
        // update cloudStateData
        val cloudStateData: LiveData<CloudSyncApi.CloudSyncStateData> = CloudSyncSupportUtils.syncStateData
        cloudStateData.observe(viewLifecycleOwner) { cloudState ->
            EncryptionLog.warn(TAG, "[observeSyncCloudState] cloudStateData stateCode:" + cloudState.state)
            cloudStatePreference?.cloudState = cloudState
        }

        // update cloudIntegrationData
        val cloudIntegrationData: LiveData<CloudSyncApi.CloudIntegrationState> =
            CloudSyncSupportUtils.integrationStateData
        cloudIntegrationData.observe(viewLifecycleOwner) { cloudIntegrationState ->
            EncryptionLog.warn(TAG, "[observeSyncCloudState] cloudIntegrationData stateCode:" + cloudIntegrationState.state)
            updateSyncState()
        }

        CloudSyncSupportUtils.downloadProgress.observe(viewLifecycleOwner) { updateSyncState() }

        CloudSyncSupportUtils.autoSyncFlag.observe(viewLifecycleOwner) { updateSyncState() }

        CloudSyncSupportUtils.syncErrorCode.observe(viewLifecycleOwner, CloudSwitchObserver())

        // The listener forwards each status code to CloudSyncSupportUtils and is unregistered in
        // onDestroyView.
        CloudStateManagerProxy.instance.registerCloudStatusListener(cloudStatusListener)

        val loggedInFlag: LiveData<Boolean> = CloudSyncSupportUtils.loggedInFlag
        // A true value is consumed once: it is reset with postValue(false), and the later false
        // emission is ignored. The toast says whether the failure is due to the network or a
        // general failure.
        loggedInFlag.observe(viewLifecycleOwner) { loggedIn ->
            if (loggedIn) {
                CloudSyncSupportUtils.loggedInFlag.postValue(false)
                if (!EncryptionCloudSyncManagerProxy.getInstance().isWifiAndNetworkConnected()) {
                    CommonUtils.showToastMessage(context, android.widget.Toast.LENGTH_SHORT, context?.getString(StringResourceIds.cloud_open_fail_by_net))
                } else {
                    CommonUtils.showToastMessage(context, android.widget.Toast.LENGTH_SHORT, context?.getString(StringResourceIds.cloud_open_fail))
                }
            }
        }
    }

    /**
     * Lets subclasses trigger the same recomputation that the LiveData observers use.
     */
    protected fun refreshState() = updateSyncState()

    /**
     * Posts -1 when cloud sync is unsupported, and posts nothing when the sync conditions fail.
     * Otherwise it posts 12 only if the last state is 12 and a sync is running; for example, state
     * 12 with isSyncing false posts 10.
     */
    private fun updateSyncState() {
        if (!CloudSyncSupportUtils.isCloudSyncSupported()) {
            EncryptionLog.warn("EncryptionMainViewModel", "[updateSyncCloud] not support cloud! cloudStateManager is null!")
            CloudSyncSupportUtils.updateSyncState(-1)
            return
        }
        EncryptionLog.debug("EncryptionMainViewModel", "[updateSyncCloudState] checkSyncConditions")
        if (EncryptionCloudSyncManagerProxy.getInstance().checkSyncConditions()) {
            val lastSyncState: Int = EncryptionCloudSyncManagerProxy.getInstance().currentSyncState()
            val isSyncing: Boolean = EncryptionCloudSyncManagerProxy.getInstance().isSyncing()
            EncryptionLog.debug("EncryptionMainViewModel",
                "[updateSyncCloudState] lastSyncState:" + lastSyncState + ",isSyncing:" + isSyncing
            )
            CloudSyncSupportUtils.updateSyncState(if (lastSyncState != 12 || !isSyncing) 10 else 12)
        }
    }

    /**
     * Touch forwarding is removed here rather than in onDestroyView, so it lasts for the
     * fragment's whole life.
     */
    override fun onDestroy() {
        super.onDestroy()
        (activity as? EncryptionMainActivity)?.touchListeners?.remove(touchListener)
        gestureDetector = null
        // A null token clears every pending callback and message on mainHandlerImpl, not only
        // those this fragment posted.
        mainHandlerImpl.removeCallbacksAndMessages(null)
        // The three pause and stop flags are reset only when the cloud card was found in the
        // preference XML.
        if (cloudStatePreference != null) {
            CloudSyncSupportUtils.powerSaverStopped.value = false
            CloudSyncSupportUtils.downloadPaused.value = false
            CloudSyncSupportUtils.highTemperatureStopped.value = false
        }
    }

    /**
     * Reads the toolbar's private mMenuView field by reflection. getDeclaredField only sees fields
     * declared on the exact runtime class, so a subclass throws NoSuchFieldException, which is
     * caught and logged.
     */
    override fun onDestroyView() {
        menuLayoutListener?.let { listener ->
            try {
                val menuView = toolbar?.let { toolbar ->
                    toolbar::class.java.getDeclaredField("mMenuView")
                        ?.apply { isAccessible = true }
                        ?.get(toolbar)
                }
                val actionMenuView = menuView as? COUIActionMenuView
                actionMenuView?.viewTreeObserver?.removeOnGlobalLayoutListener(listener)
            } catch (e: NoSuchFieldException) {
                EncryptionLog.debug("DragUtil", "[removeOnGlobalLayoutListenerOnPopupMenu] not get mMenuView")
            }
        }
        // Unregistering here matches the registration made from onCreateView; a later view
        // registers the listener again.
        CloudStateManagerProxy.instance.unRegisterCloudStatusListener(cloudStatusListener)
        super.onDestroyView()
        // Removing the runnable ensures the delayed hide never touches a toolbar that has already
        // been torn down.
        mainHandlerImpl.removeCallbacks(hideMenuRunnable)
    }

    /**
     * On every resume, "key_backup" is forced to false when the secret key lives on the SE chip.
     */
    override fun onResume() {
        super.onResume()
        if (SecretKeyManager.isUsingSeChip()) {
            SharedPreferencesUtil.setBoolean(context, "key_backup", false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The layout manager needs the list's measured height, so it is created in a post after
        // layout instead of immediately.
        listView?.post {
            listView?.let {
                layoutManager = CustomLinearLayoutManager(requireContext(), it, it.height)
                it.layoutManager = layoutManager
            }
        }
        // A null item animator disables the list's add, remove and change animations.
        listView?.itemAnimator = null
        mainHandlerImpl.postDelayed(hideMenuRunnable, 500)
        listView?.isVerticalScrollBarEnabled = false
        // The listener is given the window's decor view and this fragment so it can react to menu
        // layout passes.
        val rootView = activity?.window?.decorView
        val listener = ToolbarMoreViewLayoutListener(this, rootView)
        menuLayoutListener = listener
        // Uses the same reflective lookup as onDestroyView, so the listener is added and removed
        // on the same menu view.
        try {
            val menuView = toolbar?.let { toolbar ->
                toolbar::class.java.getDeclaredField("mMenuView")
                    ?.apply { isAccessible = true }
                    ?.get(toolbar)
            }
            val actionMenuView = menuView as? COUIActionMenuView
            actionMenuView?.viewTreeObserver?.addOnGlobalLayoutListener(listener)
        } catch (e: NoSuchFieldException) {
            EncryptionLog.debug("DragUtil", "[addOnGlobalLayoutListenerOnPopupMenu] not get mMenuView")
        }
    }

    /** Forwards touch events from the activity to the gesture detector. */
    private val touchListener: EncryptionMainActivity.TouchListener = object : EncryptionMainActivity.TouchListener {
            // Returns false when the detector has been cleared, so the activity handles the event
            // itself.
            override fun handleTouch(event: MotionEvent): Boolean {
                return gestureDetector?.onTouchEvent(event) ?: false
            }
        }

    companion object {
        private const val TAG = "EncryptionMainFragment"

        const val INITIAL_VALUE = 0

        /**
         * Declared as an extension in the companion so it can call requireContext. The count is
         * passed as both the plural quantity and the format argument, giving the audio, document
         * and other entries the same wording.
         */
        private fun EncryptionMainFragment.getCategoryDetailText(number: Int): String {
            return requireContext().resources.getQuantityString(CloudEncryptionStrings.string_category_detail, number, number)
        }
    }
}
