/*
 * Checks the plugin's restore path end to end through the backup host. A shared helper fills the
 * safe with two encrypted files under one folder row and runs a real backup. It then rewrites the
 * result to look like the old package's backup and empties the safe and the database, so each test
 * restores into a known state. The tests cover a plain restore after a cancelled one, a restore
 * where same-named files with other bytes already sit in the safe, and one where an edit original
 * clashes with an existing original. Cleanup deletes every file name a test can create and clears
 * all tables.
 */
package com.oplus.encryption.backuprestore

import android.app.Application
import android.os.Environment
import androidkeystore.AndroidKeyStoreProvider
import androidx.test.core.app.ApplicationProvider
import com.oplus.backup.sdk.host.BackupHost
import com.oplus.backup.sdk.host.listener.ProgressHelper
import com.oplus.encryption.common.utils.Md5Utils
import com.oplus.encryption.common.utils.crypto.decryptFile
import com.oplus.encryption.common.utils.crypto.encryptFile
import com.oplus.encryption.db.AppDataBase
import com.oplus.encryption.db.DataInfo
import com.oplus.encryption.db.FolderDataInfo
import com.oplus.encryption.db.OriginalDataInfo
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowStatFs
import java.io.File
import java.util.concurrent.Callable
import java.util.concurrent.Executors

/** A restore by the backup host from a backup its backup plugin made, as an old-package (config "1") backup. */
@RunWith(RobolectricTestRunner::class)
class RestorePluginTest {

    @get:Rule
    val tmp = TemporaryFolder()

    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val safe = File("/data/data/com.oplus.encryption/files/encrypted/files")
    /**
     * The folder for edit originals, a sibling of the safe: .../files/encrypted/edit.
     */
    private val edit = File(safe.parentFile, "edit")
    /**
     * Highest folder on the safe's path that does not exist yet, or null if all do. cleanUp
     * deletes it together with everything in it.
     */
    private val made = generateSequence(safe) { it.parentFile }.lastOrNull { !it.exists() }
    private val plain = mapOf("a1.enc" to "first photo".toByteArray(), "b2.enc" to ByteArray(3000) { it.toByte() })

