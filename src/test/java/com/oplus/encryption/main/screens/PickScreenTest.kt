package com.oplus.encryption.main.screens

import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.os.Environment
import android.provider.MediaStore
import androidkeystore.AndroidKeyStoreProvider
import app.res.IdRes
import com.oplus.encryption.db.AppDataBase
import com.oplus.encryption.main.activity.EncryptionPickActivity
import com.oplus.encryption.main.fragment.EncryptionPickFragment
import com.oplus.encryption.main.model.tasks.EncryptDecryptTasksTest.MediaStoreDeletingBySelection
import com.oplus.encryption.main.viewmodel.binding.FileItem
import com.oplus.encryption.taskmanager.transfer.TransferTaskManager
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowStatFs
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.concurrent.Callable
import java.util.concurrent.Executors

/** Pick: the screen lists a MediaStore photo; selecting it and tapping encrypt moves it into the safe. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PickScreenTest {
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
    fun aPickedPhotoIsEncryptedFromTheScreen() {
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 2_000_000, 1_000_000, 1_000_000)
        val plain = ByteArrayOutputStream().also {
            Bitmap.createBitmap(32, 24, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it)
        }.toByteArray()
        val activityIntent = Intent("local.encryption.intent.action.pick").putExtra("extra_position_type", 0).putExtra("extra_folder_id", "all")
        val controller = Robolectric.buildActivity(EncryptionPickActivity::class.java, activityIntent)
        val resolver = controller.get().contentResolver
        val fake = resolver.acquireContentProviderClient(MediaStore.AUTHORITY)!!.use { it.localContentProvider!! }
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, MediaStoreDeletingBySelection(fake))
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, "IMG_3.jpg")
            put(MediaStore.MediaColumns.RELATIVE_PATH, "DCIM/Camera/")
            put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
        })!!
        val original = resolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)!!
            .use { it.moveToFirst(); File(it.getString(0)).apply { parentFile!!.mkdirs(); writeBytes(plain) } }
        resolver.update(uri, ContentValues().apply {
            put(MediaStore.Files.FileColumns.MEDIA_TYPE, MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE)
            put(MediaStore.MediaColumns.SIZE, plain.size)
        }, null, null)

        val activity = controller.setup().get()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<EncryptionPickFragment>().single()
        val vm = fragment.viewModel
        waitFor { vm.items.value?.any { it is FileItem } == true }
        vm.items.value!!.filterIsInstance<FileItem>().single().setChecked(true, true)
        fragment.binding.navigationView.menu.performIdentifierAction(IdRes.action_encryption, 0)

        waitFor { !original.exists() }
        TransferTaskManager.executor.submit {}.get()
        val rows = Executors.newSingleThreadExecutor().submit(Callable { AppDataBase.recycleDao.getAll() }).get()
        assertEquals(original.path, rows.single().originPath)
    }
}
