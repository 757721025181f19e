/*
 * Opens the settings screen as the app resolves it: by its action, limited to this package. It
 * builds the resolved activity and finds its single preference fragment. Each test clicks a
 * preference and checks what the outside world sees: the next started activity's action, the
 * pinned shortcuts, or a secure setting. Before each test a privacy password is stored and the
 * platform package is installed in the shadow package manager. The fingerprint test also sets
 * UnlockHelper.fingerprintSupported and fakes enrolment through a system property and the
 * fingerprint manager's shadow, then clears the flag at its end.
 */
package com.oplus.encryption.settings

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.ShortcutManager
import android.os.Looper
import android.provider.Settings
import androidkeystore.AndroidKeyStoreProvider
import androidx.fragment.app.FragmentActivity
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreferenceCompat
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSystemProperties
import org.robolectric.shadows.ShadowFingerprintManager
import org.robolectric.shadow.api.Shadow
import android.hardware.fingerprint.FingerprintManager
import app.security.UnlockHelper
import java.time.Duration

/** Settings, opened by its action as the home screen's menu opens it: change password, the desktop shortcut, unlock help. */
@RunWith(RobolectricTestRunner::class)
class SettingsPageTest {

    /**
     * Installs AndroidKeyStoreProvider once, before any test in the class.
     */
    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceParts() = AndroidKeyStoreProvider.install()
    }

    private val context = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun phoneParts() {
        // Stored before each test, so every page is created with a password already set.
        Settings.Secure.putString(context.contentResolver, "oplus_privacy_password", "1234")
        // The phone's app platform, which the settings page needs (else it only offers to enable it).
        shadowOf(context.packageManager).installPackage(PackageInfo().apply { packageName = "com.oplus.appplatform" })
    }

    /**
     * The class name comes from resolving the action through the manifest, so the activity built
     * is whatever the action maps to. single() fails unless exactly one preference fragment is
     * attached.
     */
    private fun settings(): Pair<Activity, PreferenceFragmentCompat> {
        val intent = Intent("local.action.encryption.settings.Settings").setPackage(context.packageName)
        val name = context.packageManager.resolveActivity(intent, 0)!!.activityInfo.name
        @Suppress("UNCHECKED_CAST")
        val activity = Robolectric.buildActivity(Class.forName(name) as Class<FragmentActivity>, intent).setup().get()
        // Runs the posted work so that the fragment's preferences exist before they are looked up.
        shadowOf(Looper.getMainLooper()).idle()
        return activity to activity.supportFragmentManager.fragments.filterIsInstance<PreferenceFragmentCompat>().single()
    }

    @Test
    fun changePasswordOpensTheSystemPasswordPage() {
        val (activity, page) = settings()
        assertNull(page.findPreference<androidx.preference.Preference>("restore_jump_key")) // the brand page's restore rows, with no listeners here
        page.findPreference<androidx.preference.Preference>("setting_change_password_key")!!.performClick()
        // nextStartedActivity takes the first intent that the activity started since the last
        // check.
        assertEquals("oplus.intent.action.settings.PRIVACY_PWD_SETTINGS", shadowOf(activity).nextStartedActivity.action)
    }

    @Test
    fun shortcutSwitchPinsTheDesktopShortcut() {
        val (_, page) = settings()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the switch ignores taps within 500 ms of the last
        page.findPreference<SwitchPreferenceCompat>("desktop_shortcut")!!.performClick()
        // The click must leave at least one shortcut pinned with the shortcut manager.
        assertTrue(context.getSystemService(ShortcutManager::class.java)!!.pinnedShortcuts.isNotEmpty())
    }

    @Test
    fun unlockHelpFingerprintSwitchEnrolsFirstThenWritesTheSetting() {
        // This is a shared static flag. It is reset at the end so that other tests see fingerprint
        // support switched off.
        UnlockHelper.fingerprintSupported = true
        val (activity, page) = settings()
        page.findPreference<androidx.preference.Preference>("use_help_unlock")!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The unlock panel is a separate fragment, found in its container by id once the click's
        // transaction has run on the looper.
        val panel = page.parentFragmentManager.findFragmentById(SettingsIds.unlock_type_preference_fragment) as UnlockTypePreferenceFragment
        // Nothing enrolled: the switch asks to add a fingerprint, and "add" opens the system's enrolment.
        panel.findPreference<SwitchPreferenceCompat>("key_finger_unlock")!!.performClick()
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        // Runs the work of the dialog's click so that the enrolment intent has been started.
        shadowOf(Looper.getMainLooper()).idle()
        val enrol = shadowOf(activity).nextStartedActivity
        assertEquals("oplus.intent.action.settings.FINGERPRINT", enrol.action)
        // The extra asks the enrolment page to set up a fingerprint.
        assertTrue(enrol.getBooleanExtra("param_setup_finger", false))
        // While nothing is enrolled, the switch setting stays 0, which is also the default read
        // here.
        assertEquals(0, Settings.Secure.getInt(context.contentResolver, "oplus_customize_fingerprint_file_encryption_switch", 0))
        // Enrolled (an OS version that answers the query): switching on writes the setting.
        ShadowSystemProperties.override("ro.build.version.oplusrom.code", "22")
        // One fingerprint is now reported as enrolled.
        Shadow.extract<ShadowFingerprintManager>(context.getSystemService(FingerprintManager::class.java)).setDefaultFingerprints(1)
        // Reloads the panel's preferences so the switch reflects the new enrolment before the
        // second click.
        panel.refreshPreferences()
        panel.findPreference<SwitchPreferenceCompat>("key_finger_unlock")!!.performClick()
        // This time the click writes 1 to the setting instead of asking to enrol.
        assertEquals(1, Settings.Secure.getInt(context.contentResolver, "oplus_customize_fingerprint_file_encryption_switch", 0))
        UnlockHelper.fingerprintSupported = false
    }
}
