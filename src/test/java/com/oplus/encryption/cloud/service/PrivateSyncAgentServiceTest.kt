// Pending: moves to src/test/java (same package) once EncryptionCloudSyncManager compiles; it waits only for the pay
// panel (taldelia/panel/RecommendedPayPanel, app/panel/PanelDialogFragment). Passed with those lines left out.
package com.oplus.encryption.cloud.service

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Bundle
import cloudapp.CloudAppClient
import com.google.gson.JsonParser
import com.heytap.cloud.sdk.account.Account
import com.heytap.cloud.sdk.utils.SyncSdkDeviceUtil
import com.oplus.encryption.cloud.data.json.JsonPacketFactory
import com.oplus.encryption.common.utils.file.encrypt
import com.oplus.encryption.db.AppDataBase
import com.oplus.encryption.db.DataInfo
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/** The phone's cloud app (stand-in) asks the bound sync agent for the safe's dirty records. */
@RunWith(RobolectricTestRunner::class)
class PrivateSyncAgentServiceTest {

    /**
     * Runs the block on a new single-thread executor and waits for its result.
     */
    private fun <T> io(block: () -> T): T = Executors.newSingleThreadExecutor().submit(Callable(block)).get()

    /** Installs a cloud app stand-in, preinstalled (a system app) as on a phone or not, sending from this uid. */
    private fun installCloudApp(system: Boolean) = shadowOf(RuntimeEnvironment.getApplication().packageManager).apply {
        // The package is installed as com.heytap.cloud, with FLAG_SYSTEM set or with no flags.
        installPackage(PackageInfo().apply {
            packageName = "com.heytap.cloud"
            applicationInfo = ApplicationInfo().apply {
                packageName = "com.heytap.cloud"
                flags = if (system) ApplicationInfo.FLAG_SYSTEM else 0
            }
        })
        // This test's own uid is mapped to the cloud package, so binder calls made from the test
        // look like they come from that app.
        setPackagesForUid(android.os.Process.myUid(), "com.heytap.cloud")
    }

    @Test
    fun uploadedFileWaitsAsDirtyMetadataToAdd() {
        io {
            // A row with a cloud fileId, statusDirty 1001 and syncStatus 1002 is the record whose
            // metadata should be reported as dirty.
            AppDataBase.instance.getItemDao().insertItemOrReplace(DataInfo(encryptionPath = encrypt("a.jpg"),
                displayName = "a.jpg", fileMd5 = "md5a", fileId = "cloud-file-1").apply { statusDirty = 1001; syncStatus = 1002 })
        }
        installCloudApp(system = true)
        // The service is created through Robolectric, and its onBind binder is what the client
        // talks to.
        val service = Robolectric.buildService(PrivateSyncAgentService::class.java).create().get()
        val client = CloudAppClient(service.onBind(Intent()), Account("user", "cloud"))
        // The reply finishes through the main looper, so the loop idles it up to 100 times at 20
        // ms while the reply is not done. get with a 1 s timeout then throws if it still has not
        // finished.
        fun call(what: Int): Bundle {
            val reply = client.request(what, null)
            for (i in 0 until 100) if (!reply.isDone) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }
            return reply.get(1, TimeUnit.SECONDS)
        }
        // The reply to request 2 must set has_dirty_data, and the reply to request 3 must list the
        // row's fileId under add.
        assertTrue(call(2).getBoolean("has_dirty_data"))
        assertTrue(call(3).getString("add")!!.contains("cloud-file-1"))
        client.close()
    }

    @Test
    fun userAppUnderTheCloudAppsNameIsNotTheCloudService() {
        // The same package name is installed without FLAG_SYSTEM.
        installCloudApp(system = false)
        val app = RuntimeEnvironment.getApplication()
        assertFalse(SyncSdkDeviceUtil.isCloudServiceCall(app, android.os.Process.myUid()))
        // Without the system flag, onBind returns null, so a caller using that name gets no
        // binder.
        assertNull(Robolectric.buildService(PrivateSyncAgentService::class.java).create().get().onBind(Intent()))
    }

    @Test
    fun serverRecordHoldingANestedObjectIsNotAllEmpty() {
        // Parses the JSON text into a key-value record through the packet factory.
        fun record(json: String) = JsonPacketFactory.getInstance().newKv().parse(JsonParser.parseString(json))
        // An empty fileId next to a metaData object that holds a width still counts as not
        // all-empty.
        assertFalse(record("""{"fileId":"","metaData":{"width":4000}}""").isAllValueEmpty())
        // An empty string together with a JSON null counts as all-empty.
        assertTrue(record("""{"fileId":"","globalId":null}""").isAllValueEmpty())
    }
}
