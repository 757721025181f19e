/*
 * A preference page with a sync switch and a mobile network switch, both driven by a view model
 * shared across the activity. Both change listeners return false, so a tap never flips a switch by
 * itself: the switches move only when a view model callback reports success and either
 * updateSwitchesState runs or a posted CloudSyncRunnable acts. onResume re-queries the switch
 * state and the cloud integration state each time the page shows, and results that need the UI are
 * posted to the view's queue. Every async callback checks isAdded before it touches the fragment,
 * because a result can arrive after the fragment is detached.
 */
package com.oplus.encryption.settings.cloud

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.preference.Preference
import androidx.recyclerview.widget.RecyclerView
import app.dialog.AlertDialogBuilder
import com.garberex.appcompat.preference.COUISwitchPreference
import com.oplus.encryption.R
import com.oplus.encryption.common.EncryptionLog
import com.oplus.encryption.common.activity.SystemBarPreferenceFragment
import com.oplus.encryption.common.cloud.EncryptionCloudSyncManagerProxy.OnStateCallback
import com.oplus.encryption.common.cloud.EncryptionCloudSyncManagerProxy.OnSyncSwitchCallback
import com.oplus.encryption.common.widget.CustomLinearLayoutManager
import com.oplus.encryption.settings.PreferenceResourceIds
import app.support.CommonUtils

private const val TAG = "EncryptionCloudSyncFragment"

/**
 * The cloud sync page: the sync switch (sign-in first) and, while it is on, the mobile network
 * switch that chooses between all networks and WLAN only.
 */
class EncryptionCloudSyncFragment : SystemBarPreferenceFragment() {

    /**
     * Null until onCreateRecyclerView builds the list; set there together with the list's own
     * layout manager.
     */
    var deviceLayoutManager: CustomLinearLayoutManager? = null
    /**
     * Dismissed and cleared in onDestroy, so no dialog window outlives the fragment.
     */
    var guideDialog: AlertDialog? = null
    var guideDialogBuilder: AlertDialogBuilder? = null

    /**
     * Assigned in onCreatePreferences; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: EncryptionCloudSyncViewModel
    /**
     * Null if the preference XML has no matching key; every use goes through a safe call, so a
     * missing key turns updates into no-ops.
     */
    private var syncSwitchPreference: COUISwitchPreference? = null
    private var mobileNetworkPreference: COUISwitchPreference? = null

