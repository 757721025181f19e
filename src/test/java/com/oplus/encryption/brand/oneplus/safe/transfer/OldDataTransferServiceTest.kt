/*
 * Runs the old-data transfer in two ways. One test walks the whole path a user takes: the brand
 * home's settings menu, then the settings page's lock-box row, then the PIN screen with a wrong
 * PIN and a right one. The PIN result goes back to settings, and the service that settings then
 * starts runs until its finish broadcast. The other test starts the service directly with many
 * files and sends the cancel broadcast while files are moving. Setup gives each test a password
 * file, a passed PIN check, one old photo, a stub MediaStore and a receiver that flags the finish
 * broadcast. Teardown removes the old folders.
 */
package com.oplus.encryption.brand.oneplus.safe.transfer

import android.app.Application
import android.content.BroadcastReceiver
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.database.Cursor
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import android.provider.Settings
import android.widget.Button
import androidkeystore.AndroidKeyStoreProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceGroup
import androidx.test.core.app.ApplicationProvider
import com.oplus.encryption.brand.oneplus.safe.password.AppUnlockPasswordActivity
import com.oplus.encryption.brand.oneplus.safe.password.InputPasswordDate
import com.oplus.encryption.brand.oneplus.safe.view.OpEncryptionMainActivity
import com.oplus.encryption.brand.oneplus.safe.view.OpEncryptionMainFragment
import com.oplus.encryption.brand.oneplus.safe.view.OpSpaceSettingsActivity
import com.oplus.encryption.brand.oneplus.safe.view.SettingsFragment
import com.oplus.encryption.common.utils.PermissionStatusUtil
import com.oplus.encryption.db.AppDataBase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.ShadowStatFs
import password.FileManagerPrefs
import utils.ProgressStore
import java.io.File
import java.time.Duration
import java.util.concurrent.Callable
import java.util.concurrent.Executors

