/*
 * Settings screen with switches that let fingerprint, face or palm unlock encryption.
 * `onCreatePreferences` inflates the screen, drops the switch for any biometric `UnlockHelper`
 * reports as unsupported, and attaches a change listener to each switch. `refreshPreferences`, run
 * on every resume, reads whether each biometric is present and enabled into the `*Supported`
 * fields and the switch states. When an enrollment screen returns, `onActivityResult` turns on
 * encryption unlock for the matching biometric if needed, then updates the biometrics summary in
 * the sibling `EncryptionSettingsFragment`. `mContext` is set in `onAttach` and every
 * `UnlockHelper` call here relies on it.
 */
package com.oplus.encryption.settings

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.preference.PreferenceFragmentCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.security.UnlockHelper
import ui.callbacks.CallbackForwarder
import com.garberex.appcompat.preference.COUIPreferenceCategory
import com.garberex.appcompat.preference.COUISwitchPreference
import com.oplus.encryption.common.EncryptionLog
import com.oplus.encryption.common.IdRes
import ui.listener.ListenerWrapper

open class UnlockTypePreferenceFragment : PreferenceFragmentCompat() {
    /**
     * These three flags stay false until the first `refreshPreferences` call fills them from
     * `UnlockHelper.hasFace`, `hasFingerprint` and `hasPalm`.
     */
    var faceSupported = false
    var fingerSupported = false
    var palmSupported = false
    lateinit var mContext: Context
    private var configCategory: COUIPreferenceCategory? = null
    var fingerUnlockPreference: COUISwitchPreference? = null
    var faceUnlockPreference: COUISwitchPreference? = null
    var palmUnlockPreference: COUISwitchPreference? = null

    /**
     * This returns `faceSupported`, so it reflects `hasFace` as of the latest refresh.
     */
    val isFaceEnrolled: Boolean
        get() = faceSupported

    companion object {
        private const val INITIAL_STATE = 0
    }

