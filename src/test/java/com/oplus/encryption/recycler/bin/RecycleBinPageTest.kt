/*
 * Drives the recycle bin screen under Robolectric after writing rows straight into the database on
 * a worker thread. The bin is reached by resolving its intent action within the app's package, or
 * by tapping its row on the home screen. Tests read the list by scrolling and laying it out
 * position by position, act through long presses and the bottom navigation menu, then check the
 * database and files. Each test advances the shadow clock at its start and destroys every activity
 * it opened at its end; the companion's run counter and the database carry over between tests.
 */
package com.oplus.encryption.recycler.bin

import com.oplus.encryption.screen.PhoneScreen
import android.app.Activity
import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidkeystore.AndroidKeyStoreProvider
import androidx.fragment.app.FragmentActivity
import androidx.preference.Preference
import androidx.preference.PreferenceGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.oplus.encryption.common.repository.EncryptionRepository
import com.oplus.encryption.db.AppDataBase
import com.oplus.encryption.db.DataInfo
import com.oplus.encryption.main.activity.EncryptionMainActivity
import com.oplus.encryption.main.fragment.EncryptionMainFragment
import com.oplus.encryption.main.fragment.EncryptionBrowserFileFragment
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.shadows.ShadowSystemClock
import java.io.File
import java.time.Duration
import java.util.concurrent.Callable
import java.util.concurrent.Executors