/**
 * Old-data transfer: from the brand home's settings menu, the brand settings' lock-box row asks the old PIN and then the
 * service moves the old lock box's files into the safe; its cancel keeps them.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OldDataTransferServiceTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceParts() = AndroidKeyStoreProvider.install()
    }

    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val oldPhoto = File(FileManagerPrefs.fileManagerOldDataDir, "photo.jpg")
    /**
     * Set by the receiver registered in setup when the finish broadcast arrives.
     */
    private var finished = false

    @Before
    fun oldLockBox() {
        // StatFs on external storage reports 1,000,000 free and available blocks.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 2_000_000, 1_000_000, 1_000_000)
        PermissionStatusUtil.updatePermissionStatus(context, 2)
        // The old files sit in app-private storage, so MediaStore holds none of them (Robolectric's fake throws on such deletes).
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, object : ContentProvider() {
            override fun onCreate() = true
            override fun getType(uri: Uri): String? = null
            override fun insert(uri: Uri, values: ContentValues?): Uri? = null
            override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor? = null
            override fun update(uri: Uri, values: ContentValues?, s: String?, a: Array<String>?) = 0
            override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        })
        // Old password 123456, the PIN the settings test types.
        File(FileManagerPrefs.fileManagerPwdFilePath).apply { parentFile!!.mkdirs() }.writeText("123456\n")
        // Marks the old PIN as already checked; the settings test sets this back to 0.
        ProgressStore.putInt(context, "file_manager_old_pwd_check_result", 1)
        File(FileManagerPrefs.galleryOldDataDir).mkdirs()
        photo(oldPhoto)
        // The receiver is registered with the local broadcast manager, so only a local broadcast
        // of the finish action sets finished.
        LocalBroadcastManager.getInstance(context).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(c: Context, i: Intent) { finished = true }
        }, IntentFilter("com.oplus.privacy.data.transfer.finish"))
    }

    @After
    fun removeOldData() {
        FileManagerPrefs.deleteFile(File(FileManagerPrefs.fileManagerPwdDir))
        FileManagerPrefs.deleteFile(File(FileManagerPrefs.fileManagerOldDataDir))
        FileManagerPrefs.deleteFile(File(FileManagerPrefs.galleryOldDataDir))
    }

    /**
     * Writes a real 64 by 48 JPEG at quality 90, creating its folder first.
     */
    private fun photo(file: File) = file.apply { parentFile!!.mkdirs() }.outputStream().use {
        Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it)
    }

    /** Starts the service as the transfer screen does; with cancel, the notification's cancel is sent once files are moving. */
    private fun start(cancel: Boolean = false, intent: Intent = Intent().putExtra("transfer_type", 1), done: () -> Boolean): OldDataTransferService {
        // create() and then startCommand with flags 0 and start id 1.
        val service = Robolectric.buildService(OldDataTransferService::class.java, intent).create().startCommand(0, 1).get()
        // A 30-second wall-clock cap. The service is returned even if done() never held, so
        // callers make their own assertions.
        val end = System.currentTimeMillis() + 30_000
        do {
            // Drains the main looper on each pass, so the service's posted work and broadcasts
            // run.
            shadowOf(Looper.getMainLooper()).idle()
            // The cancel goes out only once the status shows files being moved and the task
            // exists, and it is sent again on each pass while that holds.
            if (cancel && OldDataTransferService.status == OldDataTransferService.TransferStatus.SETTING_FILE_PRIVATE && service.transferTask != null) {
                // sendBroadcastSync delivers to the receivers before it returns.
                LocalBroadcastManager.getInstance(context).sendBroadcastSync(Intent("com.oplus.encyption.transfer.cancel"))
            }
            // A short sleep lets the transfer's background work make progress between passes.
            Thread.sleep(5)
        } while (!done() && System.currentTimeMillis() < end)
        return service
    }

    /**
     * Counts the safe's rows on a worker thread and waits for the number.
     */
    private fun safeRows() = Executors.newSingleThreadExecutor().submit(Callable { AppDataBase.folderQueryDao.getAll().size }).get()

    /** Taps the row of [key] on a preference page as laid out on the screen. */
    private fun tapRow(page: PreferenceFragmentCompat, key: String) {
        val list = page.listView
        // The preference list's adapter maps a preference to its row position; !! fails if the key
        // is not on the page.
        val position = (list.adapter as PreferenceGroup.PreferencePositionCallback).getPreferenceAdapterPosition(page.findPreference<Preference>(key)!!)
        // The row is scrolled into view and laid out before its view holder is looked up, because
        // only bound rows have one.
        list.scrollToPosition(position)
        shadowOf(Looper.getMainLooper()).idle()
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    // Taps the keys of the PIN screen's keypad, then lets the check run.
    private fun AppUnlockPasswordActivity.type(pin: String) {
        val keys = (0 until numericKeyboard.childCount).map { numericKeyboard.getChildAt(it) as Button }
        pin.forEach { digit -> keys.first { it.text == digit.toString() }.performClick() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xxhdpi")
    fun brandHomeSettingsLockBoxRowAsksThePinThenMovesTheOldFilesIntoTheSafe() {
        Settings.Secure.putString(context.contentResolver, "oplus_privacy_password", "1234")
        shadowOf(context.packageManager).installPackage(PackageInfo().apply { packageName = "com.oplus.appplatform" })
        ProgressStore.putInt(context, "file_manager_old_pwd_check_result", 0) // the old PIN not checked yet
        // Fresh PIN-screen state for the typing below.
        InputPasswordDate.instance = null
        // Row count before the move, so the final check does not depend on an empty database.
        val before = safeRows()
        // The brand home as its launcher starts it; its settings menu sends the settings action, which the brand
        // build's manifest answers with the brand settings.
        val home = Robolectric.buildActivity(OpEncryptionMainActivity::class.java,
            Intent("local.encryption.intent.action.MAIN").setPackage(context.packageName)).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // past the fast-tap guard
        // Fires the toolbar's settings item as a tap on it would.
        home.supportFragmentManager.fragments.filterIsInstance<OpEncryptionMainFragment>().single().toolbar!!.menu
            .performIdentifierAction(app.res.IdRes.action_settings, 0)
        val toSettings = shadowOf(home).nextStartedActivity
        assertEquals("local.action.encryption.settings.Settings", toSettings.action)
        val settings = Robolectric.buildActivity(OpSpaceSettingsActivity::class.java, toSettings).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val page = settings.supportFragmentManager.fragments.filterIsInstance<SettingsFragment>().single()
        assertNull(page.findPreference<Preference>("restore_hidden_collection")) // no old gallery password
        tapRow(page, "restore_lock_box")
        // Settings asks for the PIN with startActivityForResult, and that request's intent opens
        // the PIN screen.
        val toPin = shadowOf(settings).nextStartedActivityForResult.intent
        val pin = Robolectric.buildActivity(AppUnlockPasswordActivity::class.java, toPin).setup().get()
        pin.type("654321")
        assertFalse(pin.isFinishing)
        assertEquals(InputPasswordDate.Stage.InputPwdFail, pin.inputData.stage)
        pin.type("123456")
        assertTrue(pin.isFinishing)
        // Hands the PIN screen's result back to settings; settings then starts the service.
        shadowOf(settings).receiveResult(toPin, shadowOf(pin).resultCode, shadowOf(pin).resultIntent)
        val toService = shadowOf(settings).nextStartedService
        assertEquals(OldDataTransferService::class.java.name, toService.component!!.className)
        // Runs until the finish broadcast arrives.
        val service = start(intent = toService) { finished }
        assertTrue(finished)
        assertEquals(100, service.notifier.lastProgress) // the notification's bar reached the whole size
        assertFalse(oldPhoto.exists())
        assertFalse(File(FileManagerPrefs.fileManagerPwdFilePath).exists())
        // The one old photo became one new row.
        assertEquals(before + 1, safeRows())
    }

    @Test
    fun cancelBroadcastStopsTheMoveAndKeepsTheOldPassword() {
        (1..20).forEach { photo(File(FileManagerPrefs.fileManagerOldDataDir, "more$it.jpg")) }
        // With cancel set, start sends the cancel broadcast, and the wait ends on FINISHED.
        start(cancel = true) { OldDataTransferService.status == OldDataTransferService.TransferStatus.FINISHED }
        assertEquals(OldDataTransferService.TransferStatus.FINISHED, OldDataTransferService.status)
        // A cancelled move ends in FINISHED without the finish broadcast.
        assertFalse(finished)
        // Files not yet moved stay in the old folder.
        assertTrue(File(FileManagerPrefs.fileManagerOldDataDir).list()!!.isNotEmpty())
        assertTrue(File(FileManagerPrefs.fileManagerPwdFilePath).exists())
    }
}