    final override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(PreferenceResourceIds.preference_unlock_type_setting, rootKey)
        configCategory = findPreference("key_config")
        fingerUnlockPreference = findPreference("key_finger_unlock")
        faceUnlockPreference = findPreference("key_face_unlock")
        palmUnlockPreference = findPreference("key_palm_unlock")
        // Switches are removed only when `key_config` is found. The fields keep referencing
        // removed switches, so listeners are still attached to them below.
        configCategory?.let {category ->
            if (!UnlockHelper.fingerprintSupported) {
                fingerUnlockPreference?.let { category.removePreference(it) }
            }
            if (!UnlockHelper.faceSupported) {
                faceUnlockPreference?.let { category.removePreference(it) }
            }
            if (!UnlockHelper.palmSupported) {
                palmUnlockPreference?.let { category.removePreference(it) }
            }
        }
        // Each switch gets a different listener type, and each listener receives this fragment.
        fingerUnlockPreference?.onPreferenceChangeListener = CallbackForwarder(this)
        faceUnlockPreference?.onPreferenceChangeListener = ListenerWrapper(this)
        palmUnlockPreference?.onPreferenceChangeListener = PalmUnlockChangeListener(this)
    }

    final override fun onCreateRecyclerView(
        inflater: LayoutInflater,
        parent: ViewGroup,
        savedInstanceState: Bundle?
    ): RecyclerView {
        return super.onCreateRecyclerView(inflater, parent, savedInstanceState).apply {
            // The layout manager set by the base class is replaced with a new
            // `LinearLayoutManager`.
            layoutManager = LinearLayoutManager(parent.context)
        }
    }

    fun refreshSettingsFragment() {
        // Nothing happens while detached. The host is cast directly to
        // `EncryptionSettingsActivity`, while the fragment in the container is found with a safe
        // cast, so the update is skipped if it is another type.
        if (activity != null) {
            val settingsActivity = activity as EncryptionSettingsActivity
            (settingsActivity.supportFragmentManager.findFragmentById(IdRes.fragment_container)
                as? EncryptionSettingsFragment)?.updateBiometricsSummary()
        }
    }

    @Deprecated("Deprecated in Java")
    @Suppress("DEPRECATION")
    final override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // All six states are read fresh after the returned screen has finished.
        val isSupportFace: Boolean = UnlockHelper.hasFace(mContext)
        val isFaceEnable: Boolean = UnlockHelper.isFaceEncryptionEnabled(mContext)
        val isSupportFingerPrint: Boolean = UnlockHelper.hasFingerprint(mContext)
        val isFingerPrintEnable: Boolean = UnlockHelper.isFingerprintEncryptionEnabled(mContext)
        val isSupportPalm: Boolean = UnlockHelper.hasPalm(mContext)
        val isPalmEnable: Boolean = UnlockHelper.isPalmEncryptionEnabled(mContext)
        EncryptionLog.debug(
            "UnlockTypePreferenceFragment",
            "[onActivityResult] isFaceEnable=$isFaceEnable isFingerPrintEnable=$isFingerPrintEnable"
        )
        // Request codes 0, 1 and 2 are handled as face, fingerprint and palm. Unlock is enabled
        // only if the biometric now exists and unlock is off. For example, code 1 with a
        // fingerprint now enrolled and unlock off calls `setFingerprintEncryptionEnabled(true)`,
        // while a cancelled enrollment changes nothing.
        if (requestCode == 0 && isSupportFace && !isFaceEnable) {
            UnlockHelper.setFaceEncryptionEnabled(mContext, true)
        }
        if (requestCode == 1 && isSupportFingerPrint && !isFingerPrintEnable) {
            UnlockHelper.setFingerprintEncryptionEnabled(mContext, true)
        }
        if (requestCode == 2 && isSupportPalm && !isPalmEnable) {
            UnlockHelper.setPalmEncryptionEnabled(mContext, true)
        }
        // The summary refresh runs for every request code, including ones matched by none of the
        // checks above.
        refreshSettingsFragment()
    }

    final override fun onAttach(context: Context) {
        super.onAttach(context)
        // This context must be stored before `onActivityResult` or `refreshPreferences` runs;
        // reading it earlier throws `UninitializedPropertyAccessException`.
        mContext = context
    }

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = super.onCreateView(inflater, container, savedInstanceState) as ViewGroup
        // The app bar inside the inflated base layout is dropped, and the cast requires
        // `super.onCreateView` to return a `ViewGroup`.
        view.removeView(view.findViewById(IdRes.appBarLayout))
        listView.apply {
            // `listView` is the `RecyclerView` built in `onCreateRecyclerView`.
            clipToPadding = true
            setBackgroundColor(Color.TRANSPARENT)
        }
        return view
    }

    /**
     * Recomputed on every resume and after each switch change. Each switch receives true only when the biometric is present and
     * its encryption unlock is enabled.
     */
    final override fun onResume() {
        super.onResume()
        refreshPreferences()
    }

    fun refreshPreferences() {
        val isFaceEnable = UnlockHelper.isFaceEncryptionEnabled(mContext)
        val isFingerPrintEnable = UnlockHelper.isFingerprintEncryptionEnabled(mContext)
        // Overwriting the `*Supported` fields here keeps `isFaceEnrolled` in step with the
        // switches.
        faceSupported = UnlockHelper.hasFace(mContext)
        fingerSupported = UnlockHelper.hasFingerprint(mContext)
        val isPalmEnable = UnlockHelper.isPalmEncryptionEnabled(mContext)
        palmSupported = UnlockHelper.hasPalm(mContext)
        faceUnlockPreference?.isChecked = faceSupported && isFaceEnable
        fingerUnlockPreference?.isChecked = fingerSupported && isFingerPrintEnable
        palmUnlockPreference?.isChecked = palmSupported && isPalmEnable
    }
}
