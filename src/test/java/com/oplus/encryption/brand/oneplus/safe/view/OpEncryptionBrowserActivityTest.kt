/*
 * Checks the brand browser screen when it is opened in two ways. Setup sets the privacy password
 * and turns notifications off in the shadow NotificationManager, so the screen has cause to ask
 * for them. One test inserts a row, opens the browser from the home page's documents row, and
 * polls the current tab's adapter until the row's name shows. The other opens the browser by its
 * action and closes it from the notification dialog.
 */
package com.oplus.encryption.brand.oneplus.safe.view

import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import androidkeystore.AndroidKeyStoreProvider
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.oplus.encryption.R
import com.oplus.encryption.db.AppDataBase
import com.oplus.encryption.db.DataInfo
import com.oplus.encryption.main.fragment.EncryptionBrowserFileFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import java.util.concurrent.Callable
import java.util.concurrent.Executors

/** Old-data transfer: the brand browser lists a category's files; opened from elsewhere it first asks to allow notifications. */
@RunWith(RobolectricTestRunner::class)
class OpEncryptionBrowserActivityTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceParts() = AndroidKeyStoreProvider.install()
    }

    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun privacyPasswordSetNotificationsOff() {
        Settings.Secure.putString(context.contentResolver, "oplus_privacy_password", "1234")
        shadowOf(context.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
    }

    /**
     * setup() runs create, start and resume; any dialog shown during them is recorded by
     * ShadowDialog.
     */
    private fun open(intent: Intent) = Robolectric.buildActivity(OpEncryptionBrowserActivity::class.java, intent).setup().get()

    @Test
    fun documentsRowOfTheHomeListsTheMovedDocuments() {
        // A row with mediaType 3, inserted on a worker thread; its displayName is what the list
        // must show.
        Executors.newSingleThreadExecutor().submit(Callable {
            AppDataBase.itemDao.insertItemOrReplace(DataInfo(originPath = "/sdcard/Docs/moved.pdf", encryptionPath = "/e/moved.pdf",
                encryptionName = "moved.pdf", displayName = "moved.pdf", mediaType = 3, mutableFileSize = 10L))
        }).get()
        val home = Robolectric.buildActivity(OpEncryptionMainActivity::class.java, Intent("local.encryption.intent.action.MAIN")).setup().get()
        val rows = home.supportFragmentManager.fragments.filterIsInstance<OpEncryptionMainFragment>().single()
        // Calls the home fragment's click handler directly instead of tapping the row; the home
        // then starts the browser.
        rows.onPreferenceClick(rows.findPreference("prf_document"))
        // Dialog count before the browser opens, used to show that opening it adds none.
        val dialogs = ShadowDialog.getShownDialogs().size
        val browser = open(shadowOf(home).nextStartedActivity)
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size) // from the home pages it does not ask
        val files = browser.supportFragmentManager.fragments.filterIsInstance<EncryptionBrowserFileFragment>().single()
        // Names in the current tab's adapter, or an empty list while that tab's fragment is
        // missing or not yet added.
        fun shown() = files.tabFragments.getOrNull(files.currentTabIndex)?.takeIf { it.isAdded }?.adapter
            ?.let { a -> (0 until a.itemCount).map { a.getItem(it)!!.displayName } }.orEmpty()
        // The list fills in the background. Each pass of the loop advances the main looper 300 ms
        // and sleeps 20 ms, for up to 10 seconds.
        val deadline = System.currentTimeMillis() + 10_000
        while ("moved.pdf" !in shown() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
            Thread.sleep(20)
        }
        assertTrue(shown().contains("moved.pdf"))
        assertFalse(browser.isFinishing)
    }

    @Test
    fun openedElsewhereAsksForNotificationsAndCancelCloses() {
        // Opened by its action with extra_position_type 2, not from the home pages.
        val browser = open(Intent("local.encryption.intent.action.BROWSER").putExtra("extra_position_type", 2))
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(context.getString(R.string.old_notification_permission_title), dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text)
        assertFalse(browser.isFinishing)
        // The negative button closes the browser.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(browser.isFinishing)
    }
}
