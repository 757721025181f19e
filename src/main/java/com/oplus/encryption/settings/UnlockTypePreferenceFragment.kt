package com.oplus.encryption.settings

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.preference.PreferenceScreen
import androidx.recyclerview.widget.COUIPanelPreferenceLinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.room.o_2
import app.StringConcat
import app.security.UnlockHelper
import ui.callbacks.CallbackForwarder
import com.garberex.appcompat.preference.COUIPreferenceCategory
import com.garberex.appcompat.preference.COUISwitchPreference
import com.garberex.appcompat.preference.i_2
import com.oplus.encryption.common.EncryptionLog
import com.oplus.encryption.common.IdRes
import ui.listener.ListenerWrapper

open class UnlockTypePreferenceFragment : i_2() {
    /**
     * These flags are refreshed only in onResume.
     */
    private var faceSupported = false
    private var fingerSupported = false
    private var palmSupported = false
    private lateinit var mContext: Context
    private var configCategory: COUIPreferenceCategory? = null
    private var fingerUnlockPreference: COUISwitchPreference? = null
    private var faceUnlockPreference: COUISwitchPreference? = null
    private var palmUnlockPreference: COUISwitchPreference? = null

    companion object {
        private const val INITIAL_STATE = 0
    }

    /**
     * Inflates the unlock-type preferences, optionally rooted at the screen named by rootKey, then
     * looks up the category and the three switches.
     */
    final override fun B(rootKey: String?) {
        val resId = PreferenceResourceIds.preference_unlock_type_setting
        // Throws if called before the preference manager exists, i.e. before super.onCreate.
        val preferenceManager = this.b ?: throw RuntimeException("This should be called after super.onCreate.")
        var screen = preferenceManager.d(getContext(), resId, null)
        if (rootKey != null) {
            val preference = screen.Y(rootKey)
            // rootKey must name a PreferenceScreen, or an IllegalArgumentException is thrown.
            require(preference is PreferenceScreen) {
                StringConcat.concat("Preference object with key ", rootKey, " is not a PreferenceScreen")
            }
            screen = preference
        }
        D(screen)
        configCategory = b("key_config") as COUIPreferenceCategory?
        fingerUnlockPreference = b("key_finger_unlock") as COUISwitchPreference?
        faceUnlockPreference = b("key_face_unlock") as COUISwitchPreference?
        palmUnlockPreference = b("key_palm_unlock") as COUISwitchPreference?
        configCategory?.let {category ->
            if (!UnlockHelper.faceSupported) {
                category.b0(fingerUnlockPreference)
            }
            if (!UnlockHelper.fingerprintSupported) {
                category.b0(faceUnlockPreference)
            }
            if (!UnlockHelper.palmSupported) {
                category.b0(palmUnlockPreference)
            }
        }
        // Each switch gets its own change callback bound to this fragment.
        fingerUnlockPreference?.e = CallbackForwarder(this)
        faceUnlockPreference?.e = ListenerWrapper(this)
        palmUnlockPreference?.e = o_2(4, this)
    }

    final override fun C(
        inflater: LayoutInflater,
        container: ViewGroup,
        savedInstanceState: Bundle?
    ): RecyclerView {
        return super.C(inflater, container, savedInstanceState).apply {
            layoutManager = COUIPanelPreferenceLinearLayoutManager(1)
        }
    }

    private fun refreshSettingsFragment() {
        // Nothing is refreshed once detached. The cast assumes the host is
        // EncryptionSettingsActivity.
        if (activity != null) {
            val settingsActivity = activity as EncryptionSettingsActivity
            (settingsActivity.fragment as? EncryptionSettingsFragment)?.updateBiometricsSummary()
        }
    }

    /**
     * Request code 0 turns on face encryption unlock, 1 fingerprint and 2 palm. Each happens only
     * if the hardware is present and the option is still off. Any code refreshes the settings
     * summary afterwards.
     */
    @Deprecated("Deprecated in Java")
    @Suppress("DEPRECATION")
    final override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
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
        if (requestCode == 0 && isSupportFace && !isFaceEnable) {
            UnlockHelper.setFaceEncryptionEnabled(mContext, true)
        }
        if (requestCode == 1 && isSupportFingerPrint && !isFingerPrintEnable) {
            UnlockHelper.setFingerprintEncryptionEnabled(mContext, true)
        }
        if (requestCode == 2 && isSupportPalm && !isPalmEnable) {
            UnlockHelper.setPalmEncryptionEnabled(mContext, true)
        }
        refreshSettingsFragment()
    }

    /**
     * mContext is set only here, so onResume and onActivityResult require an attached fragment.
     */
    final override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = super.onCreateView(inflater, container, savedInstanceState) as ViewGroup
        // Drops the app bar that the base layout inflates.
        view.removeView(view.findViewById(IdRes.appBarLayout))
        c.apply {
            clipToPadding = true
            setBackgroundColor(Color.TRANSPARENT)
        }
        return view
    }

    /**
     * Recomputed on every resume. Each switch receives true only when the biometric is present and
     * its encryption unlock is enabled.
     */
    final override fun onResume() {
        super.onResume()
        val isFaceEnable = UnlockHelper.isFaceEncryptionEnabled(mContext)
        val isFingerPrintEnable = UnlockHelper.isFingerprintEncryptionEnabled(mContext)
        faceSupported = UnlockHelper.hasFace(mContext)
        fingerSupported = UnlockHelper.hasFingerprint(mContext)
        val isPalmEnable = UnlockHelper.isPalmEncryptionEnabled(mContext)
        palmSupported = UnlockHelper.hasPalm(mContext)
        faceUnlockPreference?.Y(faceSupported && isFaceEnable)
        fingerUnlockPreference?.Y(fingerSupported && isFingerPrintEnable)
        palmUnlockPreference?.Y(palmSupported && isPalmEnable)
    }
}
