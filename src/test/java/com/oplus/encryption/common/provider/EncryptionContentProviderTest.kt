/*
 * Queries and deletes through the app's content provider, using the file and file_exit paths, and
 * checks the answers against rows seeded in the file table. Two rows are stored, one marked with
 * fileDelete = 1. Queries ask only for _display_name, sorted by it, and run on a worker thread.
 * The test checks the full list, a selection with an argument, the file_exit list without the
 * deleted row, and the delete counts on both paths.
 */
package com.oplus.encryption.common.provider

import android.app.Application
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.oplus.encryption.db.AppDataBase
import com.oplus.encryption.db.DataInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.Callable
import java.util.concurrent.Executors

/** The provider under the manifest's authority answers from the app's file table (Room: off the main thread). */
@RunWith(RobolectricTestRunner::class)
class EncryptionContentProviderTest {

    private val resolver = ApplicationProvider.getApplicationContext<Application>().contentResolver
    private val file = Uri.parse("content://com.oplus.encyptionserver/file")
    private val fileExit = Uri.parse("content://com.oplus.encyptionserver/file_exit")

    private fun <T> io(block: () -> T): T = Executors.newSingleThreadExecutor().submit(Callable(block)).get()

    /**
     * Collects the _display_name column in sorted order. generateSequence ends at the first null,
     * which here means moveToNext returned false, and use closes the cursor afterwards.
     */
    private fun names(uri: Uri, selection: String? = null, args: Array<String>? = null): List<String> = io {
        resolver.query(uri, arrayOf("_display_name"), selection, args, "_display_name")!!.use { c ->
            generateSequence { if (c.moveToNext()) c.getString(c.getColumnIndexOrThrow("_display_name")) else null }.toList()
        }
    }

    @Test
    fun fileFileExitAndDeleteAnswerFromTheFileTable() {
        io {
            val dao = AppDataBase.instance.getItemDao()
            dao.insertItemOrReplace(DataInfo(encryptionPath = "/e/a.enc", displayName = "a.jpg"))
            // The row b is marked with fileDelete = 1, which file_exit is expected to leave out.
            dao.insertItemOrReplace(DataInfo(encryptionPath = "/e/b.enc", displayName = "b.jpg").apply { fileDelete = 1 })
        }
        assertEquals(listOf("a.jpg", "b.jpg"), names(file))
        assertEquals(listOf("a.jpg"), names(file, "_display_name = ?", arrayOf("a.jpg")))
        // file_exit leaves out rows marked deleted
        assertEquals(listOf("a.jpg"), names(fileExit))
        // Deleting a.jpg through file returns a count of 1.
        assertEquals(1, io { resolver.delete(file, "_display_name = ?", arrayOf("a.jpg")) })
        // The delete through file_exit with no selection removes nothing and returns 0, so b.jpg
        // is still listed afterwards.
        assertEquals(0, io { resolver.delete(fileExit, null, null) })
        assertEquals(listOf("b.jpg"), names(file))
    }
}
