/*
 * Drives the old PIN screen through its own keypad buttons against a password file that holds
 * 123456. Setup sets the privacy password, drops the shared input state and writes the password
 * file; teardown deletes the file's folder. One test types the right PIN and checks the result and
 * the stored check flag. The other types five wrong PINs, checks that the keypad locks, and moves
 * the main looper's clock past the lock.
 */
package com.oplus.encryption.brand.oneplus.safe.password

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.Button
import androidkeystore.AndroidKeyStoreProvider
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import password.FileManagerPrefs
import utils.ProgressStore
import java.io.File
import java.time.Duration

/** Old-data transfer: the old lock box's six-digit PIN, typed on the screen's keypad, checked against its password file. */
@RunWith(RobolectricTestRunner::class)
class AppUnlockPasswordActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceParts() = AndroidKeyStoreProvider.install()
    }

    @Before
    fun oldPassword() {
        // The file safe runs only while the phone's privacy password is set; without it every screen closes on resume.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, "oplus_privacy_password", "1234")
        // Drops the shared InputPasswordDate instance, so the stage and fail count start fresh
        // rather than carrying over from an earlier test.
        InputPasswordDate.instance = null
        // The password file holds the PIN followed by a newline, the same form the transfer test
        // writes.
        File(FileManagerPrefs.fileManagerPwdFilePath).apply { parentFile!!.mkdirs() }.writeText("123456\n")
    }

    @After
    fun removeOldPassword() {
        FileManagerPrefs.deleteFile(File(FileManagerPrefs.fileManagerPwdDir))
    }

    /**
     * setup() takes the screen through create, start and resume, with the extra
     * old_pwd_verify_type set to 1.
     */
    private fun open(): AppUnlockPasswordActivity = Robolectric.buildActivity(AppUnlockPasswordActivity::class.java,
        Intent().putExtra("old_pwd_verify_type", 1)).setup().get()

    // Taps the keys as a user does, then lets the check and the failure animation run.
    private fun AppUnlockPasswordActivity.type(pin: String) {
        // Every keypad child must be a Button. Keys are picked by their text, so a digit with no
        // key throws.
        val keys = (0 until numericKeyboard.childCount).map { numericKeyboard.getChildAt(it) as Button }
        pin.forEach { digit -> keys.first { it.text == digit.toString() }.performClick() }
        // Each call moves the main looper's clock ahead by one second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    @Test
    fun rightPinUnlocksAndRecordsTheCheck() {
        val activity = open()
        activity.type("123456")
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // 1 is the flag a passed check leaves in the progress store.
        assertEquals(1, ProgressStore.getInt(activity, "file_manager_old_pwd_check_result"))
    }

    @Test
    fun fiveWrongPinsLockTheKeypadFor30Seconds() {
        val activity = open()
        activity.type("654321")
        assertFalse(activity.isFinishing)
        assertEquals(InputPasswordDate.Stage.InputPwdFail, activity.inputData.stage)
        // Four more wrong PINs make five in all.
        repeat(4) { activity.type("000000") }
        assertFalse(activity.numericKeyboard.isEnabled)
        assertEquals(View.VISIBLE, activity.failedWaitTip.visibility)

        activity.type("123456") // ignored while locked
        // The lock started with the fifth PIN. That call's one-second idle, one more second for
        // the ignored PIN and these 27 seconds make about 29, still inside 30.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(27))
        assertFalse(activity.isFinishing)
        assertFalse(activity.numericKeyboard.isEnabled)
        // Two more seconds bring the total to about 31, past the lock; the fail count is also back
        // to 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(activity.numericKeyboard.isEnabled)
        assertEquals(0, activity.inputData.failCount)
        activity.type("123456")
        assertTrue(activity.isFinishing)
    }
}
