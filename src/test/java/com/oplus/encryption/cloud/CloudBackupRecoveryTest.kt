/*
 * Runs a cloud backup and a recovery of the safe against a LoopbackCloudServer started fresh for
 * each test. setUp clears process-wide caches that earlier tests left behind, signs in an account,
 * turns every sync switch on, and places one encrypted file and its row in the safe; tearDown
 * reverses those steps and stops the server. The sync helper resets the shared sync state to 0,
 * starts a run, and polls the main looper until the manager is idle and the state is 3 or 1005.
 * The tests check the bytes on the server, the file table's cloud ids, the home card after a
 * failed sync and its retry, and a direct CloudKitTaskImpl run that meets a refused record.
 */
package com.oplus.encryption.cloud

import android.app.Application
import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.widget.TextView
import androidkeystore.AndroidKeyStoreProvider
import androidx.core.content.FileProvider
import androidx.test.core.app.ApplicationProvider
import androidx.transition.SharedHelpers
import app.res.AppStrings
import app.res.IdRes
import cloud.interceptor.CtaInterceptor
import cloudserver.LoopbackCloudServer
import com.heytap.cloudkit.libcommon.config.CloudEnv
import com.heytap.cloudkit.libcommon.netrequest.error.CloudKitError
import com.heytap.msp.sdk.AccountSdk
import com.heytap.usercenter.accountsdk.model.BasicUserInfo
import com.heytap.usercenter.accountsdk.model.SignInAccount
import com.oplus.encryption.cloud.cloudkit.CloudKitTaskImpl
import com.oplus.encryption.cloud.cloudkit.TaskCallback
import com.oplus.encryption.common.cloud.CloudSyncSupportUtils
import com.oplus.encryption.common.cloud.EncryptionCloudSyncManagerProxy
import com.oplus.encryption.common.repository.EncryptionRepository
import com.oplus.encryption.common.utils.PermissionStatusUtil
import com.oplus.encryption.common.utils.crypto.decryptFile
import com.oplus.encryption.common.utils.crypto.encryptFile
import com.oplus.encryption.common.utils.file.encrypt
import com.oplus.encryption.db.AppDataBase
import com.oplus.encryption.db.DataInfo
import com.oplus.encryption.main.activity.EncryptionMainActivity
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowStatFs
import kotlinx.coroutines.runBlocking
import java.io.File
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import kotlin.random.Random

