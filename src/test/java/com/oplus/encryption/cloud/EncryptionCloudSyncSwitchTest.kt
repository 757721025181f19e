/*
 * Turns the cloud-sync switch on and off through EncryptionCloudSyncManagerProxy and checks what
 * the LoopbackCloudServer records under sync_switch. One test opens the WLAN-only mode, checks
 * that a low unplugged battery still stops sync, and then closes it. Another lays out the
 * cloud-sync page at a fixed size and checks that its two rows are on screen. The last opens sync,
 * shows the home card, and turns sync off through the page's row and confirm dialog. It then
 * checks that the home card resets after a restart. The server starts and stops around each test,
 * and tearDown signs the account out.
 */
package com.oplus.encryption.cloud

import android.app.Application
import android.content.Intent
import android.os.BatteryManager
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import androidkeystore.AndroidKeyStoreProvider
import androidx.test.core.app.ApplicationProvider
import cloudserver.LoopbackCloudServer
import app.res.IdRes
import com.heytap.cloudkit.libcommon.config.CloudEnv
import com.heytap.msp.sdk.AccountSdk
import com.heytap.usercenter.accountsdk.model.BasicUserInfo
import com.heytap.usercenter.accountsdk.model.SignInAccount
import com.oplus.encryption.common.cloud.CloudSyncSupportUtils
import com.oplus.encryption.common.cloud.EncryptionCloudSyncManagerProxy
import com.oplus.encryption.common.receiver.PowerSaverAndBatteryChangeReceiver
import com.oplus.encryption.common.utils.PermissionStatusUtil
import com.oplus.encryption.main.activity.EncryptionMainActivity
import com.oplus.encryption.settings.cloud.EncryptionCloudSyncActivity
import com.oplus.encryption.settings.cloud.EncryptionCloudSyncFragment
import kotlinx.coroutines.runBlocking
import org.junit.After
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** The cloud-sync switch turned on and off through the manager the app loads by class name. */
@RunWith(RobolectricTestRunner::class)
class EncryptionCloudSyncSwitchTest {
    companion object {
        /** The kit's settings, there before the app starts (the stand-in speaks http). */
        @BeforeClass
        @JvmStatic
        fun settings() {
            AndroidKeyStoreProvider.install()
            System.setProperty(CloudEnv.APP_ID_PROPERTY, "test")
            System.setProperty(CloudEnv.APP_PKG_ID_PROPERTY, "test")
            System.setProperty(CloudEnv.SCHEME_PROPERTY, "http")
        }
    }

    /**
     * JUnit builds a new instance for each test method, so every test gets its own server.
     */
    private val server = LoopbackCloudServer()

    @Before
    fun setUp() {
        server.start()
    }

    @After
    fun tearDown() {
        // The signed-in account is static in AccountSdk, so it is cleared here and the next test
        // starts signed out.
        AccountSdk.setSignedInAccount(null)
        server.stop()
    }

    /**
     * Polls up to 100 times at 20 ms, about 2 s, for the server's recorded sync_switch to equal
     * expected. Once it matches, the remaining rounds skip the sleep, and the assertion then
     * reports the last value.
     */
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
        // checkAccountLogin suspends, hence runBlocking, and it must pass before the switch can be
        // opened.
        assertTrue(runBlocking { manager.checkAccountLogin(context) })

        assertTrue(manager.openCloudSyncSwitchOnlyWifi(context))
        assertEquals(CloudClientStatusCode.SYNC_STATE_ON_ONLY_WLAN, manager.getCloudSyncSwitchState())
        // In WLAN-only mode the server must record 2.
        reportedSwitch(2)
        // WLAN only is no low-battery stop: an unplugged battery at 15% still stops the sync.
        PowerSaverAndBatteryChangeReceiver().onReceive(context, Intent(Intent.ACTION_BATTERY_CHANGED)
            .putExtra("level", 15).putExtra(BatteryManager.EXTRA_PLUGGED, 0))
        // The receiver's state is posted to the main looper, so it is idled before
        // stoppedAndRestoreState is read.
        ShadowLooper.idleMainLooper()
        assertTrue(CloudSyncSupportUtils.stoppedAndRestoreState.value!!.lowBatteryStopped)

