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
import java.util.concurrent.Callable
import java.util.concurrent.Executors

/** Home: the category counts come from the file rows; the recycle-bin row and the settings menu open their pages. */
@RunWith(RobolectricTestRunner::class)
class HomeScreenTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceParts() = AndroidKeyStoreProvider.install()
    }

    private fun <T> io(block: () -> T): T = Executors.newSingleThreadExecutor().submit(Callable(block)).get()

    @Test
    fun categoriesCountTheRowsAndEntriesOpenTheirPages() {
        io {
            val dao = AppDataBase.instance.getSyncDao()
            for (i in 0 until 3) dao.insertItemOrReplace(DataInfo(encryptionPath = "/e/a$i", displayName = "a$i.mp3", mediaType = 0))
            dao.insertItemOrReplace(DataInfo(encryptionPath = "/e/d0", displayName = "d0.pdf", mediaType = 3))
            // A photo and a video (counted together); the bin holds a document of today and one past its 30 days.
            dao.insertItemOrReplace(DataInfo(encryptionPath = "/e/p", mediaType = 2))
            dao.insertItemOrReplace(DataInfo(encryptionPath = "/e/v", mediaType = 1))
            val now = System.currentTimeMillis()
            dao.insertItemOrReplace(DataInfo(encryptionPath = "/e/d1", mediaType = 3, mutableFileSize = 100L, fileRecycleStatus = 1, recycledTime = now))
            dao.insertItemOrReplace(DataInfo(encryptionPath = "/e/d2", mediaType = 3, mutableFileSize = 50L, fileRecycleStatus = 1, recycledTime = now - 31L * 24 * 3600 * 1000))
        }
        val intent = Intent("local.encryption.intent.action.MAIN").putExtra("extra_is_entry", false)
        val activity = Robolectric.buildActivity(EncryptionMainActivity::class.java, intent).setup().get()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<EncryptionMainFragment>().single()
        val audio = fragment.findPreference<Preference>("prf_audio")!!
        for (i in 0 until 200) {
            ShadowLooper.idleMainLooper()
            if (audio.summary?.endsWith(" 3") == true) break
            Thread.sleep(25)
        }
        assertEquals("String category detail 3", audio.summary)
        assertEquals("String category detail 1", fragment.findPreference<Preference>("prf_document")!!.summary)
        assertEquals("String private gallery num 2", fragment.findPreference<Preference>("prf_image")!!.summary)
        assertEquals("String category detail 1 | 100 Byte short", fragment.findPreference<Preference>("prf_recycler_bin")!!.summary)

        fragment.onPreferenceClick(fragment.findPreference("prf_recycler_bin"))
        assertEquals("com.oplus.encryption.recycler.bin.MAIN", shadowOf(activity).nextStartedActivity.action)
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)
        fragment.toolbar!!.menu.performIdentifierAction(app.res.IdRes.action_settings, 0)
        assertEquals("local.action.encryption.settings.Settings", shadowOf(activity).nextStartedActivity.action)
    }
}
