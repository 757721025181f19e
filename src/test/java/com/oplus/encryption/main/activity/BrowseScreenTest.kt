package com.oplus.encryption.main.activity

import com.oplus.encryption.screen.PhoneScreen
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import android.app.Application
import android.net.Uri
import android.content.Intent
import android.content.pm.PackageInfo
import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import androidkeystore.AndroidKeyStoreProvider
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.oplus.encryption.R
import com.oplus.encryption.common.utils.crypto.encryptFile
import com.oplus.encryption.db.AppDataBase
import com.oplus.encryption.db.DataInfo
import com.oplus.encryption.db.FolderDataInfo
import com.oplus.encryption.main.fragment.BrowserTabFragment
import com.oplus.encryption.main.fragment.EncryptionBrowserFileFragment
import com.oplus.encryption.main.fragment.EncryptionBrowserTabFragment
import com.oplus.encryption.main.fragment.MoveFileFragment
import com.oplus.encryption.main.selector.FilePickActivity
import com.oplus.encryption.main.selector.FilePickerContentFragment
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.shadows.ShadowSystemClock
import java.io.File
import java.time.Duration
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import kotlin.random.Random
import ui.grid.FixedGridDecoration

/** Browse: the safe's documents listed, sorted by size, switched between list and grid, all selected and decrypted back, to their folder or one picked; a tapped one opened in a viewer through a copy removed on return; a photo moved to another album. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = PhoneScreen.QUALIFIERS)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BrowseScreenTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceParts() = AndroidKeyStoreProvider.install()

        private var runs = 0L
    }

    private val context = ApplicationProvider.getApplicationContext<Application>()

    private fun <T> io(block: () -> T): T = Executors.newSingleThreadExecutor().submit(Callable(block)).get()

    private fun idleUntil(done: () -> Boolean) {
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
            if (done()) return
            Thread.sleep(20)
        }
    }

    private val folder = File(Environment.getExternalStorageDirectory(), "Docs")
    private val plain = mapOf("big.txt" to Random(1).nextBytes(3000), "small.txt" to Random(2).nextBytes(1000))

    private lateinit var controller: ActivityController<EncryptionBrowserActivity>

    /** The safe keeps a document under a name of its own (as the app's encrypt names it), not its display name. */
    private fun stored(name: String) = File("/data/data/com.oplus.encryption/files/encrypted/files/safe_$name")

    /** Two documents of the safe, from the folder Docs, listed in the browser opened on the documents. */
    private fun openBrowser(): Triple<EncryptionBrowserActivity, EncryptionBrowserFileFragment, BrowserTabFragment> {
        PhoneScreen.warmUp()
        ShadowSystemClock.advanceBy(Duration.ofHours(++runs)) // the fast-tap guard keeps the last tap's time from test to test
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 2_000_000, 1_000_000, 1_000_000)
        shadowOf(context.packageManager).installPackage(PackageInfo().apply { packageName = "com.coloros.filemanager" })
        for ((name, bytes) in plain) {
            val encrypted = stored(name).apply { parentFile!!.mkdirs() }
            encryptFile(File(context.cacheDir, name).apply { writeBytes(bytes) }, encrypted, { false }, null, null)
            io {
                // the row an earlier test left for this document (a share keeps it in the safe) gives way to the new one
                AppDataBase.instance.openHelper.writableDatabase.delete("file", "encryption_path = ?", arrayOf(encrypted.path))
                AppDataBase.itemDao.insertItemOrReplace(DataInfo(originPath = File(folder, name).path, encryptionPath = encrypted.path,
                    encryptionName = encrypted.name, displayName = name, mediaType = 3, mutableFileSize = bytes.size.toLong(), partialEncode = 1))
            }
        }
        val intent = Intent(context, EncryptionBrowserActivity::class.java).putExtra("extra_position_type", 2).putExtra("extra_folder_id", "all")
        controller = Robolectric.buildActivity(EncryptionBrowserActivity::class.java, intent).setup()
        val activity = controller.get()
        val browser = activity.supportFragmentManager.fragments.filterIsInstance<EncryptionBrowserFileFragment>().single()
        lateinit var list: BrowserTabFragment
        idleUntil { browser.tabFragments.getOrNull(browser.currentTabIndex)?.takeIf { it.isAdded }?.also { list = it }?.adapter?.itemCount == 2 }
        return Triple(activity, browser, list)
    }

    /** Edit, select all, decrypt: the save-path dialog (its first row is the original folder). */
    private fun selectAllAndTap(browser: EncryptionBrowserFileFragment, action: Int = R.id.action_decryption): AlertDialog? {
        val toolbar = browser.toolbar!!
        toolbar.menu.performIdentifierAction(R.id.action_edit, 0)
        toolbar.menu.performIdentifierAction(R.id.select_all, 0)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(listOf(View.VISIBLE, View.GONE), bars(browser)) // the edit bar, not the add bar
        browser.binding.bottomNavigation.selectedItemId = action
        shadowOf(Looper.getMainLooper()).idle()
        return ShadowDialog.getLatestDialog() as? AlertDialog
    }

    private fun bars(browser: EncryptionBrowserFileFragment) = listOf(browser.binding.bottomNavigation.visibility, browser.binding.bottomNavigationAlt.visibility)

    @Test
    fun documentsAreListedSortedSwitchedAndDecryptedBack() {
        val (_, browser, list) = openBrowser()
        fun shown() = (0 until list.adapter.itemCount).map { File(list.adapter.getItem(it)!!.displayName).name }
        assertEquals(plain.keys, shown().toSet())
        PhoneScreen.shown(browser.requireActivity(), "big.txt") // the row shows its name where a user sees it

        // Sort by size (third entry of the documents' sort popup); picking it again turns the order round.
        browser.binding.sortEntryView.anchor!!.performClick()
        val sortList = browser.sortPopupWindow!!.contentView as ListView
        sortList.performItemClick(null, 2, 0)
        idleUntil { shown() == listOf("big.txt", "small.txt") }
        assertEquals(listOf("big.txt", "small.txt"), shown())
        sortList.performItemClick(null, 2, 0)
        idleUntil { shown() == listOf("small.txt", "big.txt") }
        assertEquals(listOf("small.txt", "big.txt"), shown())

        // The show-mode item switches between list (one column) and grid.
        val toolbar = browser.toolbar!!
        val mode = list.adapter.mode
        toolbar.menu.performIdentifierAction(R.id.show_mode, 0)
        shadowOf(Looper.getMainLooper()).idle()
        assertNotEquals(mode, list.adapter.mode)
        val columns = (list.binding.browserRecyclerView.layoutManager as GridLayoutManager).spanCount
        assertTrue(if (list.adapter.mode == 1) columns == 1 else columns > 1)

        // Edit, then Cancel: the add bar is back in place of the edit bar.
        toolbar.menu.performIdentifierAction(R.id.action_edit, 0)
        toolbar.menu.performIdentifierAction(R.id.cancel, 0)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(View.GONE, View.VISIBLE), bars(browser))

        // Edit, then Back: back leaves edit mode (the add bar again) and the screen stays.
        toolbar.menu.performIdentifierAction(R.id.action_edit, 0)
        controller.get().onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(View.GONE, View.VISIBLE), bars(browser))

        // Edit, select all, decrypt, and take the original folder in the save-path dialog.
        selectAllAndTap(browser)!!.listView.performItemClick(null, 0, 0)
        idleUntil { plain.all { (name, bytes) -> File(folder, name).length() == bytes.size.toLong() } }
        for ((name, bytes) in plain) assertArrayEquals(bytes, File(folder, name).readBytes())
        // The safe's documents all decrypted: the list gives way to its empty view's words.
        idleUntil { list.adapter.itemCount == 0 }
        PhoneScreen.shown(browser.requireActivity(), context.getString(R.string.encrypt_no_file_tips))
    }

    @Test
    fun tappedDocumentOpensInAViewerAndItsCopyIsRemovedOnReturn() {
        File("/data/data/com.oplus.encryption/files/decrypted/temp_browser").deleteRecursively()
        val (activity, _, list) = openBrowser()
        val item = (0 until list.adapter.itemCount).map { list.adapter.getItem(it)!! }.single { it.displayName.endsWith("small.txt") }
        list.onItemClick(item)
        var view: Intent? = null
        idleUntil { view = shadowOf(activity).nextStartedActivity?.takeIf { it.action == Intent.ACTION_VIEW } ?: view; view != null }
        assertTrue(view!!.data!!.path!!.endsWith("small.txt"))
        val copy = File("/data/data/com.oplus.encryption/files/decrypted/temp_browser").walk().single { it.isFile && it.name == "small.txt" }
        assertArrayEquals(plain.getValue("small.txt"), copy.readBytes())
        controller.pause().resume()
        idleUntil { !copy.exists() }
        assertTrue(!copy.exists())
    }

    @Test
    fun decryptsIntoTheFolderChosenInTheFilePicker() {
        val (activity, browser) = openBrowser()
        selectAllAndTap(browser)!!.listView.performItemClick(null, 1, 0) // "choose a folder"
        val pick = shadowOf(activity).nextStartedActivityForResult
        File(Environment.getExternalStorageDirectory(), "Trips").mkdirs()
        val picker = Robolectric.buildActivity(FilePickActivity::class.java, pick.intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        PhoneScreen.shown(picker, picker.getString(R.string.move_to_here)) // the button says what it does
        // Into a folder, and back up to the top with the back key.
        val content = picker.supportFragmentManager.fragments.filterIsInstance<FilePickerContentFragment>().single()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // past the fast-tap guard
        PhoneScreen.tap(PhoneScreen.shown(picker, "Trips"))
        shadowOf(Looper.getMainLooper()).idle()
        picker.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Environment.getExternalStorageDirectory().absolutePath, content.getCurrentPath())
        picker.supportFragmentManager.fragments.filterIsInstance<FilePickerContentFragment>().single().myBinding.selectButton.performClick()
        shadowOf(activity).receiveResult(pick.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        val root = Environment.getExternalStorageDirectory()
        idleUntil { plain.all { (name, bytes) -> File(root, name).length() == bytes.size.toLong() } }
        for ((name, bytes) in plain) assertArrayEquals(bytes, File(root, name).readBytes())
    }

    @Test
    fun sharedSelectionIsDecryptedAndHandedToTheChooser() {
        val (activity, browser) = openBrowser()
        selectAllAndTap(browser, R.id.action_share)
        var chooser: Intent? = null
        idleUntil { chooser = shadowOf(activity).nextStartedActivityForResult?.intent?.takeIf { it.action == Intent.ACTION_CHOOSER } ?: chooser; chooser != null }
        val send = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.action)
        val streams = send.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals(plain.size, streams.size)
        // Each stream opens to the plain bytes of one shared document, and the documents stay in the safe.
        val shared = streams.map { uri -> activity.contentResolver.openInputStream(uri)!!.use { it.readBytes().toList() } }
        assertEquals(plain.values.map { it.toList() }.toSet(), shared.toSet())
        for (name in plain.keys) assertTrue(stored(name).exists())
    }

    @Test
    fun selectedPhotoMovesToTheAlbumPickedInThePanel() {
        ShadowSystemClock.advanceBy(Duration.ofHours(++runs))
        val photo = File("/data/data/com.oplus.encryption/files/encrypted/files/IMG_9.png").apply { parentFile!!.mkdirs(); deleteOnExit(); writeBytes(plain.getValue("small.txt")) }
        val trips = FolderDataInfo(id = "c".repeat(32), folderName = "Trips")
        fun folderOf() = io { AppDataBase.instance.getFileDao().queryListByScene(photo.path) }.single().folderId
        io {
            AppDataBase.folderDao.insertFolder(trips)
            AppDataBase.itemDao.insertItemOrReplace(DataInfo(originPath = "/sdcard/DCIM/IMG_9.png", encryptionPath = photo.path, encryptionName = "IMG_9.png",
                displayName = "IMG_9.png", mediaType = 2, mutableFileSize = 1000L, imageMimeType = "image/png"))
            // A video beside it, whose tile shows its length.
            AppDataBase.itemDao.insertItemOrReplace(DataInfo(originPath = "/sdcard/DCIM/VID_9.mp4", encryptionPath = photo.path + ".mp4", encryptionName = "VID_9.mp4",
                displayName = "VID_9.mp4", mediaType = 1, mutableFileSize = 1000L, imageMimeType = "video/mp4", videoDuration = 65_000L))
        }
        val intent = Intent(context, EncryptionBrowserActivity::class.java).putExtra("extra_position_type", 0).putExtra("extra_folder_id", "all")
        val tabs = Robolectric.buildActivity(EncryptionBrowserActivity::class.java, intent).setup().get()
            .supportFragmentManager.fragments.filterIsInstance<EncryptionBrowserTabFragment>().single()
        idleUntil { tabs.tabFragments.getOrNull(tabs.currentTabIndex)?.takeIf { it.isAdded }?.adapter?.itemCount?.let { it > 0 } == true }
        PhoneScreen.shown(tabs.requireActivity(), "01:05")
        tabs.toolbar!!.menu.performIdentifierAction(R.id.action_edit, 0)
        tabs.toolbar!!.menu.performIdentifierAction(R.id.select_all, 0)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        tabs.binding.bottomNavigation.selectedItemId = R.id.action_move
        shadowOf(Looper.getMainLooper()).idle()

        // The panel lists the albums after its "new album" entry; Trips is tapped.
        val panel = tabs.movePanel!!.childFragmentManager.fragments.single().childFragmentManager.fragments.filterIsInstance<MoveFileFragment>().single()
        idleUntil { panel.adapter.items.any { it.folderInfo.getName() == "Trips" } }
        val position = 1 + panel.adapter.items.indexOfFirst { it.folderInfo.getName() == "Trips" }
        panel.binding.recyclerView.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idleUntil { folderOf() == trips.id }
        assertEquals(trips.id, folderOf())
    }

    /** The move panel's album grid has one column in a window too narrow for two. */
    @Test
    fun albumGridWithOneColumnLaysOut() {
        val list = RecyclerView(context).apply {
            layoutManager = GridLayoutManager(context, 1)
            addItemDecoration(FixedGridDecoration())
            adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(View(parent.context)) {}
                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
                override fun getItemCount() = 2
            }
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 600, 800)
        assertEquals(2, list.childCount)
    }
}
