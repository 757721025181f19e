package cloud.quaroro

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.transition.y_2
import cloud.landevex.CtaInterceptor
import cloudserver.LoopbackCloudServer
import com.heytap.cloudkit.libcommon.config.CloudConfig
import com.heytap.cloudkit.libcommon.config.CloudEnv
import com.heytap.cloudkit.libcommon.netrequest.CloudCommonService
import com.heytap.cloudkit.libcommon.netrequest.CloudHttpProxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The cloud kit's common requests go through its interceptor chain to the loopback server. */
@RunWith(RobolectricTestRunner::class)
class CloudServicesTest {
    private val server = LoopbackCloudServer()

    @Before
    fun setUp() {
        server.start()
        // What CloudSyncManager.init does: the kit's context and config (plain http to the stand-in).
        y_2.u = ApplicationProvider.getApplicationContext<Application>()
        y_2.v = CloudConfig().apply { env = CloudEnv.TEST; isEnableHttp = true; appId = "test"; appPkgId = "test" }
        y_2.x = null
    }

    @After
    fun tearDown() {
        CtaInterceptor.ctaAccepted = false
        server.stop()
    }

    @Test
    fun serverConfigAndFunctionScopeComeFromTheServer() {
        CtaInterceptor.ctaAccepted = true
        assertNotNull(y_2.d0())
        val scope = CloudHttpProxy.execute((CloudServices.getCommonService() as CloudCommonService).getFunctionScope())
        assertEquals(200, scope.code)
        assertEquals(true, scope.data.isCloudEnabled)
    }

    @Test
    fun noRequestLeavesBeforeTheTermsAreAccepted() {
        CtaInterceptor.ctaAccepted = false
        val scope = CloudHttpProxy.execute((CloudServices.getCommonService() as CloudCommonService).getFunctionScope())
        assertEquals(100004, scope.code)
        assertNull(y_2.d0())
    }
}
