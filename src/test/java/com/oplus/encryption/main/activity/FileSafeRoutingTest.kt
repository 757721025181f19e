/*
 * Drives FileSafeActivity from an entry intent whose "to_category" extra picks the route, and
 * checks what it starts and whether it finishes. Before the activity is built, the setup stores
 * permission status 2 in the default preferences and a privacy password in secure settings. The
 * password check is asynchronous, so the tests poll the main looper with short sleeps until the
 * privacy password confirmation is started for result. A RESULT_OK answer routes to the folder
 * action and finishes the activity. A uid outside user 0 finishes it with nothing started. In
 * pinned lock-task mode a cancelled confirmation is asked again while the activity stays alive.
 */
package com.oplus.encryption.main.activity

import android.app.Activity
import android.app.ActivityManager
import android.content.Intent
import android.provider.Settings
import androidkeystore.AndroidKeyStoreProvider
import androidx.preference.PreferenceManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowProcess
import java.util.concurrent.TimeUnit

/** The entry activity: the user check, then the password, then the route its extras ask for. */
@RunWith(RobolectricTestRunner::class)
class FileSafeRoutingTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceParts() = AndroidKeyStoreProvider.install()
    }

    /**
     * The first test checks that category 0 arrives at the folder screen as extra_position_type 0.
     */
    private fun entry(category: Int) = Intent("com.oplus.filemanager.FILE_SAFE").putExtra("to_category", category)

    @Test
    fun albumsOpenOnceThePrivacyPasswordIsConfirmed() {
        val app = RuntimeEnvironment.getApplication()
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("key_use_permission_status", 2).commit()
        Settings.Secure.putString(app.contentResolver, "oplus_privacy_password", "1234")
        val activity = Robolectric.buildActivity(FileSafeActivity::class.java, entry(0)).setup().get()
        var confirm: Intent? = null
        // At most 50 rounds of idling plus a 20 ms sleep; peek leaves the start in the queue.
        for (i in 0 until 50) {
            ShadowLooper.idleMainLooper()
            confirm = shadowOf(activity).peekNextStartedActivityForResult()?.intent
            if (confirm != null) break
            Thread.sleep(20)
        }
        assertEquals("oplus.intent.action.settings.PRIVACY_PWD_CONFIRM", confirm!!.action)
        shadowOf(activity).receiveResult(confirm, Activity.RESULT_OK, null)
        var next = shadowOf(activity).nextStartedActivity
        // The for-result start is also recorded as an ordinary start, so entries with the
        // confirmation's action are skipped to reach the routed one.
        while (next.action == confirm.action) next = shadowOf(activity).nextStartedActivity
        assertEquals("local.encryption.intent.action.FOLDSER", next.action)
        assertEquals(0, next.getIntExtra("extra_position_type", -1))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aUserOtherThanTheSystemUserIsTurnedAway() {
        // Android puts 100000 uids in each user: this uid is user 10, app id 10123.
        ShadowProcess.setUid(10 * 100000 + 10123)
        val activity = Robolectric.buildActivity(FileSafeActivity::class.java, entry(100)).setup().get()
        assertTrue(activity.isFinishing)
        // Null here means neither the confirmation nor any route was started.
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun inLockTaskModeACancelledPasswordIsAskedAgainAndItsResultRoutes() {
        val app = RuntimeEnvironment.getApplication()
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("key_use_permission_status", 2).commit()
        Settings.Secure.putString(app.contentResolver, "oplus_privacy_password", "1234")
        shadowOf(app.getSystemService(ActivityManager::class.java))
            .setLockTaskModeState(ActivityManager.LOCK_TASK_MODE_PINNED)
        val activity = Robolectric.buildActivity(FileSafeActivity::class.java, entry(0)).setup().get()
        shadowOf(activity).receiveResult(confirmStarted(activity), Activity.RESULT_CANCELED, null)
        // Gives the activity 150 ms of looper time after the cancel before the second confirmation
        // is looked for.
        ShadowLooper.idleMainLooper(150, TimeUnit.MILLISECONDS)
        val again = confirmStarted(activity)
        // The pinned screen must stay to take the new answer: a finishing activity is destroyed and its result lost.
        assertFalse(activity.isFinishing)
        shadowOf(activity).receiveResult(again, Activity.RESULT_OK, null)
        assertEquals("local.encryption.intent.action.FOLDSER", shadowOf(activity).nextStartedActivity.action)
    }

    /** Waits for the async password check to start the privacy password confirmation, and takes it. */
    private fun confirmStarted(activity: Activity): Intent {
        // Takes the entry with nextStartedActivityForResult, which removes it, so a later call
        // only finds a new start. It throws after 50 unsuccessful rounds.
        for (i in 0 until 50) {
            ShadowLooper.idleMainLooper()
            val started = shadowOf(activity).nextStartedActivityForResult?.intent
            if (started != null) return started.also { assertEquals("oplus.intent.action.settings.PRIVACY_PWD_CONFIRM", it.action) }
            Thread.sleep(20)
        }
        throw AssertionError("the password confirmation was not started")
    }
}
