package com.oplus.encryption.update

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import android.os.Environment
import androidkeystore.AndroidKeyStoreProvider
import androidx.test.core.app.ApplicationProvider
import app.task.addToStringSet
import app.task.markTasksAsVerified
import com.oplus.encryption.common.update.FileInfoXmlComposer
import com.oplus.encryption.common.utils.crypto.decryptFile
import com.oplus.encryption.db.AppDataBase
import com.oplus.encryption.db.DataInfo
import com.oplus.encryption.main.model.tasks.FixOldDataTask
import com.oplus.encryption.taskmanager.transfer.ManifestConfigTask
import com.oplus.encryption.taskmanager.transfer.TransferTaskManager
import com.oplus.encryption.update.tasks.MergeBRDataTask
import dispatcher.TaskDispatcher
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowStatFs
import java.io.File
import java.nio.file.Files
import java.util.concurrent.Callable
import java.util.concurrent.Executors

/** An install of database version 1 is upgraded: migrations 1→32, the update work's task names, the upgrade tasks. */
@RunWith(RobolectricTestRunner::class)
class UpgradeTest {

    companion object {
        /** Where the old app kept its files (plain); while files are there the start leaves the database alone. */
        private val old = File("/data/data/com.oplus.encryption/private")
        private val safe = File("/data/data/com.oplus.encryption/files/encrypted/files")

        @BeforeClass
        @JvmStatic
        fun oldInstall() {
            AndroidKeyStoreProvider.install()
            // The old install's folder holds just its file (other tests may leave theirs on the host).
            old.deleteRecursively()
            old.mkdirs()
            File(old, "a.txt").writeText("old note")
        }

        @AfterClass
        @JvmStatic
        fun cleanUp() {
            old.deleteRecursively()
            File(safe, "a.txt").delete()
        }
    }

    private val context = ApplicationProvider.getApplicationContext<Application>()

    private fun <T> io(block: () -> T): T = Executors.newSingleThreadExecutor().submit(Callable(block)).get()

    /** Waits (at most 10 s) until [done] holds, then until the manager's executor has nothing left to run. */
    private fun drain(manager: app.task.TaskManager, done: () -> Boolean = { true }) {
        for (i in 0 until 500) if (!done()) Thread.sleep(20)
        while (manager.executor.completedTaskCount < manager.executor.taskCount) Thread.sleep(20)
    }

    @Test
    fun version1DatabaseIsMigratedAndItsUpgradeTasksRun() {
        // On a device the app's data folder is /data/data/com.oplus.encryption; here it is a temp folder.
        Files.createSymbolicLink(File(context.dataDir, "private").toPath(), old.toPath())
        // The file table of version 1, as the migrations' first columns give it, with one row of the old app.
        SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("encryption.db").apply { parentFile!!.mkdirs() }, null).use { db ->
            db.execSQL("CREATE TABLE file (orignal_path TEXT DEFAULT '', root_path TEXT DEFAULT '', orignal_size INTEGER DEFAULT 0 NOT NULL, " +
                "original_type INTEGER DEFAULT 1 NOT NULL, original_count INTEGER DEFAULT -1 NOT NULL, media_type INTEGER DEFAULT 4 NOT NULL, " +
                "encryption_name TEXT, _id INTEGER PRIMARY KEY)")
            // Its id is not the first, as on a device where rows were deleted; the rebuild at 21→22 keeps it.
            db.execSQL("INSERT INTO file (_id, orignal_path, encryption_name) VALUES (7, ?, ?)", arrayOf("/sdcard/Documents/a.txt", "a.txt"))
            db.version = 1
        }
        // The old app recorded an unfinished database upgrade and a backup merge to do.
        context.getSharedPreferences("database_upgrade_version", 0).edit().putBoolean("database_need_upgrade_version_key", true).commit()
        context.getSharedPreferences("update_data_preferences", 0).edit().putInt("key_update_flags", 8).commit()

        val migrated = io { AppDataBase.instance.getFileDao().queryAllFolders() }
        assertEquals(listOf("a.txt"), migrated.map { it.encryptionName })
        assertEquals(listOf(7L), migrated.map { it.recordId })
        val tasks = context.getSharedPreferences("task_preference", 0)
        assertEquals(setOf("FixPermissionTask", "CleanDataTask", "FillDBValueTask"), tasks.getStringSet("key_initial_tasks", null))
        assertEquals(setOf("EncryptDataTask", "MergeBRDataTask"), tasks.getStringSet("key_verified_tasks", null))
        assertEquals(1, context.getSharedPreferences("update_data_preferences", 0).getInt("key_db_old_version", 0))

