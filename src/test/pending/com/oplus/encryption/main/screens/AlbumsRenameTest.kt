package com.oplus.encryption.main.screens

import android.content.DialogInterface
import android.content.Intent
import androidkeystore.AndroidKeyStoreProvider
import app.res.IdRes
import com.oplus.encryption.db.AppDataBase
import com.oplus.encryption.main.activity.EncryptionFolderActivity
import com.oplus.encryption.main.fragment.EncryptionFolderFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.FixMethodOrder
import org.junit.runners.MethodSorters
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import android.view.MotionEvent
import android.widget.TextView
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/** Pending: rename through edit mode; the toolbar edit action leaves the screen in NormalFolderState (state reset after select?), so the row tap never selects. */
@RunWith(RobolectricTestRunner::class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING) // the database file outlives a test: the empty-list check runs first
class AlbumsRenameTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceParts() = AndroidKeyStoreProvider.install()
    }

    private fun folderNames() = Executors.newSingleThreadExecutor()
        .submit(Callable { AppDataBase.instance.getImageDao().getAllFolders().map { it.folderName } }).get()

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(25, TimeUnit.MILLISECONDS) // the clock moves too: data changes are sent after 200 ms
            if (condition()) return
            Thread.sleep(25)
        }
        throw AssertionError("timed out")
    }

    @Test
    fun newFolderRefusesEmptyOrTakenNames() {
        val intent = Intent("local.encryption.intent.action.FOLDSER").putExtra("extra_position_type", 1).putExtra("extra_is_entry", false)
        val activity = Robolectric.buildActivity(EncryptionFolderActivity::class.java, intent).setup().get()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<EncryptionFolderFragment>().single()
        waitFor { fragment.viewModel.files.isNotEmpty() }
        val taken = fragment.viewModel.files.first().getName()

        fragment.toolbar!!.menu.performIdentifierAction(IdRes.new_folder, 0)
        ShadowLooper.idleMainLooper()
        val dialog = fragment.createFolderDialog!!
        val ok = dialog.alertDialog!!.getButton(DialogInterface.BUTTON_POSITIVE)
        for (name in listOf("", taken)) {
            dialog.editText!!.setText(name)
            ok.performClick()
            ShadowLooper.idleMainLooper()
            assertTrue(dialog.alertDialog!!.isShowing)
        }
        assertEquals(emptyList<String>(), folderNames())

        dialog.editText!!.setText("Trips")
        ok.performClick()
        waitFor { folderNames() == listOf("Trips") }
    }

    private fun openWithFolder(name: String): EncryptionFolderFragment {
        open().run {
            toolbar!!.menu.performIdentifierAction(IdRes.new_folder, 0)
            ShadowLooper.idleMainLooper()
            createFolderDialog!!.editText!!.setText(name)
            createFolderDialog!!.alertDialog!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        waitFor { folderNames().contains(name) }
        return open() // opened again: the list reads the new folder
    }

    private fun open(): EncryptionFolderFragment {
        val intent = Intent("local.encryption.intent.action.FOLDSER").putExtra("extra_position_type", 1).putExtra("extra_is_entry", false)
        val fragment = Robolectric.buildActivity(EncryptionFolderActivity::class.java, intent).setup().get()
            .supportFragmentManager.fragments.filterIsInstance<EncryptionFolderFragment>().single()
        waitFor { fragment.viewModel.files.isNotEmpty() }
        return fragment
    }

    /** Enters edit mode from the toolbar and taps the folder's row to select it. */
    private fun selectRow(fragment: EncryptionFolderFragment, name: String) {
        val list = fragment.binding.folderRecycler
        var row: android.view.View? = null
        waitFor { list.measure(1080, 1920); list.layout(0, 0, 1080, 1920); row = rowNamed(list, name); row != null }
        fragment.toolbar!!.menu.performIdentifierAction(IdRes.action_edit, 0)
        ShadowLooper.idleMainLooper()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            list.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, row!!.left + row!!.width / 2f, row!!.top + row!!.height / 2f, 0))
        }
        waitFor { fragment.viewModel.getSelectedFiles().map { it.getName() } == listOf(name) }
    }

    private fun rowNamed(list: android.view.ViewGroup, name: String) = (0 until list.childCount).map { list.getChildAt(it) }
        .firstOrNull { row -> texts(row).contains(name) }

    private fun texts(view: android.view.View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun renameInEditModeChangesTheFolderRow() {
        val fragment = openWithFolder("Snow")
        selectRow(fragment, "Snow")
        fragment.binding.bottomNavigationAlt.selectedItemId = IdRes.action_rename
        ShadowLooper.idleMainLooper()
        val dialog = fragment.createFolderDialog!!
        dialog.editText!!.setText("Holidays")
        dialog.alertDialog!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { folderNames().contains("Holidays") && rowNamed(fragment.binding.folderRecycler, "Holidays") != null }
    }
}
