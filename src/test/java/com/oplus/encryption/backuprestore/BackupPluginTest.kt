/*
 * Runs a full backup through the backup host against the real plugin service and checks what the
 * host receives. The test first fills the plugin's data folder the way the app does: each plain
 * file is encrypted there and given a database row, and one more row points at a file that does
 * not exist. It then calls the host's backup on a worker thread. Finally it reads back the host's
 * preview counts, the config file, the index XML and the decrypted copies under the backup root.
 * Cleanup removes the folders and files the test created under the data folder.
 */
package com.oplus.encryption.backuprestore

import android.app.Application
import android.os.Environment
import androidkeystore.AndroidKeyStoreProvider
import androidx.test.core.app.ApplicationProvider
import com.oplus.backup.sdk.host.BackupHost
import com.oplus.backup.sdk.host.listener.ProgressHelper
import com.oplus.encryption.common.utils.crypto.encryptFile
import com.oplus.encryption.db.AppDataBase
import com.oplus.encryption.db.DataInfo
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

/** A backup of the safe by the backup host, which loads the plugin FileEncryptionBRPluginService names. */
@RunWith(RobolectricTestRunner::class)
class BackupPluginTest {

    @get:Rule
    val tmp = TemporaryFolder()

    /** The plugin's hard-coded data folder; the outermost folder this test makes there is removed after it. */
    private val safe = File("/data/data/com.oplus.encryption/files/encrypted/files")
    /**
     * Walks from the safe up through its parents and keeps the last one that does not exist yet,
     * which is the highest folder safe.mkdirs() will create. If every folder already exists it is
     * null.
     */
    private val made = generateSequence(safe) { it.parentFile }.lastOrNull { !it.exists() }
    /**
     * Eleven bytes and 3000 bytes (the values wrap every 256), so the expected data size is 11 +
     * 3000 = 3011.
     */
    private val plain = mapOf("a1.enc" to "first photo".toByteArray(), "b2.enc" to ByteArray(3000) { it.toByte() })

    /**
     * Runs the block on a new single-thread executor and waits for it, so database work and the
     * host's calls leave the Robolectric main thread. An exception thrown in the block comes back
     * wrapped by get().
     */
    private fun <T> io(block: () -> T): T = Executors.newSingleThreadExecutor().submit(Callable(block)).get()

    companion object {
        // Runs once, before any test in the class.
        @BeforeClass
        @JvmStatic
        fun deviceParts() = AndroidKeyStoreProvider.install()
    }

    @After
    fun cleanUp() {
        made?.deleteRecursively()
        // When the safe folder existed beforehand, made is null, so the test's files have to be
        // deleted one by one.
        plain.keys.forEach { File(safe, it).delete() }
    }

    @Test
    fun backupSendsTheDecryptedFilesAndTheirIndex() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        // Registers 2,000,000 blocks with 1,000,000 free and available for external storage, so a
        // StatFs query there sees free space.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 2_000_000, 1_000_000, 1_000_000)
        safe.mkdirs()
        // Put into the safe as the app does: encrypted into files/encrypted/files, one row per file.
        plain.forEach { (name, bytes) ->
            val source = tmp.newFile(name).apply { writeBytes(bytes) }
            // encryptFile must report success, or the backup would have no file to decrypt.
            assertTrue(encryptFile(source, File(safe, name), { false }, null, null))
            io { AppDataBase.itemDao.insertItemOrReplace(DataInfo(encryptionName = name, encryptionPath = File(safe, name).path,
                displayName = name, mutableFileSize = bytes.size.toLong())) }
        }
        // A row whose file is gone is left out of the backup.
        io { AppDataBase.itemDao.insertItemOrReplace(DataInfo(encryptionName = "gone.enc", encryptionPath = "/nowhere/gone.enc")) }

        val host = BackupHost()
        val root = tmp.newFolder("br").path
        // The host calls the plugin off the app's main thread.
        val result = io { host.backup(context, FileEncryptionBRPluginService::class.java, root) }

        // Two files, not three, because the row for gone.enc has no file behind it.
        assertEquals(2, ProgressHelper.getMaxCount(host.preview))
        assertEquals(3011L, host.preview.getLong(ProgressHelper.PREVIEW_DATA_SIZE))
        assertEquals("com.oplus.encryption", File(getBackupConfigFilePath(root)).readText())
        val backup = File(root, "com.oplus.encryption/private/backup")
        val index = File(backup, "fileInfo.xml").readText()
        assertTrue(index.contains("a1.enc") && index.contains("b2.enc") && !index.contains("gone.enc"))
        plain.forEach { (name, bytes) -> assertArrayEquals(bytes, File(backup, name).readBytes()) }
        // One more than the two decrypted files.
        assertEquals(3, host.handler.sentFiles.size)
        assertEquals(1, ProgressHelper.getBRResult(result))
        // The plugin's temporary decryption folder must not outlive the backup.
        assertFalse(File("/data/data/com.oplus.encryption/files/decrypted/backup_decryption_temp").exists())
    }
}