/** The safe's files and rows backed up to the loopback cloud, then recovered into an emptied safe. */
@RunWith(RobolectricTestRunner::class)
class CloudBackupRecoveryTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceParts() {
            AndroidKeyStoreProvider.install()
            // The kit's settings, there before the app starts (the stand-in speaks http).
            System.setProperty(CloudEnv.APP_ID_PROPERTY, "test")
            System.setProperty(CloudEnv.APP_PKG_ID_PROPERTY, "test")
            System.setProperty(CloudEnv.SCHEME_PROPERTY, "http")
        }
    }

    /**
     * JUnit builds a new test instance per test method, so each test gets its own server, started
     * in setUp.
     */
    private val server = LoopbackCloudServer()
    private val context = ApplicationProvider.getApplicationContext<Application>()
    /**
     * The proxy is a shared instance, so the switch state it holds outlives a test; tearDown
     * closes it for that reason.
     */
    private val manager = EncryptionCloudSyncManagerProxy.instance
    /**
     * The fixed seed 3 gives the same 3000 bytes on every run. These bytes are both written into
     * the safe and expected back from the server and from decryption.
     */
    private val plain = Random(3).nextBytes(3000)

    /**
     * Runs the block on a new single-thread executor and waits for its result. An exception in the
     * block comes back as an ExecutionException from get().
     */
    private fun <T> io(block: () -> T): T = Executors.newSingleThreadExecutor().submit(Callable(block)).get()

    @Before
    fun setUp() {
        server.start()
        // FileProvider keeps for the JVM the roots it read in the first test (that test's data folder).
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        // Likewise the kit keeps for the JVM the server config of the first test's server.
        SharedHelpers.cloudServerConfig = null
        PermissionStatusUtil.updatePermissionStatus(context, 2)
        // Robolectric reports 2,000,000 blocks with 1,000,000 free and 1,000,000 available for
        // external storage, so free-space checks during sync see room.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 2_000_000, 1_000_000, 1_000_000)
        AccountSdk.setSignedInAccount(SignInAccount().apply {
            isLogin = true; token = "token"; userInfo = BasicUserInfo().apply { accountName = "user"; ssoid = "1" }
        })
        // checkAccountLogin suspends, hence runBlocking. Because of &&, the switch opens only
        // after the login check passes, and the assertion fails if either step fails.
        assertTrue(runBlocking { manager.checkAccountLogin(context) } && manager.openCloudSyncSwitchAll(context))
        // The parent folder is created first so that encryptFile can write the output file at the
        // safe path.
        val encrypted = File(encrypt("cloud_backup.jpg")).apply { parentFile!!.mkdirs() }
        assertTrue(encryptFile(File(context.filesDir, "cloud_backup.jpg").apply { writeBytes(plain) }, encrypted, { false }, null, null))
        // originSize is the length of the plain bytes, and mediaType 1 is the value that the
        // recovery test's queryFileList filter asks for.
        io {
            AppDataBase.instance.getItemDao().insertItemOrReplace(DataInfo(encryptionPath = encrypted.path,
                displayName = "cloud_backup.jpg", originSize = plain.size.toLong(), partialEncode = 1, mediaType = 1))
        }
    }

    @After
    fun tearDown() {
        manager.closeCloudSyncSwitch(context)
        // The row and file are removed under the same encrypt() path that setUp used, so each test
        // starts with one fresh row.
        io { AppDataBase.instance.getItemDao().deleteItemByPath(encrypt("cloud_backup.jpg")) }
        File(encrypt("cloud_backup.jpg")).delete()
        // ctaAccepted is static, so it is reset here; otherwise a later test would inherit a value
        // this test set.
        CtaInterceptor.ctaAccepted = false
        AccountSdk.setSignedInAccount(null)
        server.stop()
    }

    /** Runs one sync and waits (at most 30 s) until it has ended in success (3) or failure (1005), retries included. */
    private fun sync(start: () -> Unit = { manager.startRecoveryAndBackup() }) {
        // State 0 is set first so that a 3 or 1005 left by an earlier sync cannot end the wait at
        // once.
        CloudSyncSupportUtils.updateSyncState(0)
        start()
        val end = System.currentTimeMillis() + 30_000
        // The loop continues while a sync is still running or the state is not yet final. This
        // covers the moment between retries, when the state can already read 1005 while another
        // attempt is on its way.
        while (System.currentTimeMillis() < end && (manager.isSyncing() || CloudSyncSupportUtils.syncStateData.value?.state !in listOf(3, 1005))) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // Only idleness is asserted here; each test checks the final state itself.
        assertFalse(manager.isSyncing())
    }

    @Test
    fun backedUpSafeComesBackIntoAnEmptySafe() {
        sync()
        // single() requires exactly one stored file, and its bytes must equal the original plain
        // bytes.
        assertArrayEquals(plain, server.files.values.single())
        // After the backup, the one row must carry both the cloud file id and the record's global
        // id.
        val row = io { AppDataBase.instance.getFileDao().queryAllRecords() }.single()
        assertTrue(!row.fileId.isNullOrEmpty() && row.globalId != null)

        // Deleting both the row and the encrypted file empties the safe, so the second sync can
        // only bring the file back from the server.
        io { AppDataBase.instance.getItemDao().deleteItemByPath(row.encryptionPath) }
        File(row.encryptionPath!!).delete()
        sync()
        val back = io { AppDataBase.instance.getFileDao().queryAllRecords() }.single()
        // Name and global id are compared as a pair, so the restored row must be the same record
        // that was backed up.
        assertEquals("cloud_backup.jpg" to row.globalId, back.displayName to back.globalId)
        // It comes back as the video it went up as (cloud code 103), listed among the videos.
        assertEquals(listOf("cloud_backup.jpg"), io { EncryptionRepository.queryFileList("all", listOf(1)) }.map { it.title })
        val out = File(context.filesDir, "a.out")
        // The restored file is decrypted into filesDir, and the bytes it yields must match the
        // original.
        assertTrue(io { decryptFile(File(back.encryptionPath!!), out, { false }, null, false) })
        assertArrayEquals(plain, out.readBytes())
    }

    @Test
    fun switchClosedOnTheServerEndsTheSyncFailedWithNothingStored() {
        // The server answers with 412, and the sync must end in the 1005 state.
        server.setErrorCode(412)
        sync()
        // The extra idle lets the last posted state land before value is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1005, CloudSyncSupportUtils.syncStateData.value!!.state)
        assertTrue(server.files.isEmpty())
        // The row exists but never got a cloud file id, since nothing was stored.
        assertEquals(null, io { AppDataBase.instance.getFileDao().queryAllRecords() }.single().fileId)
    }

    @Test
    fun homeCardShowsTheFailedSyncAndItsRetryEndsSynced() {
        server.setErrorCode(412)
        val intent = Intent("local.encryption.intent.action.MAIN").putExtra("extra_is_entry", false)
        // The activity is built before the sync starts, so its card observes the change to the
        // failed state.
        val activity = Robolectric.buildActivity(EncryptionMainActivity::class.java, intent).setup().get()
        sync()
        shadowOf(Looper.getMainLooper()).idle()
        val title = activity.findViewById<TextView>(IdRes.cloud_state_top_tv_text)!!
        val action = activity.findViewById<TextView>(IdRes.cloud_state_top_tv_action)!!
        assertEquals(context.getString(AppStrings.cloud_service_busy), title.text)

        // The error is cleared before the retry, so the run started by the card's action button
        // can succeed.
        server.setErrorCode(0)
        // The retry is started by clicking the card's action view, not by calling the manager.
        sync { action.performClick() }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(context.getString(AppStrings.cloud_all_synced_over), title.text)
        assertArrayEquals(plain, server.files.values.single())
    }

    @Test
    fun recordRefusedWith1200IsBackedUpAgainAfterARecoveryInTheSameRun() {
        // The server refuses only the next record, with code 1200; the run must still end with the
        // row backed up.
        server.failNextRecord(1200)
        var end: CloudKitError? = null
        // run() suspends, so it is wrapped in runBlocking inside io. This keeps the task's
        // database work off the main thread.
        io {
            runBlocking {
                CloudKitTaskImpl(1, object : TaskCallback {
                    override fun onBackupStart() {}
                    override fun onRecoveryStart() {}
                    override fun onDataReady() {}
                    // The finishing error is stored in end. Because io waits through get(), the
                    // value written here is visible when the assertion reads it.
                    override fun onTaskFinished(code: Int, error: CloudKitError) { end = error }
                }).run()
            }
        }
        // The run must report success despite the refused record, and the row must still end up
        // with both cloud ids.
        assertTrue(end!!.isSuccess)
        val row = io { AppDataBase.instance.getFileDao().queryAllRecords() }.single()
        assertTrue(!row.fileId.isNullOrEmpty() && row.globalId != null)
    }
}