        // After the close, the manager reports the switch as off and the server must record 0.
        assertTrue(manager.closeCloudSyncSwitch(context))
        assertFalse(manager.cloudSyncSwitchEnable())
        reportedSwitch(0)
    }

    @Test
    fun cloudSyncPageLaysOutBothSwitchRows() {
        val intent = Intent("local.action.encryption.settings.CLOUD_SYNC_SWITCH")
        val activity = Robolectric.buildActivity(EncryptionCloudSyncActivity::class.java, intent).setup().get()
        val root = activity.window.decorView
        // An exact 1080×2340 measure and layout gives the list real dimensions, so its rows are
        // laid out and get real heights and bounds.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2340, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 2340)
        val list = activity.supportFragmentManager.fragments.filterIsInstance<EncryptionCloudSyncFragment>().single().listView
        assertEquals(2, list.childCount)
        // Each row must have a nonzero height and a bottom between 1 and 2340, that is, inside the
        // laid-out screen.
        for (i in 0 until 2) assertTrue(list.getChildAt(i).height > 0 && list.getChildAt(i).bottom in 1..2340)
    }

    @Test
    fun syncTurnedOffOnThePageResetsTheHomeCard() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        PermissionStatusUtil.updatePermissionStatus(context, 2)
        AccountSdk.setSignedInAccount(SignInAccount().apply {
            isLogin = true; token = "token"; userInfo = BasicUserInfo().apply { accountName = "user"; ssoid = "1" }
        })
        assertTrue(runBlocking { EncryptionCloudSyncManagerProxy.instance.checkAccountLogin(context) })
        assertTrue(EncryptionCloudSyncManagerProxy.instance.openCloudSyncSwitchOnlyWifi(context))
        // Each settle runs 60 rounds of idling plus a 25 ms sleep, about 1.5 s, which lets
        // background work post back to the main thread.
        fun settle() = repeat(60) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(25) }
        // The activity is kept as a controller so that it can be stopped now and restarted after
        // the page closes.
        val home = Robolectric.buildActivity(EncryptionMainActivity::class.java, Intent("local.encryption.intent.action.MAIN").putExtra("extra_is_entry", false)).setup()
        settle()
        // The lambda looks the view up again on each call, since its visibility is read both
        // before and after the restart.
        val topBar = { home.get().findViewById<View>(IdRes.cloud_state_top_layout)!! }
        assertTrue(topBar().isShown) // "checking cloud data"
        assertTrue(home.get().findViewById<View>(IdRes.cloud_state_top_tv_text)!!.left >= home.get().findViewById<View>(IdRes.cloud_state_top_img_icon)!!.right) // beside its icon, not over it
        // Home is paused and stopped before the page opens, as happens when one activity covers
        // another.
        home.pause().stop()

        // The sync row on the cloud-sync page, then the close dialog's confirm.
        val page = Robolectric.buildActivity(EncryptionCloudSyncActivity::class.java, Intent("local.action.encryption.settings.CLOUD_SYNC_SWITCH")).setup()
        page.get().window.decorView.apply {
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2340, View.MeasureSpec.EXACTLY))
            layout(0, 0, 1080, 2340)
        }
        // The page is laid out at the same fixed size first, so the list's first child exists to
        // be clicked.
        page.get().supportFragmentManager.fragments.filterIsInstance<EncryptionCloudSyncFragment>().single().listView.getChildAt(0).performClick()
        settle()
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle()
        // After the confirm, the server must record 0.
        reportedSwitch(0)
        page.pause().stop().destroy()

        // Restarting and resuming home makes it read the state again; the state must be 0 and the
        // card hidden.
        home.restart().resume()
        settle()
        assertEquals(0, CloudSyncSupportUtils.syncStateData.value?.state)
        assertFalse(topBar().isShown)
        home.pause().stop().destroy()
    }
}