/** The recycle bin, opened by its action as the folder page's menu opens it: items of the last 30 days with the days left. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = PhoneScreen.QUALIFIERS)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RecycleBinPageTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceParts() = AndroidKeyStoreProvider.install()

        /**
         * Counts the tests run in this class and is never reset, so the first test advances the
         * clock 1 hour, the second 2 hours, and so on.
         */
        private var runs = 0L
    }

    /** The clock starts again in each test while EncryptionRepository keeps the time of its last change notice: moves past it. */
    @Before
    fun pastTheLastNotice() = ShadowSystemClock.advanceBy(Duration.ofHours(++runs))

    /**
     * Every activity controller opened through open(), in opening order, for destroyScreens.
     */
    private val started = mutableListOf<ActivityController<*>>()

    /** Each screen a test opened is destroyed, so that none of its work reaches the next test's start. */
    @After
    fun destroyScreens() {
        // Newest first, so a screen opened from another is destroyed before its opener;
        // runCatching keeps one that is already finished or destroyed from stopping the rest.
        started.asReversed().forEach { runCatching { it.pause().stop().destroy() } }
        // Runs what the teardown posted to the main looper before the next test starts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The controller is recorded before setup(), so a screen whose setup throws is still torn
     * down.
     */
    private fun <T : Activity> open(type: Class<T>, intent: Intent): T = Robolectric.buildActivity(type, intent).also { started += it }.setup().get()

    private val context = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Only a database row is written, with a fixed path and no file behind it; the recycled time
     * is daysAgo whole days before now, computed as a Long.
     */
    private fun recycled(name: String, daysAgo: Int) = Executors.newSingleThreadExecutor().submit(Callable {
        AppDataBase.itemDao.insertItemOrReplace(DataInfo(encryptionPath = "/files/encrypted/files/$name", encryptionName = name, displayName = name, mutableFileSize = 1L,
            mediaType = 2, fileRecycleStatus = 1, recycledTime = System.currentTimeMillis() - daysAgo * 86_400_000L))
    }).get()

    /**
     * Walks the view tree depth first in child order and returns the text of every TextView leaf;
     * a ViewGroup contributes only its children's texts.
     */
    private fun texts(v: View): List<String> = if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else listOfNotNull((v as? TextView)?.text?.toString())

    @Test
    fun listsItemsOfTheLast30DaysWithDaysLeft() {
        Settings.Secure.putString(context.contentResolver, "oplus_privacy_password", "1234")
        recycled("a.jpg", 5)
        // Forty days old, past the 30 days, so it must not be listed.
        recycled("b.jpg", 40)
        val intent = Intent("com.oplus.encryption.recycler.bin.MAIN").setPackage(context.packageName)
        // The bin activity's class is found by resolving the action within this package, not named
        // directly.
        val name = context.packageManager.resolveActivity(intent, 0)!!.activityInfo.name
        @Suppress("UNCHECKED_CAST")
        val bin = open(Class.forName(name) as Class<FragmentActivity>, intent)
        val list = bin.findViewById<RecyclerView>(RecyclerIds.browser_recycler_view)!!
        idleUntil { list.adapter != null }
        assertEquals(2, list.adapter!!.itemCount) // a.jpg and the footer
        // 30 − 5 = 25 days left for a.jpg, the count the plural string is built from.
        val daysLeft = context.resources.getQuantityString(RecyclerPlurals.recycle_bin_will_be_deleted_after_x_days, 25, 25)
        assertTrue(texts(list).any { it.contains(daysLeft) })
        PhoneScreen.shown(bin, "a.jpg") // the row shows its name where a user sees it
    }

    /**
     * Runs [q] on a fresh single-thread executor and waits for its result, keeping database calls
     * off the test thread.
     */
    private fun <T> db(q: () -> T): T = Executors.newSingleThreadExecutor().submit(Callable { q() }).get()

    /**
     * Each round advances the main looper's clock by 100 ms, runs what falls due, then sleeps 20
     * ms of real time for background threads. It gives up after 20 s by System.currentTimeMillis
     * and returns without failing, so callers assert afterwards.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            Thread.sleep(20)
        }
    }

    private fun openBin(): FragmentActivity {
        Settings.Secure.putString(context.contentResolver, "oplus_privacy_password", "1234")
        val intent = Intent("com.oplus.encryption.recycler.bin.MAIN").setPackage(context.packageName)
        @Suppress("UNCHECKED_CAST")
        return open(Class.forName(context.packageManager.resolveActivity(intent, 0)!!.activityInfo.name) as Class<FragmentActivity>, intent)
    }

    /** Lays the list out now: it loads on opening and again on a change notice, whose refresh may still wait for a layout. */
    private fun layOut(list: RecyclerView) {
        // Measures at the list's current size exactly and lays it out at its current bounds, so
        // rows for the scrolled-to position are bound without waiting for a layout request.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(list.height, View.MeasureSpec.EXACTLY))
        list.layout(list.left, list.top, list.right, list.bottom)
    }

    /** Long-presses the row showing [name] (into edit mode with it selected), then taps the bottom action [action] and confirms. */
    private fun act(bin: FragmentActivity, action: Int, name: String? = null) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1)) // past the fast-tap guard
        val list = bin.findViewById<RecyclerView>(RecyclerIds.browser_recycler_view)!!
        if (name != null) {
            // More than one item means at least one row besides the footer.
            idleUntil { (list.adapter?.itemCount ?: 0) > 1 }
            // The list loads on opening and again on a change notice: the row is looked for until the list stands.
            idleUntil { (0 until list.adapter!!.itemCount).any { p -> list.scrollToPosition(p); shadowOf(Looper.getMainLooper()).idle(); layOut(list); list.findViewHolderForAdapterPosition(p)?.itemView?.let { texts(it).contains(name) } == true } }
            // firstNotNullOf throws NoSuchElementException if no position shows [name] after the
            // wait above.
            val row = (0 until list.adapter!!.itemCount).firstNotNullOf { p ->
                list.scrollToPosition(p)
                shadowOf(Looper.getMainLooper()).idle()
                layOut(list)
                list.findViewHolderForAdapterPosition(p)?.itemView?.takeIf { texts(it).contains(name) }
            }
            (row.findViewById<View>(RecyclerIds.recyle_bin_list_item_root) ?: row).performLongClick()
        }
        // With no [name], nothing is long-pressed and the action runs on the list as it stands, as
        // the delete-all call does.
        val menu = bin.findViewById<BottomNavigationView>(RecyclerIds.navigation_tool)!!.menu
        // The tap is made only once the item is both visible and enabled.
        idleUntil { menu.findItem(action).let { it.isVisible && it.isEnabled } }
        // performIdentifierAction returns false when the item was not performed, failing the test
        // here.
        assertTrue(menu.performIdentifierAction(action, 0))
        // The confirm dialog is held by the bin fragment's view model and must exist after the
        // action, or !! throws.
        val model = bin.supportFragmentManager.fragments.filterIsInstance<RecyclerBinMainFragment>().single().viewModel
        model.dialog!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick() // the confirm dialog
    }

    /**
     * True while the bin query at the current time returns a row with that display name.
     */
    private fun inBin(name: String) = db { AppDataBase.folderQueryDao.getByTime(System.currentTimeMillis()).any { it.displayName == name } }

    @Test
    fun restoredItemLeavesTheBinForAllWhenItsFolderIsGone() {
        recycled("r.jpg", 3) // its folder (none) is gone
        val bin = openBin()
        act(bin, RecyclerIds.recycle_bin_navigation_restore, "r.jpg")
        // Waits for the restore to take the row out of the bin query.
        idleUntil { !inBin("r.jpg") }
        assertFalse(inBin("r.jpg"))
        // queryFileList, called with all and listOf(2), must now return the item with its name as
        // title.
        assertTrue(db { EncryptionRepository.queryFileList("all", listOf(2)) }.any { it.title == "r.jpg" })
    }

    @Test
    fun deleteSelectedThenDeleteAllRemoveRowsAndFiles() {
        // Real files whose content is their own name, so deleting can be checked on disk.
        val files = listOf("d1.jpg", "d2.jpg").map { File(context.filesDir, "encrypted/files/$it").apply { parentFile!!.mkdirs(); writeText(it) } }
        files.forEach { f -> db { AppDataBase.itemDao.insertItemOrReplace(DataInfo(encryptionPath = f.path, encryptionName = f.name, displayName = f.name,
            mutableFileSize = 1L, mediaType = 2, fileRecycleStatus = 1, recycledTime = System.currentTimeMillis())) } }
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 2_000_000, 1_000_000, 1_000_000) // room to work
        val bin = openBin()
        // Deletes d1.jpg alone; d2.jpg must keep both its file and its row.
        act(bin, RecyclerIds.recycle_bin_navigation_delete_forever, "d1.jpg")
        idleUntil { !files[0].exists() && !inBin("d1.jpg") }
        assertFalse(files[0].exists() || inBin("d1.jpg"))
        assertTrue(files[1].exists() && inBin("d2.jpg"))
        // No name, so nothing is long-pressed before the delete-all action.
        act(bin, RecyclerIds.recycle_bin_navigation_delete_all)
        idleUntil { !files[1].exists() && !inBin("d2.jpg") }
        assertFalse(files[1].exists() || inBin("d2.jpg"))
    }

    @Test
    fun sortPopupReordersTheListAndSelectAllSelectsEveryItem() {
        // Sizes 20, 10 and 30, recycled 1, 2 and 3 hours ago. Newest first gives s1, s2, s3;
        // largest first gives s3 (30), s1 (20), s2 (10); the reverse gives s2, s1, s3.
        listOf("s1.jpg" to 20L, "s2.jpg" to 10L, "s3.jpg" to 30L).forEachIndexed { i, (name, size) -> db { AppDataBase.itemDao.insertItemOrReplace(DataInfo(encryptionPath = "/files/encrypted/files/$name",
            encryptionName = name, displayName = name, mutableFileSize = size, mediaType = 2, fileRecycleStatus = 1, recycledTime = System.currentTimeMillis() - (i + 1) * 3_600_000L)) } }
        val bin = openBin()
        val fragment = bin.supportFragmentManager.fragments.filterIsInstance<RecyclerBinMainFragment>().single()
        val model = fragment.viewModel
        // Keeps six-character names starting with s, so only these three items are compared,
        // whatever else the list holds.
        fun shown() = model.adapterDataInfoList.mapNotNull { it.dataInfo?.displayName }.filter { it.startsWith("s") && it.length == 6 }
        idleUntil { shown().size == 3 }
        assertEquals(listOf("s1.jpg", "s2.jpg", "s3.jpg"), shown()) // newest first
        // The sort bar opens its popup; "size" (second entry) sorts largest first, picking it again turns the order round.
        fragment.myBinding.sortBar.findViewById<View>(com.oplus.encryption.R.id.anchor)!!.performClick()
        val popup = fragment.myBinding.sortBar.popupWindow!!.contentView as ListView
        // performItemClick goes through the popup list's item click listener with position 1; no
        // row view is passed.
        popup.performItemClick(null, 1, 1)
        idleUntil { shown() == listOf("s3.jpg", "s1.jpg", "s2.jpg") }
        assertEquals(listOf("s3.jpg", "s1.jpg", "s2.jpg"), shown())
        Thread.sleep(250) // a second tap, past the sort bar's 200 ms tap guard
        popup.performItemClick(null, 1, 1)
        idleUntil { shown() == listOf("s2.jpg", "s1.jpg", "s3.jpg") }
        assertEquals(listOf("s2.jpg", "s1.jpg", "s3.jpg"), shown())
        // Edit from the toolbar, then select all.
        val menu = fragment.toolbar!!.menu
        assertTrue(menu.performIdentifierAction(RecyclerIds.action_edit, 0))
        idleUntil { model.isInEdit() && menu.findItem(RecyclerIds.select_all).isVisible }
        assertTrue(menu.performIdentifierAction(RecyclerIds.select_all, 0))
        // dataInfoList holds the bin's items, so every one of them must end up selected.
        idleUntil { model.getSelectedList().size == model.dataInfoList.size }
        assertEquals(model.dataInfoList.size, model.getSelectedList().size)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)) // still in edit mode: nothing covers the list
        assertTrue(model.isInEdit() && ShadowDialog.getShownDialogs().none { it.isShowing })
    }

    /** Taps the home row [key] and opens the screen its intent resolves to. */
    private fun tapOnHome(home: FragmentActivity, key: String): FragmentActivity {
        val fragment = home.supportFragmentManager.fragments.filterIsInstance<EncryptionMainFragment>().single()
        val list = fragment.listView
        // The adapter position of the preference with [key], found through the preference
        // adapter's position callback.
        val position = (list.adapter as PreferenceGroup.PreferencePositionCallback).getPreferenceAdapterPosition(fragment.findPreference<Preference>(key)!!)
        // The row must be scrolled into view and laid out before its view holder exists; otherwise
        // the !! below throws.
        list.scrollToPosition(position)
        shadowOf(Looper.getMainLooper()).idle()
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1)) // past the fast-tap guard
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        // nextStartedActivity takes the intent the tap started off the shadow's queue, so each
        // call sees the next one.
        val intent = shadowOf(home).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        return open(Class.forName(context.packageManager.resolveActivity(intent, 0)!!.activityInfo.name) as Class<FragmentActivity>, intent)
    }

    /** The texts of the bin's list, row by row as a user scrolls through it (none while the list is hidden). */
    private fun rows(bin: FragmentActivity): List<String> {
        val list = bin.findViewById<RecyclerView>(RecyclerIds.browser_recycler_view)!!
        if (list.visibility != View.VISIBLE) return emptyList()
        // Each position is scrolled to and laid out in turn, so rows off screen are bound and
        // read; a position with no holder adds nothing.
        return (0 until (list.adapter?.itemCount ?: 0)).flatMap { p ->
            list.scrollToPosition(p)
            shadowOf(Looper.getMainLooper()).idle()
            layOut(list)
            list.findViewHolderForAdapterPosition(p)?.itemView?.let { texts(it) }.orEmpty()
        }
    }

    /**
     * Overrides the class's screen with its own size and density qualifiers.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h780dp-xxhdpi")
    fun binOpenedFromHomeAgainListsWhatTheBrowserDeletedSinceAndARestoredFileLeavesIt() {
        Settings.Secure.putString(context.contentResolver, "oplus_privacy_password", "1234")
        // Two days old, so it is in the bin before the browser deletes anything.
        recycled("old.jpg", 2)
        val files = listOf("n1.txt", "n2.txt").map { File(context.filesDir, "encrypted/files/$it").apply { parentFile!!.mkdirs(); writeText(it) } }
        // Media type 3 with no recycle fields set, and the first bin must not list these, as the
        // assertion below checks.
        files.forEach { f -> db { AppDataBase.itemDao.insertItemOrReplace(DataInfo(encryptionPath = f.path, encryptionName = f.name, displayName = f.name, mutableFileSize = 1L, mediaType = 3)) } }
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 2_000_000, 1_000_000, 1_000_000)
        val home = open(EncryptionMainActivity::class.java, Intent("local.encryption.intent.action.MAIN").putExtra("extra_is_entry", false))
        val first = tapOnHome(home, "prf_recycler_bin")
        idleUntil { "old.jpg" in rows(first) }
        // Only names ending in .jpg or .txt are compared, which leaves out the rows' other texts.
        assertEquals(listOf("old.jpg"), rows(first).filter { it.endsWith(".jpg") || it.endsWith(".txt") })
        first.finish()
        // The documents deleted in the browser: edit, select all, delete, confirm.
        val browserActivity = tapOnHome(home, "prf_document")
        val browser = browserActivity.supportFragmentManager.fragments.filterIsInstance<EncryptionBrowserFileFragment>().single()
        // Waits for the current tab's fragment to be added and its adapter to hold both documents.
        idleUntil { browser.tabFragments.getOrNull(browser.currentTabIndex)?.takeIf { it.isAdded }?.adapter?.itemCount == 2 }
        browser.toolbar!!.menu.performIdentifierAction(com.oplus.encryption.R.id.action_edit, 0)
        browser.toolbar!!.menu.performIdentifierAction(com.oplus.encryption.R.id.select_all, 0)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Setting the selected item by id runs the bottom navigation's selection listener like a
        // tap, opening the delete dialog confirmed next.
        browser.binding.bottomNavigation.selectedItemId = com.oplus.encryption.R.id.action_delete
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The browser's delete must move both documents into the bin.
        idleUntil { inBin("n1.txt") && inBin("n2.txt") }
        browserActivity.finish()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)) // the delete's change notice goes out before the bin opens
        Thread.sleep(200)
        // A second bin opened from home must show both new items beside old.jpg.
        val second = tapOnHome(home, "prf_recycler_bin")
        idleUntil { rows(second).containsAll(listOf("n1.txt", "n2.txt", "old.jpg")) }
        assertTrue(rows(second).containsAll(listOf("n1.txt", "n2.txt", "old.jpg")))
        act(second, RecyclerIds.recycle_bin_navigation_restore, "n1.txt")
        // The restored file leaves the list at once, before any change notice reloads it (the clock stands still).
        val end = System.currentTimeMillis() + 20_000
        // Waits on the database for up to 20 s of real time; the list is then read without
        // advancing the shadow clock.
        while (inBin("n1.txt") && System.currentTimeMillis() < end) Thread.sleep(20)
        // A set comparison, so the order of the rows is not checked.
        assertEquals(setOf("n2.txt", "old.jpg"), rows(second).filter { it.endsWith(".jpg") || it.endsWith(".txt") }.toSet())
        // The rows it made go, so the other tests of this class find the bin as they expect it.
        db { listOf("n1.txt", "n2.txt", "old.jpg").forEach { AppDataBase.itemDao.deleteItem(it) } }
    }
}
