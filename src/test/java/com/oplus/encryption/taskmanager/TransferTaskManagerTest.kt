package com.oplus.encryption.taskmanager

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.oplus.encryption.taskmanager.transfer.TransferTaskManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The upgrade tasks named in the manifest's meta-data, as TransferTaskManager reads them. */
@RunWith(RobolectricTestRunner::class)
class TransferTaskManagerTest {

    @Test
    fun manifestNamesTheInitialAndVerifiedTasks() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val initial = TransferTaskManager.getTaskMapFromConfig(context, "initial_task")
        assertEquals("com.oplus.encryption.update.tasks.FixPermissionTask", initial["FixPermissionTask"])
        assertEquals(setOf("FixPermissionTask", "CleanDataTask", "FillDBValueTask", "ClearInvalidDataTask"), initial.keys)
        val verified = TransferTaskManager.getTaskMapFromConfig(context, "verified_task")
        assertEquals(setOf("EncryptDataTask", "MergeBRDataTask"), verified.keys)
        assertTrue(TransferTaskManager.getTaskMapFromConfig(context, "other").isEmpty())
    }
}
