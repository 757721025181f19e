package cloud.http

import cloud.interceptor.ClientQpsInterceptor
import cloudserver.LoopbackCloudServer
import com.heytap.cloudkit.libcommon.config.CloudEnv
import com.heytap.cloudkit.libsync.ext.CloudSyncManager
import com.heytap.cloudkit.libsync.service.FunctionScopeRsp
import com.oplus.encryption.common.cloud.CloudSyncSupportUtils
import com.oplus.encryption.common.cloud.EncryptionCloudSyncManagerProxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** From the app's start, the cloud state the app keeps comes from the kit's requests to the loopback server. */
@RunWith(RobolectricTestRunner::class)
class CloudServicesTest {
    companion object {
        /** The kit's settings, there before the app starts (the stand-in speaks http). */
        @BeforeClass
        @JvmStatic
        fun settings() {
            System.setProperty(CloudEnv.APP_ID_PROPERTY, "test")
            System.setProperty(CloudEnv.APP_PKG_ID_PROPERTY, "test")
            System.setProperty(CloudEnv.SCHEME_PROPERTY, "http")
        }
    }

    private val server = LoopbackCloudServer()

    @Before
    fun setUp() = server.start()

    @After
    fun tearDown() = server.stop()

    private fun integrationState(): Int {
        val states = LinkedBlockingQueue<Int>()
        EncryptionCloudSyncManagerProxy.instance.getCloudIntegrationState { states.put(it.state) }
        return states.poll(10, TimeUnit.SECONDS)!!
    }

    @Test
    fun cloudIntegrationStateFollowsTheServersFunctionScope() {
        assertEquals(10002, integrationState())
        server.setFunctionScope(false, FunctionScopeRsp.REGION_STATE_DEVICE_DISABLED)
        assertEquals(10004, integrationState())
        assertEquals(10004, CloudSyncSupportUtils.getIntegrationStateCode())
        // No client qps limit from the server: the request times kept are pruned, not piled up.
        assertTrue(ClientQpsInterceptor.qpsTimes.toString(), ClientQpsInterceptor.qpsTimes.size <= 1)
    }

    @Test
    fun noRequestLeavesBeforeTheTermsAreAccepted() {
        CloudSyncManager.getInstance().setEnableCtaRequest(false)
        assertEquals(10005, integrationState())
    }
}
