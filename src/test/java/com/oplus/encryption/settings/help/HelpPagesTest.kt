/*
 * Resolves actions to this package's activities and builds them: first the help page, then
 * whatever page its licence row starts. The test clicks the licence preference, builds the
 * activity for the started intent, and checks the address its WebView last loaded and the toolbar
 * title.
 */
package com.oplus.encryption.settings.help

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.webkit.WebView
import androidkeystore.AndroidKeyStoreProvider
import androidx.fragment.app.FragmentActivity
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.test.core.app.ApplicationProvider
import com.oplus.encryption.settings.SettingsIds
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Help and about, opened by its action as settings opens it; its licence row opens the licence web page. */
@RunWith(RobolectricTestRunner::class)
class HelpPagesTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceParts() = AndroidKeyStoreProvider.install()
    }

    private val context = ApplicationProvider.getApplicationContext<Application>()

    @Suppress("UNCHECKED_CAST")
    private fun open(intent: Intent): FragmentActivity {
        val name = context.packageManager.resolveActivity(intent, 0)!!.activityInfo.name
        return Robolectric.buildActivity(Class.forName(name) as Class<FragmentActivity>, intent).setup().get()
    }

    @Test
    fun licenceRowOpensTheLicencePage() {
        // A privacy password is stored before the page is opened, as the other settings tests do.
        Settings.Secure.putString(context.contentResolver, "oplus_privacy_password", "1234")
        val help = open(Intent("local.action.encryption.settings.UseHelp").setPackage(context.packageName))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // taps within the repeat window are ignored
        val about = help.supportFragmentManager.fragments.filterIsInstance<PreferenceFragmentCompat>().single()
        about.findPreference<Preference>("license_number")!!.performClick()
        // The licence page is built with the very intent the help page started.
        val web = open(shadowOf(help).nextStartedActivity)
        shadowOf(Looper.getMainLooper()).idle()
        // lastLoadedUrl on the WebView's shadow records the last address the page asked to load.
        assertEquals("https://beian.miit.gov.cn", shadowOf(web.findViewById<WebView>(SettingsIds.web_view)).lastLoadedUrl)
        assertEquals(context.getString(com.oplus.encryption.settings.StringResourceIds.introduce_title_license), web.findViewById<androidx.appcompat.widget.Toolbar>(com.oplus.encryption.R.id.toolbar)!!.title) // the page's title bar
    }
}
