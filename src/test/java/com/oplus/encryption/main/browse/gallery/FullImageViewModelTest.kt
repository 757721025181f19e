package com.oplus.encryption.main.browse.gallery

import android.app.Application
import android.os.Environment
import android.os.Looper
import androidkeystore.AndroidKeyStoreProvider
import androidx.test.core.app.ApplicationProvider
import com.oplus.encryption.common.utils.crypto.encryptFile
import com.oplus.encryption.db.AppDataBase
import com.oplus.encryption.db.DataInfo
import com.oplus.encryption.main.viewmodel.browser.EncryptionBrowserViewModel
import com.oplus.encryption.taskmanager.transfer.TransferTaskManager
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowStatFs
import java.io.File
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import kotlin.random.Random

/** A photo of the safe opened from the browser into the full-screen view and decrypted from there. */
@RunWith(RobolectricTestRunner::class)
class FullImageViewModelTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceParts() = AndroidKeyStoreProvider.install()
    }

    private val context = ApplicationProvider.getApplicationContext<Application>()

    private fun <T> io(block: () -> T): T = Executors.newSingleThreadExecutor().submit(Callable(block)).get()

    @Test
    fun photoOpenedFullScreenIsDecryptedToTheChosenFolder() {
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 2_000_000, 1_000_000, 1_000_000)
        val plain = Random(7).nextBytes(5000)
        val source = File(context.cacheDir, "IMG_1.jpg").apply { writeBytes(plain) }
        val encrypted = File("/data/data/com.oplus.encryption/files/encrypted/files/IMG_1.jpg").apply { parentFile!!.mkdirs() }
        assertTrue(encryptFile(source, encrypted, { false }, null, null))
        io {
            AppDataBase.syncDao.insertItemOrReplace(DataInfo(originPath = "/sdcard/DCIM/IMG_1.jpg", encryptionPath = encrypted.path,
                encryptionName = "IMG_1.jpg", displayName = "IMG_1.jpg", mediaType = 2, mutableFileSize = 5000L, partialEncode = 1))
        }
        // The browser of the photos category hands its list to the full-screen view.
        val browser = EncryptionBrowserViewModel(context)
        browser.initData(0, false, "all")
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (!EncryptionBrowserFullImagesManager.images.isNullOrEmpty()) break
            Thread.sleep(20)
        }
        val viewer = EncryptionBrowserFullImageViewModel()
        assertEquals(listOf("IMG_1.jpg"), viewer.imageList.value!!.map { it.title })
        viewer.setCurrentIndex(0)

        val target = File(Environment.getExternalStorageDirectory(), "Chosen")
        viewer.startDecrypt(target.path, null, false)
        TransferTaskManager.executor.submit {}.get()
        assertArrayEquals(plain, File(target, "IMG_1.jpg").readBytes())
        assertTrue(io { AppDataBase.recycleDao.queryAllImageTypes() }.isEmpty())
    }
}
