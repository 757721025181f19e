package com.oplus.encryption.main.model.tasks

import android.app.Application
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import androidkeystore.AndroidKeyStoreProvider
import androidx.test.core.app.ApplicationProvider
import app.task.BaseTask
import com.oplus.encryption.common.utils.crypto.encryptFile
import com.oplus.encryption.db.AppDataBase
import com.oplus.encryption.db.DataInfo
import com.oplus.encryption.taskmanager.transfer.AbsOperationTask
import com.oplus.encryption.taskmanager.transfer.TransferTaskManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowStatFs
import utils.toRepositoryInfo
import java.io.File
import java.util.concurrent.Callable
import java.util.concurrent.Executors

/** The decrypt's paths that no screen reaches: no free space, a row whose file is gone, an original folder outside the storage. */
@RunWith(RobolectricTestRunner::class)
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
     * and deletes those rows by their item uri (the pick screen's and the service's tests use it).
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

    /** A photo already in the safe: encrypted by the app's cipher into the safe's folder, with its row. */
    private fun inSafe(name: String, bytes: ByteArray): DataInfo {
        val plain = File(context.cacheDir, name).apply { writeBytes(bytes) }
        val safe = File("/data/data/com.oplus.encryption/files/encrypted/files", "$name.enc").apply { parentFile!!.mkdirs(); delete() }
        assertTrue(encryptFile(plain, safe, { false }, null, null))
        val row = DataInfo(originPath = "/sdcard/DCIM/$name", encryptionPath = safe.path, encryptionName = safe.name,
            displayName = name, mediaType = 2, mutableFileSize = bytes.size.toLong())
        io { AppDataBase.itemDao.insertItemOrReplace(row) }
        return row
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

    @Test
    fun decryptionToAnOriginalFolderOutsideTheStorageRootsKeepsTheDisplayName() {
        ShadowStatFs.registerStats(storage, 2_000_000, 1_000_000, 1_000_000)
        val row = inSafe("away.jpg", byteArrayOf(7, 7))
        // "/sdcard/DCIM" is under no storage root here, so the file goes to the private folder under its own name.
        val out = File("/sdcard/Documents/Private/away.jpg").apply { delete() }
        val done = run(DecryptionTask(context, listOf(row.toRepositoryInfo()), mediaTypes = listOf(2), targetDir = ""))
        assertEquals(listOf(true, true), listOf(done.isSuccess, out.exists()))
        generateSequence(out) { it.parentFile }.take(4).forEach { it.delete() } // the file, then its folders up to /sdcard when empty
    }
}
