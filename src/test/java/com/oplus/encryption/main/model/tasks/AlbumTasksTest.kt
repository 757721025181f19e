/*
 * Robolectric tests that drive album operations against the app database and check the stored
 * folder rows or task results. Every read and write to the database runs on a worker thread
 * through io, and idleUntil advances the main looper and polls for an outcome. Each test first
 * seeds its own folder, with a distinct 32-character id, and one image item in that folder. The
 * first test goes through the album browser activity and its toolbar menu. The second calls
 * RecycleFileTask directly, and the third drives EncryptionFolderViewModel's delete and inspects
 * the task it records.
 */
package com.oplus.encryption.main.model.tasks

import android.app.Application
import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.view.View
import androidkeystore.AndroidKeyStoreProvider
import androidx.test.core.app.ApplicationProvider
import com.oplus.encryption.R
import com.oplus.encryption.common.repository.MediaItemInfo
import com.oplus.encryption.db.AppDataBase
import com.oplus.encryption.db.DataInfo
import com.oplus.encryption.db.FolderDataInfo
import com.oplus.encryption.main.activity.EncryptionBrowserActivity
import com.oplus.encryption.main.fragment.EncryptionBrowserTabFragment
import com.oplus.encryption.main.viewmodel.folder.EncryptionFolderViewModel
import com.oplus.encryption.taskmanager.transfer.AbsOperationTask
import com.oplus.encryption.taskmanager.transfer.TransferTaskManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowStatFs
import utils.toRepositoryInfo
import java.time.Duration
import java.util.concurrent.Callable
import java.util.concurrent.Executors