    /**
     * Runs the block on its own worker thread and waits, so database calls and the host stay off
     * the main thread.
     */
    private fun <T> io(block: () -> T): T = Executors.newSingleThreadExecutor().submit(Callable(block)).get()

    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceParts() = AndroidKeyStoreProvider.install()
    }

    @After
    fun cleanUp() {
        made?.deleteRecursively()
        (plain.keys + listOf("a11.enc", "a12.enc")).forEach { File(safe, it).delete() }
        listOf("o1.enc", "o11.enc").forEach { File(edit, it).delete() }
        File("/data/data/com.oplus.encryption/files/thumbnail_files").deleteRecursively()
        // The database outlives a test in this class; rows left here would be backed up by the next one.
        io { AppDataBase.instance.clearAllTables() }
    }

    /** Backs the safe up (two files in a folder), then empties the safe and its database. */
    private fun backupAsOldPackage(beforeBackup: () -> Unit = {}): String {
        // StatFs on external storage reports 1,000,000 free and available blocks.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 2_000_000, 1_000_000, 1_000_000)
        safe.mkdirs()
        // Folder row f1, which both file rows point to through folderId; the restore test expects
        // it back.
        io { AppDataBase.folderDao.insertFolder(FolderDataInfo(id = "f1", folderName = "Trips", folderPath = "/Trips")) }
        plain.forEach { (name, bytes) ->
            val source = tmp.newFile(name).apply { writeBytes(bytes) }
            encryptFile(source, File(safe, name), { false }, null, null)
            io { AppDataBase.itemDao.insertItemOrReplace(DataInfo(encryptionName = name, encryptionPath = File(safe, name).path,
                displayName = name, mutableFileSize = bytes.size.toLong(), folderId = "f1")) }
        }
        // Hook for a test to add rows or files after the safe is filled and before the backup
        // runs, so they become part of the backup.
        beforeBackup()
        val root = tmp.newFolder("br").path
        io { BackupHost().backup(context, FileEncryptionBRPluginService::class.java, root) }
        // The old app named its backup "1" in the config and kept it under its own package's folder.
        File(getBackupConfigFilePath(root)).writeText("1")
        // From here on, the host finds the backup only under the old package name.
        File(root, "com.oplus.encryption").renameTo(File(root, "com.coloros.encryption"))
        io { AppDataBase.instance.clearAllTables() }
        // Only the safe's own files are deleted; the edit folder is left for a test to handle.
        safe.listFiles()?.forEach { it.delete() }
        return root
    }

    @Test
    fun restoreReinsertsRowsAndFolderAndReencryptsFiles() {
        val root = backupAsOldPackage()
        // A restore the host cancels ends with result 3 and leaves the backup for the next try.
        val cancelled = io { BackupHost().restore(context, FileEncryptionBRPluginService::class.java, root, true) }
        assertEquals(3, ProgressHelper.getBRResult(cancelled))
        // The cancelled run put nothing back, which is why the same root can be restored again
        // below.
        assertTrue(io { AppDataBase.folderQueryDao.getAll() }.isEmpty())

        val host = BackupHost()
        val result = io { host.restore(context, FileEncryptionBRPluginService::class.java, root, false) }

        // The host's prepare bundle counts the two backed-up files.
        assertEquals(2, ProgressHelper.getMaxCount(host.prepare))
        assertEquals(1, ProgressHelper.getBRResult(result))
        assertEquals(2, ProgressHelper.getCompletedCount(result))
        assertNotNull(io { AppDataBase.folderDao.getFolderById("f1") })
        val rows = io { AppDataBase.folderQueryDao.getAll() }
        assertEquals(setOf("a1.enc", "b2.enc"), rows.map { it.encryptionName }.toSet())
        // Each restored row keeps folder f1, and its re-encrypted file in the safe decrypts to the
        // original plain bytes.
        rows.forEach { row ->
            assertEquals("f1", row.folderId)
            val out = File(tmp.root, row.encryptionName + ".out")
            assertTrue(io { decryptFile(File(row.encryptionPath!!), out, { false }, null) })
            assertArrayEquals(plain[row.encryptionName], out.readBytes())
        }
    }

    /** The safe already holds a1.enc and a11.enc with other bytes: the backup's a1.enc comes back as a12.enc, none is overwritten. */
    @Test
    fun restoreRenamesOverSameNamedFilesWithOtherBytes() {
        val root = backupAsOldPackage()
        // "other photo" is the same length as "first photo" (11 bytes) but holds other bytes, so
        // the files match by name and size and differ only in content.
        val held = mapOf("a1.enc" to "other photo".toByteArray(), "a11.enc" to "third photo".toByteArray())
        held.forEach { (name, bytes) ->
            val source = File(tmp.root, "held-$name").apply { writeBytes(bytes) }
            encryptFile(source, File(safe, name), { false }, null, null)
            // Each held row carries the MD5 of its plain bytes.
            io { AppDataBase.itemDao.insertItemOrReplace(DataInfo(encryptionName = name, encryptionPath = File(safe, name).path,
                displayName = name, mutableFileSize = bytes.size.toLong(), fileMd5 = with(Md5Utils) { source.md5OfFile(null, null) })) }
        }

        val result = io { BackupHost().restore(context, FileEncryptionBRPluginService::class.java, root, false) }

        assertEquals(1, ProgressHelper.getBRResult(result))
        // a1.enc and a11.enc are taken, so the backed-up a1.enc comes back as a12.enc. b2.enc has
        // no clash and keeps its name, which makes four rows in all.
        val expected = held + mapOf("a12.enc" to plain.getValue("a1.enc"), "b2.enc" to plain.getValue("b2.enc"))
        val rows = io { AppDataBase.folderQueryDao.getAll() }
        // orEmpty keeps a null name from breaking the sort; such a row would fail the comparison
        // instead.
        assertEquals(expected.keys.sorted(), rows.map { it.encryptionName.orEmpty() }.sorted())
        rows.forEach { row ->
            val out = File(tmp.root, row.encryptionName + ".out")
            assertTrue(io { decryptFile(File(row.encryptionPath!!), out, { false }, null) })
            // Held files keep their own bytes and the renamed file holds the backup's, so nothing
            // was overwritten.
            assertArrayEquals(expected[row.encryptionName], out.readBytes())
        }
    }

    /** The safe holds an edit original o1.enc with other bytes: the backup's o1.enc (a1.enc's original) comes back as o11.enc. */
    @Test
    fun restoreRenamesEditOriginalOverSameNamedOriginalWithOtherBytes() {
        // Encrypts the bytes into edit/o1.enc and records the file as an original with the MD5 of
        // its plain bytes. The source name carries the byte count (27 for the backed-up text, 14
        // for the other), so the two calls do not share a file.
        fun original(bytes: ByteArray) {
            val source = File(tmp.root, "original-${bytes.size}").apply { writeBytes(bytes) }
            encryptFile(source, File(edit.apply { mkdirs() }, "o1.enc"), { false }, null, null)
            io { AppDataBase.originalDataDao.insert(OriginalDataInfo(encryptionName = "o1.enc", encryptionPath = File(edit, "o1.enc").path,
                fileMd5 = with(Md5Utils) { source.md5OfFile(null, null) })) }
        }
        val backedUp = "first photo before its edit".toByteArray()
        val root = backupAsOldPackage {
            original(backedUp)
            // Runs inside the hook, so the backup holds o1.enc and a1.enc's row linked to it. The
            // last assertion checks that link as fileEditOriginalPath on a1.enc's row.
            io { AppDataBase.itemDao.moveItems(File(edit, "o1.enc").path, arrayListOf("a1.enc")) }
        }
        // The helper emptied only the safe, so the backed-up o1.enc is still here; it is replaced
        // by a different original with the same name.
        File(edit, "o1.enc").delete()
        original("other original".toByteArray())

        val result = io { BackupHost().restore(context, FileEncryptionBRPluginService::class.java, root, false) }

        assertEquals(1, ProgressHelper.getBRResult(result))
        val expected = mapOf("o1.enc" to "other original".toByteArray(), "o11.enc" to backedUp)
        // The existing original keeps the name o1.enc, and the backup's original comes back as
        // o11.enc.
        assertEquals(expected.keys.sorted(), io { AppDataBase.originalDataDao.queryAll() }.map { it.encryptionName.orEmpty() }.sorted())
        expected.forEach { (name, bytes) ->
            val out = File(tmp.root, "$name.out")
            assertTrue(io { decryptFile(File(edit, name), out, { false }, null) })
            assertArrayEquals(bytes, out.readBytes())
        }
        // The restored a1.enc row must follow its original to the new name.
        assertEquals(File(edit, "o11.enc").path, io { AppDataBase.folderQueryDao.getAll() }.single { it.encryptionName == "a1.enc" }.fileEditOriginalPath)
    }
}
