/*
 * Sends the account logout broadcast and checks what it does to cloud state. A file row and a
 * folder row are first stored with cloud ids, a statusDirty of 0 and a syncStatus of 2100, and the
 * sync switch is opened. After the broadcast, the test polls until the folder's statusDirty leaves
 * 0. It then checks that the switch is off, that the file row's fileId and globalId are null with
 * statusDirty and syncStatus at 1000, and that the folder row matches.
 */
package com.oplus.encryption.cloud.account

import android.app.Application
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.oplus.encryption.common.cloud.EncryptionCloudSyncManagerProxy
import com.oplus.encryption.common.utils.file.encrypt
import com.oplus.encryption.db.AppDataBase
import com.oplus.encryption.db.DataInfo
import com.oplus.encryption.db.FolderDataInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.Callable
import java.util.concurrent.Executors

/** The account app's logout broadcast turns cloud sync off and marks every file and folder row as waiting to upload, unbound from the cloud. */
@RunWith(RobolectricTestRunner::class)
class AccountLogoutReceiverTest {

    /**
     * Runs the block on a new single-thread executor and waits for it, keeping Room calls off the
     * main thread.
     */
    private fun <T> io(block: () -> T): T = Executors.newSingleThreadExecutor().submit(Callable(block)).get()

    @Test
    fun logoutUnbindsTheRowsAndClosesTheSwitch() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val manager = EncryptionCloudSyncManagerProxy.instance
        io {
            // The file row has a fileId, a globalId and a clean status, so the logout's clearing
            // of each field can be seen.
            AppDataBase.instance.getItemDao().insertItemOrReplace(DataInfo(encryptionPath = encrypt("logout.jpg"),
                displayName = "logout.jpg", fileMd5 = "md5", fileId = "cloud-file").apply {
                globalId = "record"; statusDirty = 0; syncStatus = 2100
            })
            AppDataBase.instance.getFolderDao().insertOrReplaceFolder(FolderDataInfo(id = "f1", folderName = "f1").apply { globalId = "folder"; statusDirty = 0; syncStatus = 2100 })
        }
        // The switch is opened so that the broadcast has something to turn off.
        assertTrue(manager.openCloudSyncSwitchAll(context))

        context.sendBroadcast(Intent("com.heytap.usercenter.account_logout"))
        // Idling the main looper runs the receiver of the broadcast just sent.
        ShadowLooper.idleMainLooper()
        // The file DAO's queryAllFolders must return exactly one row, the seeded file. The lambda
        // queries again on each call.
        val row = { io { AppDataBase.instance.getFileDao().queryAllFolders() }.single() }
        val folder = { io { AppDataBase.instance.getFolderDao().getFolderById("f1")!! } }
        // Polls up to 100 times at 20 ms. The loop stops sleeping once the folder's statusDirty is
        // no longer 0, which shows that the receiver's update has landed.
        for (i in 0 until 100) if (folder().statusDirty == 0) Thread.sleep(20)

        assertFalse(manager.cloudSyncSwitchEnable())
        // The expected list is fileId and globalId null, with statusDirty and syncStatus both at
        // 1000.
        assertEquals(listOf(null, null, 1000, 1000), row().run { listOf(fileId, globalId, statusDirty, syncStatus) })
        assertEquals(listOf(null, 1000, 1000), folder().run { listOf(globalId, statusDirty, syncStatus) })
    }
}
