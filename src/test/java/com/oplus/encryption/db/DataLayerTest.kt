package com.oplus.encryption.db

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.sql.Date
import java.util.concurrent.Callable
import java.util.concurrent.Executors

/** The app's two databases, opened as the app does after its start (Room asserts it is off the main thread). */
@RunWith(RobolectricTestRunner::class)
class DataLayerTest {

    private fun <T> io(block: () -> T): T = Executors.newSingleThreadExecutor().submit(Callable(block)).get()

    @Test
    fun fileRowIsWrittenAndReadBack() {
        val path = "/files/encrypted/files/a.enc"
        io { AppDataBase.instance.getSyncDao().insertItemOrReplace(DataInfo(encryptionPath = path, displayName = "a.jpg")) }
        val rows = io { AppDataBase.instance.getFileDao().queryListByScene(path) }
        assertEquals(listOf("a.jpg"), rows.map { it.displayName })
    }

    @Test
    fun privacyCountersAddUpByType() {
        val dao = DomesticDataBase.privacyDao
        val yesterday = Date(System.currentTimeMillis() - 24L * 3600 * 1000).toString()
        io {
            dao.insert(PrivacyDataInfo().apply { infoScene = "photo"; date = yesterday; type = 1; count = 1 })
            dao.increaseCount(1, yesterday)
        }
        assertEquals(1, io { dao.queryCount(1, yesterday) })
        assertEquals(2, io { dao.getCountDefault(1) })
        assertEquals(0, io { dao.getCountDefault(2) })
        assertTrue(io { dao.clear() } == 0)
    }
}
