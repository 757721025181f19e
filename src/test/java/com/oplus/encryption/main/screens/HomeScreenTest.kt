/*
 * Seeds item rows, reaches the home screen the way the launcher does, and checks its category
 * summaries and where two of its entries lead. The route goes through FileSafeActivity: the
 * password confirmation that activity asks for is answered with RESULT_OK, and the intent it then
 * starts builds EncryptionMainActivity. The summaries fill in asynchronously, so the test polls
 * the looper until the audio count reads 3 before it asserts the rest.
 */
package com.oplus.encryption.main.screens

import android.content.Intent
import androidkeystore.AndroidKeyStoreProvider
import androidx.preference.Preference
import com.oplus.encryption.db.AppDataBase
import com.oplus.encryption.db.DataInfo
import com.oplus.encryption.main.activity.EncryptionMainActivity
import com.oplus.encryption.main.fragment.EncryptionMainFragment
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import android.app.Activity
import android.provider.Settings
import android.widget.TextView
import androidx.preference.PreferenceManager
import com.oplus.encryption.common.IdRes
import com.oplus.encryption.common.StringRes
import com.oplus.encryption.main.activity.FileSafeActivity
import com.oplus.encryption.screen.PhoneScreen
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.util.concurrent.Callable
import java.util.concurrent.Executors

/** Home: the category counts come from the file rows; the recycle-bin row and the settings menu open their pages. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = PhoneScreen.QUALIFIERS)
class HomeScreenTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceParts() = AndroidKeyStoreProvider.install()
    }

    /**
     * Runs the block on a new single-thread executor and waits for it, keeping the inserts off the
     * test thread.
     */
    private fun <T> io(block: () -> T): T = Executors.newSingleThreadExecutor().submit(Callable(block)).get()

    @Test
    fun categoriesCountTheRowsAndEntriesOpenTheirPages() {
        io {
            val dao = AppDataBase.instance.getItemDao()
            // Three rows of mediaType 0, which the audio summary should count as 3.
            for (i in 0 until 3) dao.insertItemOrReplace(DataInfo(encryptionPath = "/e/a$i", displayName = "a$i.mp3", mediaType = 0))
            dao.insertItemOrReplace(DataInfo(encryptionPath = "/e/d0", displayName = "d0.pdf", mediaType = 3))
            // A photo and a video (counted together); the bin holds a document of today and one past its 30 days.
            dao.insertItemOrReplace(DataInfo(encryptionPath = "/e/p", mediaType = 2))
            dao.insertItemOrReplace(DataInfo(encryptionPath = "/e/v", mediaType = 1))
            // 31 days is 31 × 24 × 3600 × 1000 = 2,678,400,000 ms, beyond the 30-day limit of
            // 2,592,000,000 ms, so d2 is out of the bin's count.
            val now = System.currentTimeMillis()
            dao.insertItemOrReplace(DataInfo(encryptionPath = "/e/d1", mediaType = 3, mutableFileSize = 100L, fileRecycleStatus = 1, recycledTime = now))
            dao.insertItemOrReplace(DataInfo(encryptionPath = "/e/d2", mediaType = 3, mutableFileSize = 50L, fileRecycleStatus = 1, recycledTime = now - 31L * 24 * 3600 * 1000))
        }
        // Home as the launcher reaches it: the entry activity, the privacy password confirmed, then the home it starts.
        val application = RuntimeEnvironment.getApplication()
        // The entry activity starts from a stored permission status of 2 and a privacy password
        // set in secure settings.
        PreferenceManager.getDefaultSharedPreferences(application).edit().putInt("key_use_permission_status", 2).commit()
        Settings.Secure.putString(application.contentResolver, "oplus_privacy_password", "1234")
        val entry = Robolectric.buildActivity(FileSafeActivity::class.java, Intent("com.oplus.filemanager.FILE_SAFE")).setup().get()
        var confirm: Intent? = null
        // Polls up to 50 times, about one second of sleep, for the entry to start an activity for
        // a result: the password confirmation.
        for (i in 0 until 50) {
            ShadowLooper.idleMainLooper()
            confirm = shadowOf(entry).peekNextStartedActivityForResult()?.intent
            if (confirm != null) break
            Thread.sleep(20)
        }
        shadowOf(entry).receiveResult(confirm!!, Activity.RESULT_OK, null)
        var intent = shadowOf(entry).nextStartedActivity
        // Skips any further starts with the confirmation's action; the first other intent is the
        // one that opens home.
        while (intent.action == confirm.action) intent = shadowOf(entry).nextStartedActivity
        val activity = Robolectric.buildActivity(EncryptionMainActivity::class.java, intent).setup().get()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<EncryptionMainFragment>().single()
        val audio = fragment.findPreference<Preference>("prf_audio")!!
        // items(n) gives the category plural for n with n filled in; for example, items(3) is the
        // text for three items.
        val items = { n: Int -> activity.resources.getQuantityString(app.res.CloudEncryptionStrings.string_category_detail, n, n) }
        for (i in 0 until 200) {
            ShadowLooper.idleMainLooper()
            if (audio.summary == items(3)) break
            Thread.sleep(25)
        }
        assertEquals(items(3), audio.summary)
        // The document count is 1, only d0: the two recycled documents are not counted in the
        // category.
        assertEquals(items(1), fragment.findPreference<Preference>("prf_document")!!.summary)
        // The gallery count is 2, because the photo and the video are counted together.
        assertEquals(activity.resources.getQuantityString(app.res.CloudEncryptionStrings.string_private_gallery_num, 2, 2), fragment.findPreference<Preference>("prf_image")!!.summary)
        // The bin shows one item and 100 B: the row recycled today is counted and the row past 30
        // days is not.
        assertEquals(items(1) + " | 100 B", fragment.findPreference<Preference>("prf_recycler_bin")!!.summary)

        // The footer notice is bound on the phone-sized screen, and the recycle-bin row is tapped there.
        val notice = PhoneScreen.find(fragment.listView!!) { it.id == IdRes.tv_string_bottom } as TextView
        assertTrue(notice.text.toString() in listOf(activity.getString(StringRes.string_bottom_title), activity.getString(StringRes.bottom_chip_title)))
        PhoneScreen.shown(activity, notice.text)
        // The bin row is tapped by its title as it is shown on screen, and must start the bin's
        // action.
        PhoneScreen.tap(PhoneScreen.shown(activity, fragment.findPreference<Preference>("prf_recycler_bin")!!.title!!))
        assertEquals("com.oplus.encryption.recycler.bin.MAIN", shadowOf(activity).nextStartedActivity.action)
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)
        fragment.toolbar!!.menu.performIdentifierAction(app.res.IdRes.action_settings, 0)
        assertEquals("local.action.encryption.settings.Settings", shadowOf(activity).nextStartedActivity.action)
    }
}
