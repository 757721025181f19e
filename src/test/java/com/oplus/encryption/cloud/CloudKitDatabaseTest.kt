/*
 * Checks two of the cloud kit's own databases once the app has started. One test records a log
 * track carrying a unique mark, polls the track DAO that the uploader reads until the entry
 * appears, and then deletes it. The other inserts an expired and a fresh download task under a
 * unique module, runs the scheduler's expiry cleanup, and polls until only the fresh one is left.
 * Every DAO call goes through io, and waitFor bounds each wait at 10 s.
 */
package com.oplus.encryption.cloud

import cloud.track.CloudTrackManager
import cloud.track.CloudTrackUploader
import cloud.track.TrackData
import com.heytap.cloudkit.libcommon.db.CloudDataBase
import com.heytap.cloudkit.libcommon.db.track.CloudTrackEntity
import com.heytap.cloudkit.libcommon.track.CloudTrackType
import com.heytap.cloudkit.libsync.io.scheduler.CloudIOScheduler
import com.heytap.cloudkit.libsync.service.CloudDataType
import com.heytap.cloudkit.libsync.service.CloudIOFile
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.Callable
import java.util.concurrent.Executors

/** The cloud kit's own databases after the program's start (Room asserts it is off the main thread). */
@RunWith(RobolectricTestRunner::class)
class CloudKitDatabaseTest {

    private fun <T> io(block: () -> T): T = Executors.newSingleThreadExecutor().submit(Callable(block)).get()

    /**
     * Runs check on a worker thread every 50 ms for up to 10,000 ms. It returns false on timeout,
     * so the caller's assertion fails instead of hanging.
     */
    private fun waitFor(check: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            if (io(check)) return true
            Thread.sleep(50)
        }
        return false
    }

    @Test
    fun logTrackIsStoredInThePublicDatabaseForTheUploader() {
        // The nanoTime suffix makes the mark unique, so this test's entry can be told apart from
        // other rows in the shared database.
        val mark = "db-test-${System.nanoTime()}"
        val builder = TrackData.TrackDataBuilder("development", "cloud_kit_db_test")
        builder.trackType = CloudTrackType.LOG
        builder.properties["mark"] = mark
        CloudTrackManager.Holder.INSTANCE.track(TrackData(builder))
        val dao = CloudTrackUploader.TrackDaoHolder.dao
        // Entries are cast to CloudTrackEntity to read their content, and only those containing
        // the mark are kept.
        val stored = { dao.queryByType(CloudTrackType.LOG.ordinal, 10_000).filter { (it as CloudTrackEntity).trackContent.contains(mark) } }
        assertTrue(waitFor { stored().isNotEmpty() })
        // The matched entries are deleted so that repeated runs do not pile up rows.
        io { dao.deleteAll(stored().map { it as CloudTrackEntity }) }
    }

    @Test
    fun expiredFileTasksAreClearedAndFreshOnesKept() {
        // A unique module name scopes every query and the final delete to this test's rows.
        val module = "db-test-${System.nanoTime()}"
        val dao = CloudDataBase.getInstance(CloudDataType.PRIVATE).ioFileDao
        val old = CloudIOFile.createDownloadFile("r1", module, "zone", "md5-1", "c1", "/cache/old")
        // 8 × 24 × 3600 × 1000 = 691,200,000 ms, which is eight days back. The L suffix keeps the
        // product a Long, and the test expects a task this old to count as expired.
        old.updateTime = System.currentTimeMillis() - 8L * 24 * 3600 * 1000
        val fresh = CloudIOFile.createDownloadFile("r2", module, "zone", "md5-2", "c2", "/cache/fresh")
        fresh.updateTime = System.currentTimeMillis()
        io { dao.insertFile(old); dao.insertFile(fresh) }
        assertEquals(2, io { dao.queryByModule(module).size })

        // The cleanup may finish on another thread, so the result is awaited with waitFor rather
        // than checked at once.
        CloudIOScheduler.getInstance().deleteExpireData()
        assertTrue(waitFor { dao.queryByModule(module).size == 1 })
        // The one row left must be the fresh task, identified by its cloud id c2.
        assertEquals("c2", io { (dao.queryByModule(module)[0] as CloudIOFile).cloudId })
        io { dao.deleteByModule(module) }
    }
}
