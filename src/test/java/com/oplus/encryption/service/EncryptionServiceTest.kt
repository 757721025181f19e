/*
 * Drives the service through its bound interface from start to finish. It seeds MediaStore with
 * photos and a video whose files are written to the host, binds a client, and asks it to encrypt
 * files and a folder, waiting on listeners until each run reports finished. Results are checked
 * through the app's DAOs and by decrypting the safe's files back to bytes. Blocking calls go
 * through awaitOnMain, so the test thread keeps idling the main looper meanwhile. Files the test
 * adds under the app's folders are deleted after each test, found by comparing against the set
 * taken at construction.
 */
package com.oplus.encryption.service

import android.app.Application
import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import android.provider.Settings
import androidkeystore.AndroidKeyStoreProvider
import androidx.test.core.app.ApplicationProvider
import com.oplus.encryption.EncryptionFolderInfo
import com.oplus.encryption.EncyptionInterface
import com.oplus.encryption.IEncryptProgressListener
import com.oplus.encryption.common.utils.PermissionStatusUtil
import com.oplus.encryption.common.utils.crypto.decryptFile
import com.oplus.encryption.db.AppDataBase
import com.oplus.encryption.main.model.tasks.EncryptDecryptTasksTest.MediaStoreDeletingBySelection
import com.oplus.encryption.taskmanager.transfer.TransferTaskManager
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.ShadowStatFs
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import java.util.concurrent.Future

