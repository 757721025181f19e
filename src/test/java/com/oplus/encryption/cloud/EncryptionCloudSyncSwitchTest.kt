// Pending: moves to src/test/java (same package) once EncryptionCloudSyncManager compiles; it waits only for the pay
// panel (taldelia/panel/RecommendedPayPanel, app/panel/PanelDialogFragment). Passed with those lines left out.
package com.oplus.encryption.cloud

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.transition.y_2
import cloud.landevex.CtaInterceptor
import cloudserver.LoopbackCloudServer
import com.heytap.cloudkit.libcommon.config.CloudConfig
import com.heytap.cloudkit.libcommon.config.CloudEnv
import com.heytap.msp.sdk.AccountSdk
import com.heytap.usercenter.accountsdk.model.BasicUserInfo
import com.heytap.usercenter.accountsdk.model.SignInAccount
import com.oplus.encryption.common.cloud.EncryptionCloudSyncManagerProxy
import com.oplus.encryption.common.utils.PermissionStatusUtil
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The cloud-sync switch turned on and off through the manager the app loads by class name. */
@RunWith(RobolectricTestRunner::class)
class EncryptionCloudSyncSwitchTest {
    private val server = LoopbackCloudServer()

    @Before
    fun setUp() {
        server.start()
        y_2.v = CloudConfig().apply { env = CloudEnv.TEST; isEnableHttp = true; appId = "test"; appPkgId = "test" }
        y_2.x = null
        CtaInterceptor.ctaAccepted = true
    }

    @After
    fun tearDown() {
        CtaInterceptor.ctaAccepted = false
        AccountSdk.setSignedInAccount(null)
        server.stop()
    }

    private fun reportedSwitch(expected: Int) {
        for (i in 0 until 100) if (server.switches["sync_switch"] != expected) Thread.sleep(20)
        assertEquals(expected, server.switches["sync_switch"])
    }

    @Test
    fun switchOnWifiOnlyThenOffIsKeptAndReported() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val manager = EncryptionCloudSyncManagerProxy.instance
        PermissionStatusUtil.updatePermissionStatus(context, 2)
        AccountSdk.setSignedInAccount(SignInAccount().apply {
            isLogin = true; token = "token"; userInfo = BasicUserInfo().apply { accountName = "user"; ssoid = "1" }
        })
        assertTrue(runBlocking { manager.checkAccountLogin(context) })

        assertTrue(manager.openCloudSyncSwitchOnlyWifi(context))
        assertEquals(CloudClientStatusCode.SYNC_STATE_ON_ONLY_WLAN, manager.getCloudSyncSwitchState())
        reportedSwitch(2)

        assertTrue(manager.closeCloudSyncSwitch(context))
        assertFalse(manager.cloudSyncSwitchEnable())
        reportedSwitch(0)
    }
}