/**
 * The cover of an album the user made (folder_table, CreateFolderTask operation "11"); the screen tests set and restore
 * only the default albums' covers (default_folder_table).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AlbumTasksTest {
    /**
     * Installs the keystore provider once, before any test in the class runs.
     */
    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceParts() = AndroidKeyStoreProvider.install()
    }

    private val context = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Runs block on a new single-thread executor and blocks on get, so the database work stays off
     * the test thread; an exception from block comes back wrapped in an ExecutionException.
     */
    private fun <T> io(block: () -> T): T = Executors.newSingleThreadExecutor().submit(Callable(block)).get()

    /**
     * Runs at most 200 rounds, and each round idles the main looper for 100 ms of shadow time and
     * sleeps 20 ms of real time. The worst case is therefore 20 s of looper time and about 4 s of
     * real sleep. It stops at the first true and never fails by itself, so the assertion after it
     * reports a timeout.
     */
    private fun idleUntil(done: () -> Boolean) {
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            Thread.sleep(20)
        }
    }

    @Test
    fun userAlbumCoverIsRestoredFromItsBrowser() {
        // The cover path equals the item's originPath, so the album starts with its own photo as
        // its cover.
        val trips = FolderDataInfo(id = "c".repeat(32), folderName = "Trips", folderCoverPath = "/sdcard/DCIM/IMG_1.png")
        io {
            AppDataBase.folderDao.insertFolder(trips)
            AppDataBase.itemDao.insertItemOrReplace(DataInfo(originPath = "/sdcard/DCIM/IMG_1.png", encryptionPath = "/e/IMG_1.png", encryptionName = "IMG_1.png",
                displayName = "IMG_1.png", mediaType = 2, mutableFileSize = 10L, imageMimeType = "image/png", folderId = trips.id))
        }
        // Reads the stored cover again on each call, and gives null if the folder row is gone.
        fun cover() = io { AppDataBase.folderDao.getFolderById(trips.id)?.folderCoverPath }

        val intent = Intent(context, EncryptionBrowserActivity::class.java).putExtra("extra_position_type", 0).putExtra("extra_folder_id", trips.id)
        val album = Robolectric.buildActivity(EncryptionBrowserActivity::class.java, intent).setup().get()
        // Gives the window a fixed 1080 by 2340 size and lays it out, so the browser's views get
        // real dimensions.
        album.window.decorView.apply { measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2340, View.MeasureSpec.EXACTLY)); layout(0, 0, 1080, 2340) }
        // single() throws unless exactly one tab fragment is attached, and the !! throws if that
        // fragment has no toolbar.
        val toolbar = album.supportFragmentManager.fragments.filterIsInstance<EncryptionBrowserTabFragment>().single().toolbar!!
        idleUntil { toolbar.menu.findItem(R.id.restore_default_cover).isVisible }
        assertTrue(toolbar.menu.findItem(R.id.restore_default_cover).isVisible)
        toolbar.menu.performIdentifierAction(R.id.restore_default_cover, 0)
        // A restored default cover is stored as an empty string.
        idleUntil { cover() == "" }
        assertEquals("", cover())
    }

    @Test
    fun coverPhotoDeletedToTheBinClearsTheAlbumCoverAndMarksItToSync() {
        // Registers 2,000,000 total blocks, with 1,000,000 free and 1,000,000 available, for
        // external storage, so the storage reports free space while the recycle runs.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 2_000_000, 1_000_000, 1_000_000)
        val snow = FolderDataInfo(id = "e".repeat(32), folderName = "Snow", folderCoverPath = "/sdcard/DCIM/IMG_3.png")
        val photo = DataInfo(originPath = "/sdcard/DCIM/IMG_3.png", encryptionPath = "/e/IMG_3.png", encryptionName = "IMG_3.png",
            displayName = "IMG_3.png", mediaType = 2, mutableFileSize = 10L, imageMimeType = "image/png", folderId = snow.id)
        io { AppDataBase.folderDao.insertFolder(snow); AppDataBase.itemDao.insertItemOrReplace(photo) }
        // The album browser's delete of its selected photo (EncryptionBrowserViewModel.startDelete).
        io { RecycleFileTask(context, listOf(photo.toRepositoryInfo()), listOf(2, 1)).doWork() }
        // After the cover photo goes to the bin, the folder row must show statusDirty 1001 and an
        // empty cover path.
        assertEquals(listOf(1001, ""), io { AppDataBase.folderDao.getFolderById(snow.id)!!.run { listOf(statusDirty, folderCoverPath) } })
    }

    @Test
    fun albumDeletedToTheBinReportsItsFiles() {
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 2_000_000, 1_000_000, 1_000_000)
        // No cover path is set here, so only the album's file is at stake.
        val rain = FolderDataInfo(id = "d".repeat(32), folderName = "Rain")
        io {
            AppDataBase.folderDao.insertFolder(rain)
            AppDataBase.itemDao.insertItemOrReplace(DataInfo(originPath = "/sdcard/DCIM/IMG_2.png", encryptionPath = "/e/IMG_2.png", encryptionName = "IMG_2.png",
                displayName = "IMG_2.png", mediaType = 2, mutableFileSize = 10L, imageMimeType = "image/png", folderId = rain.id))
        }
        // The albums screen's model with its list as loaded and "Rain" ticked, then its delete to the bin.
        val albums = EncryptionFolderViewModel(context)
        var task: AbsOperationTask<*>? = null
        // Captures each task the model hands to recordTask, so the test can read the delete task's
        // result.
        albums.recordTask = { task = it }
        // Loads the folder list with the same arguments the screen uses; the cast throws if doWork
        // returns any other result type.
        albums.files = (io { LoadFolderInfoTask(context, 0, listOf(2, 1)).doWork() } as LoadFolderInfoTask.FolderInfoResult).folderInfos
        albums.setState(albums.getSelectState())
        albums.getSelectState().selectedKeys.add(rain.id)
        // Waits for every task already submitted to finish, so a late setup task cannot overwrite
        // the captured delete task.
        idleUntil { TransferTaskManager.executor.run { completedTaskCount == taskCount } } // the start's own tasks first
        albums.startDelete()
        // Polls until the captured task holds an OperationResult, which the cast on the next line
        // relies on.
        idleUntil { task?.result is AbsOperationTask.OperationResult<*> }
        val result = task!!.result as AbsOperationTask.OperationResult<*>
        // The folder's file is in the success result, so the screen reloads FolderCache and logs the recycle.
        assertEquals(listOf(true, listOf("/e/IMG_2.png")), listOf(result.isSuccess, result.successList?.map { (it as MediaItemInfo).getName() }))
    }
}
