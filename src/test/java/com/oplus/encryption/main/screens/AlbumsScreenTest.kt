/*
 * Drives the albums screen of EncryptionFolderActivity under Robolectric at phone size. Each test
 * seeds folders and encrypted files into the app database off the main thread, opens the screen,
 * and acts on it through toolbar actions, touch events, bottom-bar taps and dialog buttons. It
 * reads the results back from the database and the view model, polling with waitFor, which also
 * moves the looper clock so posted and delayed work runs. openAndSelect sets up the edit-mode
 * selection that the rename, delete and decrypt tests need, and tap clears a debounce field first
 * so that a bottom-bar tap is not dropped.
 */
package com.oplus.encryption.main.screens

import com.oplus.encryption.screen.PhoneScreen
import com.oplus.encryption.main.viewmodel.folder.SelectFolderState
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageInfo
import android.os.Environment
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidkeystore.AndroidKeyStoreProvider
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import app.res.IdRes
import com.oplus.encryption.common.utils.crypto.encryptFile
import com.oplus.encryption.db.AppDataBase
import com.oplus.encryption.db.DataInfo
import com.oplus.encryption.db.FolderDataInfo
import com.oplus.encryption.main.activity.EncryptionFolderActivity
import com.oplus.encryption.main.fragment.EncryptionFolderFragment
import com.oplus.encryption.main.view.TextInputDialog
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.shadows.ShadowSystemClock
import java.io.File
import java.time.Duration
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/** Albums: a folder is created (an empty or taken name refused), and a selected one renamed, deleted to the bin or decrypted. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = PhoneScreen.QUALIFIERS)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AlbumsScreenTest {
    /**
     * Runs once for the class, before any test, so the AndroidKeyStore provider is in place for
     * the encryption calls the tests and the screens make.
     */
    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceParts() = AndroidKeyStoreProvider.install()
    }

    private val context = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Runs the block on a new single-thread executor and blocks until it returns, so every
     * database call here runs off the test thread and its exceptions reach the test through get().
     */
    private fun <T> io(block: () -> T): T = Executors.newSingleThreadExecutor().submit(Callable(block)).get()

    /**
     * Gives the names in the DAO's order, so comparisons against before + "Trips" depend on a new
     * folder coming last.
     */
    private fun folderNames() = io { AppDataBase.instance.getFolderDao().getAllFolders().map { it.folderName } }

    /**
     * Polls for up to 20 s of wall-clock time and fails with "timed out" after that; the condition
     * is checked only after an idle, so even a condition that already holds costs one round.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            // Each round runs 25 ms of simulated time, so a 200 ms delay is crossed after about 8
            // rounds.
            ShadowLooper.idleMainLooper(25, TimeUnit.MILLISECONDS) // the clock moves too: data changes are sent after 200 ms
            if (condition()) return
            // The real sleep lets the database and transfer threads make progress, since idling
            // the looper moves only the simulated clock.
            Thread.sleep(25)
        }
        throw AssertionError("timed out")
    }

    /**
     * Opens the screen for position type 1, not as an entry, and takes its only
     * EncryptionFolderFragment; single() fails if there is none or more than one.
     */
    private fun open(): EncryptionFolderFragment {
        PhoneScreen.warmUp()
        val intent = Intent("local.encryption.intent.action.FOLDSER").putExtra("extra_position_type", 1).putExtra("extra_is_entry", false)
        val fragment = Robolectric.buildActivity(EncryptionFolderActivity::class.java, intent).setup().get()
            .supportFragmentManager.fragments.filterIsInstance<EncryptionFolderFragment>().single()
        // The screen lists something even with nothing seeded: newFolderRefusesEmptyOrTakenNames
        // seeds no folder and uses the first loaded name as the taken one.
        waitFor { fragment.viewModel.files.isNotEmpty() }
        return fragment
    }

    /**
     * Types the name and presses the positive button, then drains the main looper so the click's
     * handling runs; callers tell a refused name from an accepted one by whether the dialog is
     * still showing.
     */
    private fun confirm(dialog: TextInputDialog, name: String) {
        dialog.editText!!.setText(name)
        dialog.alertDialog!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
    }

    /** A folder of this position type holding one encrypted file (original under Music/), its row in the safe. */
    private fun folderWithFile(name: String, bytes: ByteArray): DataInfo {
        // The id is the name padded with 'f' to 32 characters, for example "Snow" followed by 28
        // f's; folderType 1 matches the position type that open() passes.
        val folder = FolderDataInfo(id = name.padEnd(32, 'f'), folderName = name, folderType = 1)
        val plain = File(context.cacheDir, "$name.mp3").apply { writeBytes(bytes) }
        // Any leftover file from an earlier run is deleted so that encryptFile writes a fresh one.
        val safe = File("/data/data/com.oplus.encryption/files/encrypted/files", "albums_$name.enc").apply { parentFile!!.mkdirs(); delete() }
        // The cancel check always answers false, so the encryption runs to the end; a false result
        // fails the test here.
        assertTrue(encryptFile(plain, safe, { false }, null, null))
        // The original path is Music/<name>.mp3 under external storage, where the decrypt test
        // expects the restored bytes; mediaType 0 is the type the home screen counts under audio.
        val row = DataInfo(originPath = File(Environment.getExternalStorageDirectory(), "Music/$name.mp3").path, encryptionPath = safe.path,
            encryptionName = safe.name, displayName = "$name.mp3", mediaType = 0, mutableFileSize = bytes.size.toLong(), folderId = folder.id)
        // The folder row is inserted before the file row that points at it, in the same background
        // call.
        io { AppDataBase.folderDao.insertFolder(folder); AppDataBase.itemDao.insertItemOrReplace(row) }
        return row
    }

    /** Opens the screen, enters edit mode from the toolbar and taps the folder's row. */
    private fun openAndSelect(name: String): EncryptionFolderFragment {
        val fragment = open()
        val list = fragment.binding.folderRecycler
        var row: View? = null
        // The list is measured and laid out by hand at 1080×1920 on every round so that its rows
        // get bound; this repeats until a row shows the name.
        waitFor { list.measure(1080, 1920); list.layout(0, 0, 1080, 1920); row = rowNamed(list, name); row != null }
        fragment.toolbar!!.menu.performIdentifierAction(IdRes.action_edit, 0)
        ShadowLooper.idleMainLooper()
        // A down event and then an up event at the row's centre, both at time 0, make a tap; the
        // coordinates work because the row's left and top are relative to the list.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            list.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, row!!.left + row!!.width / 2f, row!!.top + row!!.height / 2f, 0))
        }
        // Returns only when the selection holds exactly this folder and nothing else.
        waitFor { fragment.viewModel.getSelectedFiles().map { it.getName() } == listOf(name) }
        return fragment
    }

    /**
     * Takes the first bound child of the list that has a TextView anywhere below it whose text
     * equals the name; gives null while no such row is bound.
     */
    private fun rowNamed(list: ViewGroup, name: String) = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { texts(it).contains(name) }

    /**
     * Walks the view tree depth-first and gathers the text of each TextView in order; views of any
     * other kind add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Taps a bottom-bar item. Taps within 500 ms of the last are ignored; the last one's time outlives a test, the clock does not. */
    private fun tap(fragment: EncryptionFolderFragment, itemId: Int) {
        // lastActionTime is a top-level property, so it is a static field of CommonUseUtilsKt;
        // setLong resets it to 0, and after the clock moves on by a second the next tap falls
        // outside the 500 ms window.
        Class.forName("com.oplus.encryption.common.utils.CommonUseUtilsKt").getDeclaredField("lastActionTime").apply { isAccessible = true }.setLong(null, 0)
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        // Setting selectedItemId acts like tapping that item of the alternate bottom bar, which is
        // the bar shown in edit mode.
        fragment.binding.bottomNavigationAlt.selectedItemId = itemId
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun newFolderRefusesEmptyOrTakenNames() {
        val fragment = open()
        val before = folderNames()
        val taken = fragment.viewModel.files.first().getName()

        fragment.toolbar!!.menu.performIdentifierAction(IdRes.new_folder, 0)
        ShadowLooper.idleMainLooper()
        val dialog = fragment.createFolderDialog!!
        // Both the empty name and an existing folder's name must keep the dialog open.
        for (name in listOf("", taken)) {
            confirm(dialog, name)
            assertTrue(dialog.alertDialog!!.isShowing)
        }
        // The refused names added no folder.
        assertEquals(before, folderNames())

        confirm(dialog, "Trips")
        // The insert runs in the background, so the test waits for "Trips" to appear after the
        // earlier names.
        waitFor { folderNames() == before + "Trips" }
    }

    @Test
    fun renameChangesTheSelectedFolder() {
        folderWithFile("Snow", byteArrayOf(1))
        val fragment = openAndSelect("Snow")
        PhoneScreen.shown(fragment.requireActivity(), "Snow") // the album shows its name where a user sees it
        tap(fragment, IdRes.action_rename)
        confirm(fragment.renameDialog!!, "Holidays")
        // The rename counts as done once a bound row shows the new name; the old name must then be
        // gone from the database.
        waitFor { rowNamed(fragment.binding.folderRecycler, "Holidays") != null }
        assertFalse(folderNames().contains("Snow"))
        // Out of edit mode the selection is emptied: the next edit starts with nothing ticked.
        waitFor { fragment.viewModel.state !is SelectFolderState }
        fragment.toolbar!!.menu.performIdentifierAction(IdRes.action_edit, 0)
        ShadowLooper.idleMainLooper()
        assertEquals(emptyList<Any>(), fragment.viewModel.getSelectedFiles())
        // Back in edit mode leaves it: the add bar is shown again.
        fragment.requireActivity().onBackPressed(); ShadowLooper.idleMainLooper()
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(fragment.binding.bottomNavigation.visibility, fragment.binding.bottomNavigationAlt.visibility))
    }

    @Test
    fun deleteMovesTheSelectedFolderToTheBin() {
        // The storage reports 2,000,000 blocks in total, of which 1,000,000 are free and 1,000,000
        // available, so that checks for space pass.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 2_000_000, 1_000_000, 1_000_000)
        val file = folderWithFile("Rain", byteArrayOf(2))
        val fragment = openAndSelect("Rain")
        tap(fragment, IdRes.action_delete)
        // The positive button of the delete dialog confirms the deletion.
        fragment.deleteDialog!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { !folderNames().contains("Rain") }
        // The file's row is kept with fileRecycleStatus 1, the value the home screen counts under
        // the recycle bin.
        assertEquals(1, io { AppDataBase.instance.getFileDao().queryListByScene(file.encryptionPath!!) }.single().fileRecycleStatus)
    }

    @Test
    fun decryptRestoresTheSelectedFolderFiles() {
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 2_000_000, 1_000_000, 1_000_000)
        shadowOf(context.packageManager).installPackage(PackageInfo().apply { packageName = "com.coloros.filemanager" })
        val file = folderWithFile("Sun", byteArrayOf(3, 4))
        val fragment = openAndSelect("Sun")
        tap(fragment, IdRes.action_decryption)
        // After the tap, the latest dialog is the save-location chooser; the cast fails if some
        // other kind of dialog is on top.
        val savePath = ShadowDialog.getLatestDialog() as AlertDialog
        savePath.listView.performItemClick(null, 0, 0) // the original path
        // Waits for both effects: the file is back at its original path, and the folder has left
        // the list.
        waitFor { File(file.originPath!!).exists() && !folderNames().contains("Sun") }
        // The restored file holds exactly the bytes that were encrypted.
        assertArrayEquals(byteArrayOf(3, 4), File(file.originPath!!).readBytes())
        // The decrypted file leaves the safe: its encrypted copy and its row are gone.
        assertFalse(File(file.encryptionPath!!).exists())
        assertTrue(io { AppDataBase.instance.getFileDao().queryListByScene(file.encryptionPath!!) }.isEmpty())
    }
}
