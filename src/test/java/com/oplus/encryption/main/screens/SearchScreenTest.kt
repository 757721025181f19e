package com.oplus.encryption.main.screens

import android.content.Intent
import androidkeystore.AndroidKeyStoreProvider
import com.oplus.encryption.db.AppDataBase
import com.oplus.encryption.db.DataInfo
import com.oplus.encryption.main.activity.EncryptionSearchActivity
import com.oplus.encryption.main.fragment.EncryptionSearchFragment
import com.oplus.encryption.main.viewmodel.search.SearchViewModel
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.Callable
import java.util.concurrent.Executors

/** Search: typing a name lists the safe's file of that name and not the others. */
@RunWith(RobolectricTestRunner::class)
class SearchScreenTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceParts() = AndroidKeyStoreProvider.install()
    }

    @Test
    fun aNameQueryListsTheMatchingFile() {
        Executors.newSingleThreadExecutor().submit(Callable {
            val dao = AppDataBase.instance.getSyncDao()
            for (name in listOf("beach_day.jpg", "mountain.jpg")) {
                val path = "/storage/emulated/0/DCIM/$name"
                dao.insertItemOrReplace(DataInfo(originPath = path, imageData = path, encryptionPath = "/e/$name", displayName = name, mediaType = 2))
            }
        }).get()
        val intent = Intent("local.action.encryption.settings.Search").putExtra("extra_is_entry", false)
        val activity = Robolectric.buildActivity(EncryptionSearchActivity::class.java, intent).setup().get()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<EncryptionSearchFragment>().single()
        fragment.myBinding.searchBar.searchEditText.setText("beach")
        val results = (fragment.viewModel as SearchViewModel).fileList
        for (i in 0 until 200) {
            ShadowLooper.idleMainLooper()
            if (results.value?.isNotEmpty() == true) break
            Thread.sleep(25)
        }
        assertEquals(listOf("beach_day.jpg"), results.value!!.map { it.displayName })
    }
}
