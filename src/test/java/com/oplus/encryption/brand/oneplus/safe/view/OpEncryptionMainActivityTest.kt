/*
 * Drives the brand home activity through Robolectric, opened with the home action intent and a
 * launcher parent package. One test puts a document row in the database on a worker thread. It
 * then idles the main looper until the document category's summary reads as one item, clicks the
 * image and recycle-bin preferences, and reads the started intents back from the activity's
 * shadow. The other test posts a transfer progress notification and checks that the
 * transfer-finish local broadcast clears both the static notification and the notification
 * manager's list. The keystore provider is installed once, before any activity is built.
 */
package com.oplus.encryption.brand.oneplus.safe.view

import android.content.Intent
import androidkeystore.AndroidKeyStoreProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.preference.Preference
import com.oplus.encryption.brand.oneplus.safe.transfer.TransferNotifier
import com.oplus.encryption.db.AppDataBase
import com.oplus.encryption.db.DataInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.Callable
import java.util.concurrent.Executors

/** Old-data transfer: the brand home opens on the home action, shows the categories and opens them in the browser. */
@RunWith(RobolectricTestRunner::class)
class OpEncryptionMainActivityTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceParts() = AndroidKeyStoreProvider.install()
    }

    // The intent FileSafeActivity.startEncryptHome sends for the home screen.
    private fun open(): OpEncryptionMainActivity = Robolectric.buildActivity(OpEncryptionMainActivity::class.java,
        Intent("local.encryption.intent.action.MAIN").putExtra("navigate_parent_package", "com.android.launcher")
            .setPackage(RuntimeEnvironment.getApplication().packageName)).setup().get()

    @Test
    fun homeShowsCategoriesAndOpensThemInTheBrowser() {
        // The insert goes through a single-thread executor, and get() blocks until it is done.
        // This puts the row in the table before the activity starts counting, and keeps the Room
        // call off the main thread.
        Executors.newSingleThreadExecutor().submit(Callable {
            AppDataBase.instance.getItemDao().insertItemOrReplace(DataInfo(encryptionPath = "/e/d0", displayName = "d0.pdf", mediaType = 3))
        }).get()
        val activity = open()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<OpEncryptionMainFragment>().single()
        val document = fragment.findPreference<Preference>("prf_document")!!
        // Quantity 1 with format argument 1 gives the exact summary text the single seeded row
        // should produce.
        val oneItem = activity.resources.getQuantityString(app.res.CloudEncryptionStrings.string_category_detail, 1, 1)
        val deadline = System.currentTimeMillis() + 5000
        // The count reaches the preference through the main looper, which Robolectric runs only
        // when it is idled. The loop idles it every 25 ms until the summary matches or the 5000 ms
        // deadline passes, and the assertion below then shows the last value seen.
        while (document.summary != oneItem && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(25)
        }
        assertEquals(oneItem, document.summary)

        // onPreferenceClick is called directly, so no view needs to be laid out or clicked.
        fragment.onPreferenceClick(fragment.findPreference("prf_image"))
        // nextStartedActivity removes the intent it returns, so the later call sees only the
        // recycle-bin start.
        val browser = shadowOf(activity).nextStartedActivity
        assertEquals("local.encryption.intent.action.BROWSER", browser.action)
        assertEquals(0, browser.getIntExtra("extra_position_type", -1))
        assertTrue(browser.getBooleanExtra("from_home_pages_flag", false))
        fragment.onPreferenceClick(fragment.findPreference("prf_recycler_bin"))
        assertEquals("com.oplus.encryption.recycler.bin.MAIN", shadowOf(activity).nextStartedActivity.action)
    }

    @Test
    fun transferFinishDropsItsNotification() {
        val activity = open()
        // showProgress(40) posts a notification and keeps it in the static
        // TransferNotifier.notification, which the finish broadcast has to clear.
        TransferNotifier(activity).showProgress(40)
        LocalBroadcastManager.getInstance(activity).sendBroadcast(Intent("com.oplus.privacy.data.transfer.finish"))
        // LocalBroadcastManager delivers sendBroadcast through a handler on the main looper, so
        // the receiver has run only after this idle.
        ShadowLooper.idleMainLooper()
        assertNull(TransferNotifier.notification)
        assertTrue(shadowOf(activity.getSystemService(android.app.NotificationManager::class.java)).allNotifications.isEmpty())
    }
}
