package com.oplus.encryption.main.viewmodel

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.oplus.encryption.db.AppDataBase
import com.oplus.encryption.db.DataInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.Callable
import java.util.concurrent.Executors

/** Home's counts, loaded by LoadCountTask as EncryptionMainViewModel queues it. */
@RunWith(RobolectricTestRunner::class)
class EncryptionMainViewModelTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun homeCountsPhotosWithVideosAndTheLast30DaysOfTheRecycleBin() {
        val now = System.currentTimeMillis()
        Executors.newSingleThreadExecutor().submit(Callable {
            val dao = AppDataBase.syncDao
            dao.insertItemOrReplace(DataInfo(encryptionPath = "/e/p", mediaType = 2))
            dao.insertItemOrReplace(DataInfo(encryptionPath = "/e/v", mediaType = 1))
            dao.insertItemOrReplace(DataInfo(encryptionPath = "/e/d", mediaType = 3, mutableFileSize = 100L, fileRecycleStatus = 1, recycledTime = now))
            dao.insertItemOrReplace(DataInfo(encryptionPath = "/e/old", mediaType = 3, mutableFileSize = 50L, fileRecycleStatus = 1, recycledTime = now - 31L * 24 * 3600 * 1000))
        }).get()
        val model = EncryptionMainViewModel(context)
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (model.storageStats.value != null) break
            Thread.sleep(25)
        }
        assertEquals(Pair(1, 100L), model.storageStats.value)
        assertEquals(2, model.totalCount.value)
        assertEquals(0, model.category3Count.value)
    }
}
