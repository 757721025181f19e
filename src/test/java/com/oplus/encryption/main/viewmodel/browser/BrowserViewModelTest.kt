package com.oplus.encryption.main.viewmodel.browser

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.oplus.encryption.common.repository.MediaItemInfo
import com.oplus.encryption.db.AppDataBase
import com.oplus.encryption.db.DataInfo
import com.oplus.encryption.main.viewmodel.binding.FileItem
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.oplus.encryption.main.share.FileShareHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import utils.toRepositoryInfo
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.Callable
import java.util.concurrent.Executors

/** The browser's list of a category, loaded and sorted as EncryptionBrowserActivity's view model does it. */
@RunWith(RobolectricTestRunner::class)
class BrowserViewModelTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()

    private fun <T> io(block: () -> T): T = Executors.newSingleThreadExecutor().submit(Callable(block)).get()

    /**
     * The listed titles once the (asynchronous) load or re-sort has delivered [expected], else the last ones seen. A re-sort
     * is asked again on each round, as a reload started by the data-change observer may post a list sorted before it.
     */
    private fun titles(model: EncryptionBrowserViewModel, expected: List<String>? = null): List<String?> {
        var seen = emptyList<String?>()
        for (i in 0 until 200) {
            if (expected != null) model.updateDisplayList()
            shadowOf(Looper.getMainLooper()).idle()
            model.folderItemsLive.value?.takeIf { it.isNotEmpty() }?.let { items ->
                seen = items.map { ((it as FileItem).fileInfo as MediaItemInfo).title }
                if (expected == null || seen == expected) return seen
            }
            Thread.sleep(20)
        }
        return seen
    }

    @Test
    fun documentsAreListedAndSortedBySize() {
        io {
            AppDataBase.syncDao.insertItemOrReplace(DataInfo(encryptionPath = "/enc/1", encryptionName = "big.pdf", displayName = "big.pdf", mediaType = 3, mutableFileSize = 20L))
            AppDataBase.syncDao.insertItemOrReplace(DataInfo(encryptionPath = "/enc/2", encryptionName = "small.txt", displayName = "small.txt", mediaType = 3, mutableFileSize = 10L))
        }
        val model = EncryptionBrowserViewModel(context)
        model.initData(2, false, "all")
        assertEquals(setOf("big.pdf", "small.txt"), titles(model).toSet())

        model.sortType = 1
        model.sortOrder = 0
        assertEquals(listOf("small.txt", "big.pdf"), titles(model, listOf("small.txt", "big.pdf")))
        model.sortOrder = 1
        assertEquals(listOf("big.pdf", "small.txt"), titles(model, listOf("big.pdf", "small.txt")))
    }

    @Test
    fun decryptedCopyIsSharedAndRecorded() {
        File("/data/data/com.oplus.encryption/files/decrypted/temp_browser/note.txt").apply { parentFile!!.mkdirs(); writeText("hi") }
        val row = DataInfo(encryptionPath = "/enc/3", encryptionName = "note.txt", mediaType = 4, fileMd5 = "md5-3", imageMimeType = "text/plain")
        io { AppDataBase.syncDao.insertItemOrReplace(row) }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

        FileShareHelper().shareFiles(activity, listOf(row.toRepositoryInfo()))
        var chooser: Intent? = null
        for (i in 0 until 200) {
            chooser = shadowOf(activity).nextStartedActivityForResult?.intent ?: chooser
            if (chooser != null && io { AppDataBase.syncDao.getAllItems() }.isNotEmpty()) break
            Thread.sleep(20)
        }
        val send = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals(Uri.parse("content://com.oplus.encryption/decrypted/temp_browser/note.txt"), send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))
        // The share is recorded on the row so the shared copy is cleaned up an hour later.
        val shared = io { AppDataBase.syncDao.getAllItems() }.single()
        assertEquals("/data/data/com.oplus.encryption/files/decrypted/temp_browser/note.txt", shared.fileShareName)
        assertTrue(shared.fileShareTime!! > 0)
    }
}
