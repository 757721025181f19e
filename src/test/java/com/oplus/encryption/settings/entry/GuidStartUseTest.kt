/*
 * Starts the entry activity with the launcher's intent, takes the intent it starts next, resolves
 * that intent to its activity class and builds it as the guide. In the first pass, clicking the
 * notice dialog's confirm button moves the permission status from 0 to 1, and the guide finishes
 * with RESULT_OK. A second start carrying the cloud-sync extra moves the status to 2 with no
 * click.
 */
package com.oplus.encryption.settings.entry

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import androidkeystore.AndroidKeyStoreProvider
import androidx.test.core.app.ApplicationProvider
import com.oplus.encryption.common.utils.PermissionStatusUtil
import com.oplus.encryption.main.activity.FileSafeActivity
import com.oplus.encryption.settings.SettingsIds
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** First use: the entry activity opens the guide, whose notice is agreed (status 1); from the cloud-sync switch it grants the network use (status 2). */
@RunWith(RobolectricTestRunner::class)
class GuidStartUseTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceParts() = AndroidKeyStoreProvider.install()
    }

    private val context = ApplicationProvider.getApplicationContext<Application>()

    /** Starts the app as the launcher does and opens the screen it asks for, as the system would. */
    private fun guideFromStart(entry: Intent): Activity {
        // setup() takes the entry activity through create, start and resume. The idle then runs
        // its posted work, so the next screen has been started.
        val start = Robolectric.buildActivity(FileSafeActivity::class.java, entry).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val next = shadowOf(start).nextStartedActivity
        assertEquals("local.encryption.intent.action.PRIVATE_USAGE_METHOD", next.action)
        // resolveActivity returns null for an action this package does not handle, and the !! then
        // fails the test here.
        val name = context.packageManager.resolveActivity(next, 0)!!.activityInfo.name
        @Suppress("UNCHECKED_CAST")
        val guide = Robolectric.buildActivity(Class.forName(name) as Class<Activity>, next).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return guide
    }

    @Test
    fun noticeAgreedThenNetworkUseGranted() {
        // A fresh application reads status 0, before any notice has been agreed.
        assertEquals(0, PermissionStatusUtil.getPermissionStatus(context))
        val guide = guideFromStart(Intent("com.oplus.filemanager.FILE_SAFE"))
        ShadowDialog.getLatestDialog().findViewById<View>(SettingsIds.btn_confirm)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, PermissionStatusUtil.getPermissionStatus(context))
        assertTrue(guide.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(guide).resultCode)

        // The status is already 1 from the first pass; starting with the extra alone lifts it to
        // 2.
        val cloud = guideFromStart(Intent("com.oplus.filemanager.FILE_SAFE").putExtra("from_cloud_sync_switch", true))
        assertEquals(2, PermissionStatusUtil.getPermissionStatus(context))
        assertTrue(cloud.isFinishing)
    }
}
