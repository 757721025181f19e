/*
 * Drives the encrypted-files search screen under Robolectric on a phone-sized screen. Each test
 * writes rows straight into the app database on a worker thread, opens the search activity, types
 * a query and then waits on the view model's result list. Order matters within a test: rows must
 * be in the database before the activity opens, and a result must be listed before its row can be
 * long-pressed. Polling loops that idle the main looper and sleep give the asynchronous query and
 * list updates time to finish.
 */
package com.oplus.encryption.main.screens

import com.oplus.encryption.screen.PhoneScreen
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageInfo
import android.os.Environment
import android.view.KeyEvent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidkeystore.AndroidKeyStoreProvider
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import app.res.IdRes
import com.garberex.appcompat.chip.COUIChip
import com.oplus.encryption.db.AppDataBase
import com.oplus.encryption.db.DataInfo
import com.oplus.encryption.main.activity.EncryptionSearchActivity
import com.oplus.encryption.main.fragment.EncryptionSearchFragment
import com.oplus.encryption.main.viewmodel.search.SearchViewModel
import org.junit.Assert.assertEquals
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
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/** Search: by name, the kept history, the day and type filters, a result selected by a long press on its row, deleting the selection (it leaves the list), the decrypt's save-path dialog. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = PhoneScreen.QUALIFIERS)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SearchScreenTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceParts() = AndroidKeyStoreProvider.install()
    }

    /**
     * Runs [block] on a fresh single-thread executor and blocks until it returns, keeping database
     * work off the calling thread; an exception thrown in the block comes back from get wrapped in
     * an ExecutionException.
     */
    private fun <T> io(block: () -> T): T = Executors.newSingleThreadExecutor().submit(Callable(block)).get()

    /**
     * Each pair is a display name and an age in milliseconds. The row's modified time is now minus
     * that age, so an age of ten days' worth of milliseconds gives a file last modified ten days
     * ago.
     */
    private fun insert(vararg files: Pair<String, Long>) = io {
        val dao = AppDataBase.instance.getItemDao()
        for ((name, age) in files) {
            val path = "/storage/emulated/0/DCIM/$name"
            // Names ending in .jpg get media type 2 and all others 0; the tab filter in
            // dayAndTypeChipsFilterTheResults relies on the two differing.
            val type = if (name.endsWith(".jpg")) 2 else 0
            dao.insertItemOrReplace(DataInfo(originPath = path, imageData = path, encryptionPath = "/e/$name", displayName = name,
                mediaType = type, dateModified = System.currentTimeMillis() - age))
        }
    }

    private fun open(): EncryptionSearchFragment {
        PhoneScreen.warmUp()
        val intent = Intent("local.action.encryption.settings.Search").putExtra("extra_is_entry", false)
        // setup() takes the activity through create, start, resume and visible, so its fragment is
        // attached and its views exist when this returns.
        val activity = Robolectric.buildActivity(EncryptionSearchActivity::class.java, intent).setup().get()
        // single() throws unless exactly one EncryptionSearchFragment is attached.
        return activity.supportFragmentManager.fragments.filterIsInstance<EncryptionSearchFragment>().single()
    }

    /** Polls (with a time limit) until the listed names are [expected], then checks them. */
    private fun assertListed(fragment: EncryptionSearchFragment, vararg expected: String) {
        val results = (fragment.viewModel as SearchViewModel).fileList
        // Up to 400 rounds of idling plus a 25 ms sleep, about ten seconds, leaving as soon as the
        // names match in order; on timeout the assertion below reports the last value.
        for (i in 0 until 400) {
            ShadowLooper.idleMainLooper()
            if (results.value?.map { it.displayName } == expected.toList()) break
            Thread.sleep(25)
        }
        // With no expected names this checks for an empty list; a null value fails here with a
        // NullPointerException.
        assertEquals(expected.toList(), results.value!!.map { it.displayName })
    }

    /** The single result's row (it shows the result's name) long-pressed, which turns selection on with it checked, then [action] tapped. */
    private fun selectTheResultAndTap(fragment: EncryptionSearchFragment, action: Int) {
        val model = fragment.viewModel as SearchViewModel
        // The recycler view of the fragment for the tab now shown, so the row is taken from the
        // list the user sees.
        val rows = fragment.fragments()[fragment.currentTabIndex].binding.browserRecyclerView
        var row: View? = null
        // Waits up to 200 rounds for the first row to be bound with a non-empty name, because
        // binding happens on later looper turns.
        for (i in 0 until 200) {
            ShadowLooper.idleMainLooper()
            row = rows.findViewHolderForAdapterPosition(0)?.itemView
            if (row?.findViewById<TextView>(IdRes.name)?.text?.isNotEmpty() == true) break
            Thread.sleep(25)
        }
        assertEquals(model.fileList.value!!.single().getDisplayName(), row!!.findViewById<TextView>(IdRes.name)!!.text.toString())
        // Row bounds are relative to the recycler view, which is also the view the events are sent
        // to, so this is the row's centre in its coordinates.
        val x = row.left + row.width / 2f
        val y = row.top + row.height / 2f
        val down = SystemClock.uptimeMillis()
        // The same downTime on both events makes the up part of this down's gesture; metaState 0
        // means no modifier keys.
        rows.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS) // past the long-press timeout
        rows.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0))
        ShadowLooper.idleMainLooper()
        // The long press must have turned selection mode on, with just this one result selected,
        // before the bottom action is tapped.
        assertEquals(true, model.selectionMode.value)
        assertEquals(1, model.selectedCount.value)
        // Taps the bottom navigation item [action] with the selection made above.
        fragment.myBinding.navigationView.menu.performIdentifierAction(action, 0)
    }

    @Test
    fun aNameQueryListsTheMatchingFile() {
        // Both names are inserted with age 0, and only one contains beach.
        insert("beach_day.jpg" to 0L, "mountain.jpg" to 0L)
        val fragment = open()
        // The test expects results from the text change alone; no Enter key is sent here.
        fragment.myBinding.searchBar.searchEditText.setText("beach")
        assertListed(fragment, "beach_day.jpg")
        PhoneScreen.shown(fragment.requireActivity(), "beach_day.jpg") // the result shows its name where a user sees it
    }

    @Test
    fun anEnteredKeywordIsKeptInTheHistory() {
        val edit = open().myBinding.searchBar.searchEditText
        edit.setText("beach")
        // An Enter key-up on the edit text submits the keyword, which is the step the history
        // records.
        edit.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER))
        ShadowLooper.idleMainLooper()

        // A second search activity opened afterwards shows the history as chips in the flow
        // layout, which must hold just the one keyword.
        val flow = open().myBinding.sortFlowLayout
        assertEquals(listOf("beach"), (0 until flow.childCount).map { (flow.getChildAt(it) as COUIChip).text.toString() })
    }

    @Test
    fun dayAndTypeChipsFilterTheResults() {
        // 24 × 3,600,000 = 86,400,000 milliseconds in a day.
        val day = 24 * 3600_000L
        // Ages of 10 days, 1 s and 2 s, so newest first is lake_new, lake_song, lake_old, the
        // order asserted next.
        insert("lake_old.jpg" to 10 * day, "lake_new.jpg" to 1000L, "lake_song.mp3" to 2000L)
        val fragment = open()
        fragment.myBinding.searchBar.searchEditText.setText("lake")
        assertListed(fragment, "lake_new.jpg", "lake_song.mp3", "lake_old.jpg")

        // Clicking cb_three drops the ten-day-old file, while the two from seconds ago stay.
        fragment.myBinding.root.findViewById<View>(IdRes.cb_three)!!.performClick()
        assertListed(fragment, "lake_new.jpg", "lake_song.mp3")
        val tabs = fragment.myBinding.tabLayout
        // Tab index 1 then keeps only the .jpg of the two left, on top of the day filter.
        tabs.selectTab(tabs.getTabAt(1))
        assertListed(fragment, "lake_new.jpg")
    }

    @Test
    fun theSelectedResultIsDeletedToTheBin() {
        // Registers 2,000,000 blocks for external storage, 1,000,000 of them free and available,
        // so storage queries for it during the delete report free space.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 2_000_000, 1_000_000, 1_000_000)
        insert("river_day.jpg" to 0L, "river.mp3" to 0L)
        val fragment = open()
        // river_d matches river_day.jpg but not river.mp3, so exactly one result is listed.
        fragment.myBinding.searchBar.searchEditText.setText("river_d")
        assertListed(fragment, "river_day.jpg")

        selectTheResultAndTap(fragment, IdRes.action_delete)
        // deleteDialog is nullable; it must have been set by the delete action, or !! throws.
        fragment.deleteDialog!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Polls up to 200 rounds for the query with parent id river to return one row, which the
        // next assertion expects to be river.mp3.
        for (i in 0 until 200) {
            ShadowLooper.idleMainLooper()
            if (io { AppDataBase.folderQueryDao.getByParentId("river") }.size == 1) break
            Thread.sleep(25)
        }
        assertEquals(listOf("river.mp3"), io { AppDataBase.folderQueryDao.getByParentId("river") }.map { it.path })
        // The deleted result leaves the list.
        assertListed(fragment)
    }

    @Test
    fun decryptOfTheSelectedResultAsksWhereToSave() {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        // Registers a package under that name with the shadow package manager, so the app finds it
        // installed if it looks it up.
        shadowOf(context.packageManager).installPackage(PackageInfo().apply { packageName = "com.coloros.filemanager" })
        insert("pond.jpg" to 0L)
        val fragment = open()
        fragment.myBinding.searchBar.searchEditText.setText("pond")
        assertListed(fragment, "pond.jpg")

        // The decrypt itself, into the folder picked, is BrowseScreenTest's: here the tap that starts it opens the save-path dialog.
        selectTheResultAndTap(fragment, IdRes.action_decryption)
        // The latest dialog must be an appcompat AlertDialog, or the cast throws.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertEquals(1, ShadowDialog.getShownDialogs().count { it.isShowing }) // one dialog, not a second copy from its builder
        assertEquals(3, dialog.listView.adapter.count) // the original folder, the private folder, choose a folder
    }
}