    override fun getTitleText(): String = getString(R.string.cloud_title_str)

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // Scoped to the activity, so other fragments of the same activity get this same instance.
        viewModel = ViewModelProvider(requireActivity()).get(EncryptionCloudSyncViewModel::class.java)
        addPreferencesFromResource(PreferenceResourceIds.preference_cloud_sync)
        syncSwitchPreference = findPreference(KEY_SYNC_SWITCH)
        mobileNetworkPreference = findPreference(KEY_MOBILE_NETWORK_SWITCH)
        // Turning sync on starts sign-in and opening; turning it off asks for confirmation first.
        syncSwitchPreference?.onPreferenceChangeListener = Preference.OnPreferenceChangeListener { _, newValue ->
            if (newValue == true) openCloudSync() else showCloseDialog()
            // Rejects the change so the switch keeps its old state until the view model confirms.
            false
        }
        // Turning the mobile network on opens sync on all networks; turning it off calls
        // closeCloudSync(2), which keeps sync running over WLAN only.
        mobileNetworkPreference?.onPreferenceChangeListener = Preference.OnPreferenceChangeListener { _, newValue ->
            if (newValue == true) {
                viewModel.openSynSwitchALL(requireContext(), switchResult(true))
            } else {
                closeCloudSync(2)
            }
            false
        }
        // Starts with everything off and the mobile switch greyed out until the query in onResume
        // answers.
        updateSwitchesState(false, false, false)
    }

    override fun onCreateRecyclerView(inflater: LayoutInflater, parent: ViewGroup, savedInstanceState: Bundle?): RecyclerView {
        return super.onCreateRecyclerView(inflater, parent, savedInstanceState).apply {
            val manager = CustomLinearLayoutManager(requireContext(), this, 0)
            deviceLayoutManager = manager
            layoutManager = manager
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-reads the real switch state on every resume, since it may have changed while the page
        // was hidden.
        viewModel.querySwitchState(CloudSyncSwitchListener(this))
        viewModel.checkCloudIntegrationState(object : OnStateCallback {
            override fun onState(state: Int) {
                // Posted to the view's queue so the dialog runs on the main thread; the safe call
                // skips it once the view is gone.
                view?.post(CloudIntegrationDialogRunnable(state, this@EncryptionCloudSyncFragment))
            }
        }, requireActivity())
        view?.post(CloudSyncRunnable(0, this))
    }

    override fun onDestroy() {
        // Dismissing here keeps the dialog window from leaking past the fragment.
        guideDialog?.dismiss()
        guideDialog = null
        guideDialogBuilder = null
        super.onDestroy()
    }

    /**
     * Shows the switches: sync on or off, mobile network on or off, and whether the mobile network
     * switch can be used.
     */
    fun updateSwitchesState(syncOpen: Boolean, mobileNetworkOpen: Boolean, mobileNetworkEnabled: Boolean) {
        syncSwitchPreference?.isChecked = syncOpen
        mobileNetworkPreference?.isChecked = mobileNetworkOpen
        // Enabled is set apart from checked; for example (false, false, false) after a close
        // unchecks both switches and greys out the mobile one.
        mobileNetworkPreference?.isEnabled = mobileNetworkEnabled
    }

    /**
     * Signs in when needed, then opens sync on all networks or on WLAN only as the mobile network
     * switch says.
     */
    private fun openCloudSync() {
        // Captured before the async login check, so the callback does not call requireActivity,
        // which would throw once the fragment is detached.
        val activity = requireActivity()
        viewModel.checkAccountIsLogin(activity, object : OnStateCallback {
            override fun onState(state: Int) {
                view?.post(CloudIntegrationDialogRunnable(state, this@EncryptionCloudSyncFragment))
            }
        }) { isLogin ->
            EncryptionLog.debug(TAG, "[openCloudSync] isLogin = $isLogin")
            // A login result that arrives after the fragment is detached is dropped.
            if (isLogin && isAdded) {
                // Because this switch's listener rejects taps, its check state is the last
                // confirmed one, which picks all networks or WLAN only.
                if (mobileNetworkPreference?.isChecked == true) {
                    viewModel.openSynSwitchALL(activity, switchResult(true))
                } else {
                    viewModel.openSyncSwitchOnlyWiFi(activity, switchResult(false))
                }
            }
        }
    }

    /**
     * For allNetwork = true and hasOpen = true, it logs type 2 and sets all three flags true; for
     * false it logs type 1 and posts CloudSyncRunnable(1).
     */
    private fun switchResult(allNetwork: Boolean) = object : OnSyncSwitchCallback {
        override fun onResult(hasOpen: Boolean) {
            EncryptionLog.debug(TAG, "[switchResult] allNetwork = $allNetwork, hasOpen = $hasOpen")
            // A failed open or a detached fragment leaves the switches as they are.
            if (!hasOpen || !isAdded) {
                return
            }
            // The second argument is 2 for all networks and 1 for WLAN only; the third is 1 when
            // opening, while closing passes 0.
            CommonUtils.logCloudSyncSwitch(requireContext(), if (allNetwork) 2 else 1, 1)
            if (allNetwork) {
                updateSwitchesState(true, true, true)
            } else {
                view?.post(CloudSyncRunnable(1, this@EncryptionCloudSyncFragment))
            }
            viewModel.triggerCurrentSwitchStateQueryIfNeeded()
        }
    }

    private fun showCloseDialog() {
        val builder = AlertDialogBuilder(requireContext())
        builder.setTitle(R.string.cloud_close_title)
        builder.setMessage(R.string.cloud_close_title_summary)
        // Only the positive button closes sync; cancel has no listener, so the switch stays on
        // because its change was rejected.
        builder.setPositiveButton(R.string.cloud_close_btn) { _, _ -> closeCloudSync(1) }
        builder.setNegativeButton(R.string.cloud_cancel_btn, null)
        builder.showDialog()
    }

    /**
     * Type 1 turns sync off; type 2 turns only the mobile network off, so sync goes on over WLAN.
     */
    fun closeCloudSync(type: Int) {
        val context = requireContext()
        // Any type other than 2 falls through and closes sync entirely.
        if (type == 2) {
            viewModel.openSyncSwitchOnlyWiFi(context, object : OnSyncSwitchCallback {
                override fun onResult(hasOpen: Boolean) {
                    if (hasOpen && isAdded) {
                        CommonUtils.logCloudSyncSwitch(context, 2, 0)
                        view?.post(CloudSyncRunnable(1, this@EncryptionCloudSyncFragment))
                    }
                }
            })
            return
        }
        viewModel.closeSyncSwitch(context, object : OnSyncSwitchCallback {
            override fun onResult(hasOpen: Boolean) {
                if (hasOpen && isAdded) {
                    CommonUtils.logCloudSyncSwitch(context, 1, 0)
                    // After a confirmed close, both switches go off and the mobile switch is
                    // disabled.
                    updateSwitchesState(false, false, false)
                    viewModel.triggerCurrentSwitchStateQueryIfNeeded()
                }
            }
        })
    }

    companion object {
        const val DEFAULT_SWITCH_STATE = 0
        /**
         * These keys must match the keys in the cloud sync preference XML, or findPreference
         * returns null.
         */
        private const val KEY_SYNC_SWITCH = "key_cloud_sync_switch"
        private const val KEY_MOBILE_NETWORK_SWITCH = "key_cloud_mobile_network_switch"
    }
}
