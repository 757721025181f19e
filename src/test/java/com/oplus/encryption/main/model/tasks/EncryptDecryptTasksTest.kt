package com.oplus.encryption.main.model.tasks

import android.app.Application
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.net.Uri
import android.graphics.Bitmap
import java.io.ByteArrayOutputStream
import android.os.Environment
import android.provider.MediaStore
import androidkeystore.AndroidKeyStoreProvider
import androidx.test.core.app.ApplicationProvider
import app.task.BaseTask
import com.oplus.encryption.common.repository.MediaFileInfo
import com.oplus.encryption.common.utils.Md5Utils
import com.oplus.encryption.common.utils.crypto.encryptFile
import com.oplus.encryption.db.AppDataBase
import com.oplus.encryption.db.DataInfo
import com.oplus.encryption.db.FolderDataInfo
import folder.task.DecryptFolderTask
import com.oplus.encryption.taskmanager.transfer.AbsOperationTask
import com.oplus.encryption.taskmanager.transfer.TransferTaskManager
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.ShadowStatFs
import utils.toRepositoryInfo
import java.io.File
import java.util.concurrent.Callable
import java.util.concurrent.Executors

/** A picked MediaStore photo is encrypted into the safe and decrypted back out, as the pick screen and browser queue them. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EncryptDecryptTasksTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceParts() = AndroidKeyStoreProvider.install()
    }

    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val storage = Environment.getExternalStorageDirectory()

    private fun <T> io(block: () -> T): T = Executors.newSingleThreadExecutor().submit(Callable(block)).get()

    /**
     * Robolectric's FakeMediaProvider.delete always adds "_id = <last path segment>", so a delete by
     * selection on a collection uri (EncryptionUtils.deleteMediaDbFile) finds nothing and throws
     * SecurityException; the real MediaProvider deletes the matching rows. This forwards every call
     * and deletes those rows by their item uri.
     */
    internal class MediaStoreDeletingBySelection(private val fake: ContentProvider) : ContentProvider() {
        override fun onCreate() = true
        override fun getType(uri: Uri) = fake.getType(uri)
        override fun insert(uri: Uri, values: ContentValues?) = fake.insert(uri, values)
        override fun update(uri: Uri, values: ContentValues?, sel: String?, args: Array<String>?) = fake.update(uri, values, sel, args)
        override fun query(uri: Uri, proj: Array<String>?, sel: String?, args: Array<String>?, order: String?) = fake.query(uri, proj, sel, args, order)
        override fun delete(uri: Uri, sel: String?, args: Array<String>?): Int {
            val ids = fake.query(uri, arrayOf(MediaStore.MediaColumns._ID), sel, args, null)!!.use { c -> List(c.count) { c.moveToNext(); c.getLong(0) } }
            return ids.sumOf { fake.delete(ContentUris.withAppendedId(uri, it), null, null) }
        }
    }

    private fun run(task: BaseTask): BaseTask.TaskResult {
        // The manager takes a task only when idle, and the start clears its queue once when it seeds it: a task not
        // run while the manager stays idle (twice in a row, 20 ms apart) is queued again. At most 10 s.
        val unset = task.result
        var idle = 1
        for (i in 0 until 500) {
            if (task.result !== unset) return task.result
            idle = if (TransferTaskManager.executor.run { completedTaskCount == taskCount }) idle + 1 else 0
            if (idle >= 2 && TransferTaskManager.addImmediateTask(task)) idle = 0
            Thread.sleep(20)
        }
        return task.result
    }

    /** Adds a photo to MediaStore as a camera app does, then loads it as the pick screen loads its list. */
    private fun picked(bytes: ByteArray): MediaFileInfo {
        val resolver = context.contentResolver
        val fake = resolver.acquireContentProviderClient(MediaStore.AUTHORITY)!!.use { it.localContentProvider!! }
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, MediaStoreDeletingBySelection(fake))
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, "IMG_1.jpg")
            put(MediaStore.MediaColumns.RELATIVE_PATH, "DCIM/Camera/")
            put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
        })!!
        resolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)!!
            .use { it.moveToFirst(); File(it.getString(0)).apply { parentFile!!.mkdirs(); writeBytes(bytes) } }
        // Robolectric's MediaStore drops media_type on insert and never scans the file; the real provider fills both.
        resolver.update(uri, ContentValues().apply {
            put(MediaStore.Files.FileColumns.MEDIA_TYPE, MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE)
            put(MediaStore.MediaColumns.SIZE, bytes.size)
        }, null, null)
        val loaded = LoadPickFileInfoTask(context, listOf(2)).doWork() as LoadPickFileInfoTask.PickFileInfoResult
        return loaded.fileInfos!!.single()
    }

    @Test
    fun pickedPhotoIsEncryptedIntoTheSafeAndDecryptedBackIdentical() {
        ShadowStatFs.registerStats(storage, 2_000_000, 1_000_000, 1_000_000)
        val plain = ByteArrayOutputStream().also { out ->
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(0xFF3366AA.toInt()) }.compress(Bitmap.CompressFormat.JPEG, 90, out)
        }.toByteArray()
        val item = picked(plain)
        val original = File(item.getPath())

        // The safe names the file after the MD5 of its original path, keeping the extension.
        val encrypted = File("/data/data/com.oplus.encryption/files/encrypted/files", Md5Utils.run { original.path.md5OfString() } + ".jpg")
        val thumbnail = File("/data/data/com.oplus.encryption/files/thumbnail_files", encrypted.name).apply { delete() }
        assertTrue(run(EncryptionTask(context, arrayListOf(item), listOf(2), null)).isSuccess)
        val record = io { AppDataBase.instance.getFileDao().queryListByScene(encrypted.path) }.single()
        assertEquals(original.path, record.originPath)
        assertEquals(plain.size.toLong(), record.originSize)
        assertFalse(original.exists())
        val mediaRows = context.contentResolver.query(MediaStore.Files.getContentUri(MediaStore.VOLUME_EXTERNAL), null, "_data = ?", arrayOf(original.path), null)!!
        assertEquals(0, mediaRows.use { it.count })
        assertFalse(plain.contentEquals(encrypted.readBytes().copyOfRange(encrypted.length().toInt() - plain.size, encrypted.length().toInt())))
        // Its thumbnail is made under the safe name, and the file manager hears of the change.
        assertTrue(thumbnail.length() > 0)
        assertTrue(shadowOf(context).broadcastIntents.any { it.action == "com.oplus.encryption.action.ENCRYPT_FILE_CHANGED" })

        val target = File(storage, "Restored")
        // The browser lists the row as toRepositoryInfo fills it; its original path names the restored file.
        assertTrue(run(DecryptionTask(context, listOf(record.toRepositoryInfo()), mediaTypes = listOf(2), targetDir = target.path)).isSuccess)
        assertArrayEquals(plain, File(target, original.name).readBytes())
        assertFalse(encrypted.exists())
        assertTrue(io { AppDataBase.instance.getFileDao().queryListByScene(encrypted.path) }.isEmpty())
    }

    /** A photo already in the safe: encrypted by the app's cipher into the safe's folder, with its row. */
    private fun inSafe(name: String, bytes: ByteArray, folderId: String? = null): DataInfo {
        val plain = File(context.cacheDir, name).apply { writeBytes(bytes) }
        val safe = File("/data/data/com.oplus.encryption/files/encrypted/files", "$name.enc").apply { parentFile!!.mkdirs(); delete() }
        assertTrue(encryptFile(plain, safe, { false }, null, null))
        val row = DataInfo(originPath = "/sdcard/DCIM/$name", encryptionPath = safe.path, encryptionName = safe.name,
            displayName = name, mediaType = 2, mutableFileSize = bytes.size.toLong(), folderId = folderId)
        io { AppDataBase.syncDao.insertItemOrReplace(row) }
        return row
    }

    @Test
    fun folderAndSearchResultsAreDecryptedBackIdentical() {
        ShadowStatFs.registerStats(storage, 2_000_000, 1_000_000, 1_000_000)
        val trips = FolderDataInfo(id = "d".repeat(32), folderName = "Trips")
        io { AppDataBase.imageDao.insertFolder(trips) }
        inSafe("in_trips.jpg", byteArrayOf(1, 2, 3, 4), trips.id)
        val found = inSafe("found.jpg", byteArrayOf(5, 6, 7))
        val target = File(storage, "Restored")

        // The albums screen lists its folders with LoadFolderInfoTask and queues the chosen ones (EncryptionFolderViewModel.startDecrypt).
        val folders = io { (LoadFolderInfoTask(context, 0, listOf(2, 1)).doWork() as LoadFolderInfoTask.FolderInfoResult).folderInfos }
        val folder = folders.single { it.getType() == trips.id }
        assertTrue(run(DecryptFolderTask(context, emptyList(), arrayListOf(folder), listOf(2, 1), target.path, "DecryptFolderTask")).isSuccess)
        assertArrayEquals(byteArrayOf(1, 2, 3, 4), File(target, "in_trips.jpg").readBytes())
        assertEquals(null, io { AppDataBase.imageDao.getFolderById(trips.id) })

        // The search screen queues its chosen results (SearchViewModel.startDecryption).
        assertTrue(run(DecryptAnyTask(context, arrayListOf(found.toRepositoryInfo()), arrayListOf(), listOf(4), target.path)).isSuccess)
        assertArrayEquals(byteArrayOf(5, 6, 7), File(target, "found.jpg").readBytes())
        assertTrue(io { AppDataBase.instance.getFileDao().queryAllRecords() }.isEmpty())
    }

    @Test
    fun decryptionStopsWithoutSpaceAndDropsARowWhoseFileIsGone() {
        val row = inSafe("lost.jpg", byteArrayOf(9, 9))
        val target = File(storage, "Restored").path
        // No free space (StatFs reports none): the task ends with code 3 and keeps the file and its row.
        val noSpace = run(DecryptionTask(context, listOf(row.toRepositoryInfo()), mediaTypes = listOf(2), targetDir = target))
        assertEquals(listOf(false, 3), listOf(noSpace.isSuccess, noSpace.reason))
        assertTrue(File(row.encryptionPath!!).exists())

        ShadowStatFs.registerStats(storage, 2_000_000, 1_000_000, 1_000_000)
        File(row.encryptionPath!!).delete()
        val missing = run(DecryptionTask(context, listOf(row.toRepositoryInfo()), mediaTypes = listOf(2), targetDir = target)) as AbsOperationTask.OperationResult<*>
        assertEquals(listOf(false, 0, 1), listOf(missing.isSuccess, missing.reason, missing.failedList!!.size))
        assertTrue(io { AppDataBase.instance.getFileDao().queryAllRecords() }.isEmpty())
    }
}
