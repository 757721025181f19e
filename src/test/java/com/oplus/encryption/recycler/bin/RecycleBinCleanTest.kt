/*
 * Checks the recycle bin's auto-clean by writing real files under the app's files directory with
 * matching recycled rows, running clearOutdatedFiles on a worker thread and reading the bin back
 * through two database queries. inBin lists the rows the bin still holds and outdated lists the
 * ones due for cleaning.
 */
package com.oplus.encryption.recycler.bin

import android.app.Application
import android.os.Environment
import androidx.test.core.app.ApplicationProvider
import com.oplus.encryption.db.AppDataBase
import com.oplus.encryption.db.DataInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowStatFs
import java.io.File
import java.util.concurrent.Callable
import java.util.concurrent.Executors

/** The recycle bin's auto-clean as the app's start runs it: items past 30 days go, at most once a day. */
@RunWith(RobolectricTestRunner::class)
class RecycleBinCleanTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Milliseconds in a day; as a Long, 40 × day = 3,456,000,000 fits, where an Int product would
     * overflow.
     */
    private val day = 86_400_000L

    private fun <T> io(block: () -> T): T = Executors.newSingleThreadExecutor().submit(Callable(block)).get()

    /**
     * Writes a one-character file and a row with fileRecycleStatus 1 recycled daysAgo days before
     * now, and returns the file path the row points at.
     */
    private fun recycled(name: String, daysAgo: Int): String {
        val file = File(context.filesDir, "encrypted/files/$name").apply { parentFile!!.mkdirs(); writeText("x") }
        io { AppDataBase.itemDao.insertItemOrReplace(DataInfo(encryptionPath = file.path, displayName = name, mutableFileSize = 1L,
            mediaType = 2, fileRecycleStatus = 1, recycledTime = System.currentTimeMillis() - daysAgo * day)) }
        return file.path
    }

    private fun inBin() = io { AppDataBase.folderQueryDao.getByTime(System.currentTimeMillis()) }.map { it.encryptionPath }
    private fun outdated() = io { AppDataBase.folderQueryDao.getSince(System.currentTimeMillis()) }.map { it.encryptionPath }

    @Test
    fun itemsPast30DaysAreDeletedOnceADay() {
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 2_000_000, 1_000_000, 1_000_000)
        val old = recycled("old.enc", 31)
        val recent = recycled("recent.enc", 2)
        io { clearOutdatedFiles(context, true) }
        assertEquals(listOf(recent), inBin())
        assertTrue(outdated().isEmpty())
        // The clean removes the 31-day-old file from disk as well as its row.
        assertFalse(File(old).exists())

        val later = recycled("later.enc", 40)
        io { clearOutdatedFiles(context, true) } // same day: skipped
        // The 40-day-old row is left as the one outdated row, because the run above did nothing.
        assertEquals(listOf(later), outdated())
    }
}
