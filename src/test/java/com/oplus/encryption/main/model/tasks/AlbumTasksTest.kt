package com.oplus.encryption.main.model.tasks

import android.app.Application
import android.os.Environment
import androidx.test.core.app.ApplicationProvider
import app.task.BaseTask
import com.oplus.encryption.common.repository.FolderInfo
import com.oplus.encryption.common.repository.MediaItemInfo
import com.oplus.encryption.db.AppDataBase
import com.oplus.encryption.db.DataInfo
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
        assertTrue(TransferTaskManager.addImmediateTask(task))
        TransferTaskManager.executor.submit {}.get()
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
}