/** A client bound to EncryptionService has files and a folder encrypted, finds them, and saves and restores an edit. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EncryptionServiceTest {

    /**
     * Installs AndroidKeyStoreProvider once, before any test in the class runs.
     */
    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceParts() = AndroidKeyStoreProvider.install()
    }

    private val context = ApplicationProvider.getApplicationContext<Application>()

    /** The app's fixed folders on the host; what the test adds there is removed after it. */
    private val appDirs = listOf("encrypted/files", "encrypted/edit", "thumbnail_files").map { File("/data/data/com.oplus.encryption/files", it) }
    /**
     * Lists only the direct children of the three folders. A folder that does not exist gives null
     * from listFiles and counts as empty, so nothing nested deeper is seen or removed.
     */
    private fun appFiles() = appDirs.flatMap { it.listFiles()?.toList() ?: emptyList() }.toSet()
    /**
     * Taken when the test instance is created, before the test body runs. Files already here, from
     * earlier runs or other tests, are therefore never deleted.
     */
    private val before = appFiles()

    /**
     * Runs after each test. The set difference deletes only files that appeared since
     * construction, and never deletes folders.
     */
    @After
    fun cleanUp() = (appFiles() - before).forEach { it.delete() }

    /**
     * Encodes a solid-colour 64x48 bitmap as JPEG at quality 90, so each colour gives different,
     * real image bytes that can be compared after decryption.
     */
    private fun jpeg(color: Int) = ByteArrayOutputStream().also { out ->
        Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }.compress(Bitmap.CompressFormat.JPEG, 90, out)
    }.toByteArray()

    /** A photo (or video) in MediaStore as a camera app leaves it; returns its path. */
    private fun photo(name: String, bytes: ByteArray, video: Boolean = false): String {
        val resolver = context.contentResolver
        // Inserts the row first, in the image or video collection as the flag picks, so the
        // provider fills in the file's path under DCIM/Camera/.
        val uri = resolver.insert(if (video) MediaStore.Video.Media.EXTERNAL_CONTENT_URI else MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, name)
            put(MediaStore.MediaColumns.RELATIVE_PATH, "DCIM/Camera/")
            put(MediaStore.MediaColumns.MIME_TYPE, if (video) "video/mp4" else "image/jpeg")
        })!!
        // Reads back the DATA column the provider filled in, creates the parent folders and writes
        // the bytes there, so the row and a real file exist together.
        val file = resolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)!!
            .use { it.moveToFirst(); File(it.getString(0)).apply { parentFile!!.mkdirs(); writeBytes(bytes) } }
        // Then sets the media type and the byte count on the row; for example, the video below
        // gets size 2000.
        resolver.update(uri, ContentValues().apply {
            put(MediaStore.Files.FileColumns.MEDIA_TYPE, if (video) MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO else MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE)
            put(MediaStore.MediaColumns.SIZE, bytes.size)
        }, null, null)
        return file.path
    }

    /** Runs a call off the main thread while the main looper delivers the task manager's notices. */
    private fun <T> awaitOnMain(block: () -> T): T {
        // The block runs on a new thread so that the test thread stays free to idle the main
        // looper. Waiting on the main thread itself would leave posted callbacks undelivered.
        val future: Future<T> = Executors.newSingleThreadExecutor().submit(Callable(block))
        // Polls every 20 ms. Each round runs whatever has been posted to the main looper so far.
        while (!future.isDone) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // Any failure of the block is rethrown here, wrapped in an ExecutionException.
        return future.get()
    }

    /** The plain bytes of a file in the safe, decrypted as the app decrypts it. */
    private fun plain(path: String?) = File(context.cacheDir, "plain").also { it.delete(); assertTrue(awaitOnMain { decryptFile(File(path!!), it, { false }, null) }) }.readBytes()

    /**
     * Records each callback as a string. Every progress call adds the same entry, so distinct()
     * gives a fixed sequence however many progress calls arrive.
     */
    private class Listener : IEncryptProgressListener.Stub() {
        val events = ArrayList<String>()
        override fun onStarted() { events += "started" }
        override fun onProgress(progress: Int) { events += "progress" }
        override fun onFinished(result: Int, failedCount: Int) { events += "finished $result $failedCount" }
        // Gives the last event only when it is a finish entry, for example "finished 0 0", and
        // null while the run is still going; the wait loops poll on this.
        fun finished() = events.lastOrNull()?.takeIf { it.startsWith("finished") }
    }

    @Test
    fun boundClientEncryptsFindsAndEditsFiles() {
        // Registers free-space figures for external storage, so code that reads its free space
        // there sees room.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 2_000_000, 1_000_000, 1_000_000)
        // Takes the provider registered for MediaStore and registers MediaStoreDeletingBySelection
        // around it under the same authority, so later resolver calls reach the wrapper.
        val fake = context.contentResolver.acquireContentProviderClient(MediaStore.AUTHORITY)!!.use { it.localContentProvider!! }
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, MediaStoreDeletingBySelection(fake))
        // The user has agreed to the terms and set the privacy password in Settings.
        PermissionStatusUtil.updatePermissionStatus(context, 1)
        Settings.Secure.putString(context.contentResolver, "oplus_privacy_password", "1234")
        // First waits until the initial tasks have been queued. It then submits an empty job and
        // waits on it, as a barrier behind the jobs already queued on that executor.
        awaitOnMain { while (!TransferTaskManager.initialTasksAdded.get()) Thread.sleep(20); TransferTaskManager.executor.submit {}.get() }
        // Builds the service, calls onBind, and wraps the binder with asInterface, giving the same
        // interface a client app uses.
        val client = EncyptionInterface.Stub.asInterface(Robolectric.setupService(EncryptionService::class.java).onBind(Intent()))

        val bytes = jpeg(0xFF3366AA.toInt())
        val first = photo("IMG_1.jpg", bytes)
        val files = Listener()
        // A return of 0 means the request was taken. The work then runs on its own and reports
        // through the listener.
        assertEquals(0, client.encryptionTasks(listOf(first), intArrayOf(2), false, files))
        awaitOnMain { while (files.finished() == null) Thread.sleep(20) }
        // "finished 0 0" is result 0 with a failed count of 0.
        assertEquals(listOf("started", "progress", "finished 0 0"), files.events.distinct())
        // The original photo no longer exists in shared storage once it is in the safe.
        assertFalse(File(first).exists())

        val second = photo("IMG_2.jpg", jpeg(0xFF22AA44.toInt()))
        val folder = Listener()
        // The folder row is later found by the path given here.
        client.encryptionFoldersTasks(listOf(EncryptionFolderInfo(folderName = "Trips", imageList = listOf(second), path = "/DCIM/Trips")), false, folder)
        awaitOnMain { while (folder.finished() == null) Thread.sleep(20) }
        assertEquals("finished 0 0", folder.finished())
        // single() fails if no folder row, or more than one, has this path.
        val trips = awaitOnMain { AppDataBase.folderDao.getAllFolders() }.single { it.folderPath == "/DCIM/Trips" }
        val rows = awaitOnMain { AppDataBase.folderQueryDao.getAll() }
        // The moved photo's row points to that folder by its id.
        assertEquals(trips.id, rows.single { it.originPath == second }.folderId)

        // Looks up the first photo by its old path and its size in bytes. A match of 1, with a
        // source equal to the row's encryption name, shows it was found.
        val found = awaitOnMain { client.getSafeFile(first, bytes.size.toLong(), 0, "md5", "gid") }
        assertEquals(1, found.match)
        val safeName = rows.single { it.originPath == first }.encryptionName!!
        assertEquals(safeName, found.source)

        // An editor saves its edit of the first photo; the safe keeps the original to take the edit back.
        val editBytes = jpeg(0xFFAA3322.toInt())
        // The edit is a separate MediaStore file with other bytes, so the checks can tell the edit
        // from the original.
        val edited = photo("IMG_1_edit.jpg", editBytes)
        // Saving under the original's safe name returns 0, and the row for the original path gives
        // way to one for the edited path.
        assertEquals(0, awaitOnMain { client.saveEditPhoto(safeName, edited, 2) })
        val afterEdit = awaitOnMain { AppDataBase.folderQueryDao.getAll() }
        assertTrue(afterEdit.none { it.originPath == first })
        val editRow = afterEdit.single { it.originPath == edited }
        assertArrayEquals(editBytes, plain(editRow.encryptionPath))
        // The original is kept, encrypted, in the edit folder under its safe name, which is what
        // the restore below uses.
        assertArrayEquals(bytes, plain("/data/data/com.oplus.encryption/files/encrypted/edit/$safeName"))
        // Restoring by the edit's encryption name returns 0. It brings back the first photo's row
        // with its original bytes and deletes the edit's safe file.
        assertEquals(0, awaitOnMain { client.restoreEditPhoto(editRow.encryptionName) })
        val afterRestore = awaitOnMain { AppDataBase.folderQueryDao.getAll() }
        assertTrue(afterRestore.none { it.originPath == edited })
        assertArrayEquals(bytes, plain(afterRestore.single { it.originPath == first }.encryptionPath))
        assertFalse(File(editRow.encryptionPath!!).exists())

        // A video editor saves its edit of a video in the safe; the safe keeps both.
        val video = photo("VID_1.mp4", ByteArray(2000) { 1 }, video = true)
        val videos = Listener()
        client.encryptionTasks(listOf(video), intArrayOf(1), false, videos)
        awaitOnMain { while (videos.finished() == null) Thread.sleep(20) }
        val videoName = awaitOnMain { AppDataBase.folderQueryDao.getAll() }.single { it.originPath == video }.encryptionName!!
        val editedVideo = photo("VID_1_edit.mp4", ByteArray(1500) { 2 }, video = true)
        // The argument order differs from saveEditPhoto: the edited file's path comes first, then
        // the safe name.
        assertEquals(0, awaitOnMain { client.saveEditVideo(editedVideo, videoName) })
        val withVideos = awaitOnMain { AppDataBase.folderQueryDao.getAll() }
        // Unlike the photo edit, both rows remain here, and each decrypts to its own bytes: 2000
        // ones and 1500 twos.
        assertArrayEquals(ByteArray(2000) { 1 }, plain(withVideos.single { it.originPath == video }.encryptionPath))
        assertArrayEquals(ByteArray(1500) { 2 }, plain(withVideos.single { it.originPath == editedVideo }.encryptionPath))
    }
}