        // The tasks run as the app's start queues them, the verified ones after the initial ones.
        TransferTaskManager.addQueueDataTask(ManifestConfigTask(context, "initial_task", "initial_task", "key_initial_tasks"))
        drain(TransferTaskManager) { tasks.getStringSet("key_initial_tasks", null).isNullOrEmpty() }
        assertEquals(emptySet<String>(), tasks.getStringSet("key_initial_tasks", null))
        val cleaned = io { AppDataBase.instance.getFileDao().queryAllFolders() }.single()
        assertEquals("/data/data/com.oplus.encryption/private/a.txt", cleaned.encryptionPath)
        assertEquals(8L, cleaned.originSize)
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 2_000_000, 1_000_000, 1_000_000)
        TransferTaskManager.addVerifiedTasks(context)
        drain(TransferTaskManager) { tasks.getStringSet("key_verified_tasks", null).isNullOrEmpty() }
        assertEquals(emptySet<String>(), tasks.getStringSet("key_verified_tasks", null))
        assertFalse(File(old, "a.txt").exists())
        val out = File(context.cacheDir, "a.out")
        assertTrue(io { decryptFile(File(safe, "a.txt"), out, { false }, null) })
        assertEquals("old note", out.readText())

        // With the old folder empty, FixOldDataTask points the row at the new folder.
        TaskDispatcher.instance.addTask(FixOldDataTask(context, "FixDataTask"))
        drain(TaskDispatcher)
        assertEquals(File(safe, "a.txt").path, io { AppDataBase.instance.getFileDao().queryAllFolders() }.single().encryptionPath)
    }

    @Test
    fun failingUpgradeTaskIsDroppedAfterThreeTries() {
        // A backup of the old app to merge while the storage has no room: MergeBRDataTask fails each time.
        val backup = File(context.dataDir, "private/backup").apply { mkdirs() }
        File(backup, "x.txt").writeText("kept")
        val composer = FileInfoXmlComposer().apply { startCompose(); addRecord(DataInfo(encryptionName = "x.txt", mutableFileSize = 4)); endCompose() }
        File(backup, "fileInfo.xml").writeText(composer.stringWriter.toString())
        markTasksAsVerified(context, "MergeBRDataTask")
        val tasks = context.getSharedPreferences("task_preference", 0)
        for (tries in 1..3) {
            assertTrue(tasks.getStringSet("key_verified_tasks", null)!!.contains("MergeBRDataTask"))
            TransferTaskManager.addQueueDataTask(MergeBRDataTask(context))
            // The start's own verified-task run may hold the task already; either run records the try.
            drain(TransferTaskManager) { tasks.getInt("MergeBRDataTask", 0) >= tries }
            assertEquals(tries, tasks.getInt("MergeBRDataTask", 0))
        }
        assertFalse(tasks.getStringSet("key_verified_tasks", null)!!.contains("MergeBRDataTask"))
        assertFalse(backup.exists())
    }

    @Test
    fun rowsWhoseSafeFileIsGoneAreClearedByTheInitialTasks() {
        val kept = File(context.filesDir, "kept.enc").apply { writeText("x") }
        val gone = File(context.filesDir, "gone.enc")
        io { listOf(kept, gone).forEach { AppDataBase.itemDao.insertItemOrReplace(DataInfo(encryptionPath = it.path)) } }
        // DataBaseUpdateWork names ClearInvalidDataTask until old data is verified encrypted; the start queues the initial tasks.
        addToStringSet(context, "key_initial_tasks", hashSetOf("ClearInvalidDataTask"))
        TransferTaskManager.addQueueDataTask(ManifestConfigTask(context, "initial_task", "initial_task", "key_initial_tasks"))
        val tasks = context.getSharedPreferences("task_preference", 0)
        drain(TransferTaskManager) { tasks.getStringSet("key_initial_tasks", null).isNullOrEmpty() }
        assertEquals(emptySet<String>(), tasks.getStringSet("key_initial_tasks", null))
        val paths = io { AppDataBase.instance.getFileDao().queryAllRecords() }.map { it.encryptionPath }
        assertTrue(kept.path in paths && gone.path !in paths)
    }
}
