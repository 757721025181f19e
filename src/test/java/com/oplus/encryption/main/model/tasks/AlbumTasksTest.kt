package com.oplus.encryption.main.model.tasks

import android.app.Application
import android.os.Environment
import androidx.test.core.app.ApplicationProvider
import app.task.BaseTask
import com.oplus.encryption.common.repository.FolderInfo
import com.oplus.encryption.common.repository.MediaItemInfo
import com.oplus.encryption.db.AppDataBase
import com.oplus.encryption.db.DataInfo
import com.oplus.encryption.db.FolderDataInfo
import app.support.CommonUtils
import com.oplus.encryption.taskmanager.transfer.TransferTaskManager
import folder.task.CreateFolderTask
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowStatFs
import java.util.concurrent.Callable
import java.util.concurrent.Executors

/** Album operations queued on TransferTaskManager as the browser's view models and dialogs queue them. */
@RunWith(RobolectricTestRunner::class)
class AlbumTasksTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()

    private fun <T> io(block: () -> T): T = Executors.newSingleThreadExecutor().submit(Callable(block)).get()

    /** Queues the task as the app does and waits until the single transfer thread has run it. */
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

    private fun fileInSafe(path: String): MediaItemInfo {
        io { AppDataBase.syncDao.insertItemOrReplace(DataInfo(encryptionPath = path, displayName = "a.jpg", mutableFileSize = 10L)) }
        return MediaItemInfo().apply { name = path; size = 10L }
    }

    private fun row(path: String) = io { AppDataBase.instance.getFileDao().queryListByScene(path) }.single()

    @Test
    fun createdFolderTakesAMovedFile() {
        val item = fileInSafe("/files/encrypted/files/a.enc")
        val folder = FolderInfo().apply { name = "Trips"; size = 1L; encryptionType = 3 }
        assertTrue(run(CreateFolderTask(context, "4", listOf(folder), listOf(0), null)).isSuccess)
        val created = io { AppDataBase.imageDao.getAllFolders() }.single { it.folderName == "Trips" }

        assertTrue(run(MoveFileTask(context, listOf(item), created.id)).isSuccess)
        assertEquals(created.id, row(item.getName()).folderId)
    }

    @Test
    fun recycledFileLeavesTheSafeList() {
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 2_000_000, 1_000_000, 1_000_000)
        val item = fileInSafe("/files/encrypted/files/b.enc")
        assertTrue(run(RecycleFileTask(context, listOf(item), listOf(2, 1))).isSuccess)
        assertEquals(1, row(item.getName()).fileRecycleStatus)
        assertTrue(io { AppDataBase.recycleDao.getAll() }.none { it.encryptionPath == item.getName() })
    }

    @Test
    fun chosenPhotoBecomesTheFolderCover() {
        val trips = FolderDataInfo(id = "c".repeat(32), folderName = "Trips")
        io { AppDataBase.imageDao.insertFolder(trips) }
        // As the full-image view's "set as cover" does: UpdateCoverFolderCallback queues the folder with the operation found.
        for (folderId in listOf(trips.id, "photos")) {
            val queued = ArrayList<CreateFolderTask>()
            io { updateOrCreateFolderCover(folderId, "/sdcard/DCIM/$folderId.jpg", true) { info, operation ->
                queued += CreateFolderTask(context, operation, listOf(CommonUtils.toRepositoryEntity(info)), listOf(0), null) } }
            assertTrue(run(queued.single()).isSuccess)
        }
        assertEquals("/sdcard/DCIM/${trips.id}.jpg", io { AppDataBase.imageDao.getFolderById(trips.id) }!!.folderCoverPath)
        // The default "photos" album has no row until its cover is set.
        assertEquals("/sdcard/DCIM/photos.jpg", io { AppDataBase.instance.getFolderDao().getFolderById("photos") }!!.folderCoverPath)
    }
}
