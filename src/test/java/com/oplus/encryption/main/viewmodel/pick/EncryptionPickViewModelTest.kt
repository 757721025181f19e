package com.oplus.encryption.main.viewmodel.pick

import android.app.Application
import android.content.ContentValues
import android.graphics.Bitmap
import android.os.Environment
import android.provider.MediaStore
import androidkeystore.AndroidKeyStoreProvider
import androidx.test.core.app.ApplicationProvider
import com.oplus.encryption.db.AppDataBase
import com.oplus.encryption.main.model.tasks.EncryptDecryptTasksTest.MediaStoreDeletingBySelection
import com.oplus.encryption.main.model.tasks.LoadPickFileInfoTask
import com.oplus.encryption.main.utils.getFolderTypes
import com.oplus.encryption.main.viewmodel.binding.FileItem
import com.oplus.encryption.taskmanager.transfer.TransferTaskManager
import dispatcher.TaskDispatcher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowStatFs
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.concurrent.Callable
import java.util.concurrent.Executors

/** Pick and encrypt as the pick screen drives its view model: load the MediaStore items, select all, encrypt. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EncryptionPickViewModelTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceParts() = AndroidKeyStoreProvider.install()
    }

    private fun waitFor(condition: () -> Boolean) {
        for (i in 0 until 200) {
            ShadowLooper.idleMainLooper()
            if (condition()) return
            Thread.sleep(25)
        }
        throw AssertionError("timed out")
    }

    @Test
    fun pickedPhotosAreEncryptedIntoTheSafe() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 2_000_000, 1_000_000, 1_000_000)
        val plain = ByteArrayOutputStream().also { out ->
            Bitmap.createBitmap(32, 24, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out)
        }.toByteArray()
        val resolver = app.contentResolver
        val fake = resolver.acquireContentProviderClient(MediaStore.AUTHORITY)!!.use { it.localContentProvider!! }
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, MediaStoreDeletingBySelection(fake))
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, "IMG_2.jpg")
            put(MediaStore.MediaColumns.RELATIVE_PATH, "DCIM/Camera/")
            put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
        })!!
        val original = resolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)!!
            .use { it.moveToFirst(); File(it.getString(0)).apply { parentFile!!.mkdirs(); writeBytes(plain) } }
        resolver.update(uri, ContentValues().apply {
            put(MediaStore.Files.FileColumns.MEDIA_TYPE, MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE)
            put(MediaStore.MediaColumns.SIZE, plain.size)
        }, null, null)

        // As EncryptionPickFragment.initBinding sets up an image pick of the "all" album.
        val vm = EncryptionPickViewModel(app)
        vm.fileFilter = "all"
        vm.pickType = 0
        vm.mediaTypes = getFolderTypes(0, "all")
        vm.hasGroupTitle = true
        vm.setState(vm.emptyState)
        TaskDispatcher.instance.addTask(LoadPickFileInfoTask(app, vm.mediaTypes))
        waitFor { vm.items.value?.any { it is FileItem } == true }
        vm.setState(vm.selectState)
        vm.state?.setSelectAll(true)
        vm.startEncryption()

        waitFor { vm.encrypting.value == true }
        TransferTaskManager.executor.submit {}.get()
        val rows = Executors.newSingleThreadExecutor().submit(Callable { AppDataBase.recycleDao.getAll() }).get()
        assertEquals(original.path, rows.single().originPath)
        assertFalse(original.exists())
        assertTrue(File(rows.single().encryptionPath!!).exists())
    }
}
