/*
 * Checks that a photo moves into the safe along three UI paths: picked on the pick screen, dragged
 * onto the albums screen, or picked into an album from that album's browser. photoInMediaStore
 * inserts a real JPEG into Robolectric's MediaStore, writes its bytes at the row's _data path, and
 * wraps the fake provider so that deletes by selection remove rows. assertEncrypted is the shared
 * end check: the original is gone, the transfer executor has drained, and exactly one safe row
 * carries the original path. The browser test deletes its albums, rows and files in finally,
 * because their paths are fixed.
 */
package com.oplus.encryption.main.screens

import android.content.ContentValues
import android.app.Application
import android.content.ClipData
import android.content.ClipDescription
import android.net.Uri
import android.view.DragEvent
import android.view.SurfaceControl
import androidx.test.core.app.ApplicationProvider
import com.android.internal.view.IDragAndDropPermissions
import com.oplus.encryption.main.activity.EncryptionFolderActivity
import com.oplus.encryption.main.activity.EncryptionBrowserActivity
import com.oplus.encryption.main.fragment.AbsEncryptionBrowserFragment
import com.oplus.encryption.main.viewmodel.browser.EncryptionBrowserViewModel
import com.oplus.encryption.db.FolderDataInfo
import app.res.CloudEncryptionStrings
import org.robolectric.android.controller.ActivityController
import java.util.concurrent.TimeUnit
import com.oplus.encryption.main.fragment.EncryptionFolderFragment
import org.junit.Assert.assertTrue
import android.content.Intent
import android.graphics.Bitmap
import android.os.Environment
import android.provider.MediaStore
import androidkeystore.AndroidKeyStoreProvider
import app.res.AppStrings
import app.res.IdRes
import com.oplus.encryption.common.utils.Md5Utils
import com.oplus.encryption.db.AppDataBase
import com.oplus.encryption.main.activity.EncryptionPickActivity
import com.oplus.encryption.main.fragment.EncryptionPickFragment
import com.oplus.encryption.main.model.tasks.EncryptDecryptTasksTest.MediaStoreDeletingBySelection
import com.oplus.encryption.main.viewmodel.binding.FileItem
import com.oplus.encryption.taskmanager.transfer.TransferTaskManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Config
import com.oplus.encryption.screen.PhoneScreen
import android.graphics.Rect
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.concurrent.Callable
import java.util.concurrent.Executors

/** Pick and encrypt: a photo picked on the pick screen, or dropped on the albums screen, is moved into the safe. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = PhoneScreen.QUALIFIERS)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PickScreenTest {
    /**
     * Runs once for the class, before any test, so the AndroidKeyStore provider is installed
     * before any encryption runs.
     */
    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceParts() = AndroidKeyStoreProvider.install()
    }

    /**
     * Polls up to 200 times, about 5 s of sleep; unlike the albums test's waitFor,
     * idleMainLooper() here runs only the work that is already due and does not move the clock.
     */
    private fun waitFor(condition: () -> Boolean) {
        for (i in 0 until 200) {
            ShadowLooper.idleMainLooper()
            if (condition()) return
            Thread.sleep(25)
        }
        throw AssertionError("timed out")
    }

    /** Adds a photo to MediaStore as a camera app does; deletes by selection reach the fake provider's rows. */
    private fun photoInMediaStore(name: String): Pair<Uri, File> {
        // Each call registers free space for the storage root: 1,000,000 of its 2,000,000 blocks.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 2_000_000, 1_000_000, 1_000_000)
        // A 32×24 bitmap compressed as JPEG at quality 90 gives real image bytes, so that
        // thumbnails can be made from it.
        val plain = ByteArrayOutputStream().also {
            Bitmap.createBitmap(32, 24, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it)
        }.toByteArray()
        val resolver = ApplicationProvider.getApplicationContext<Application>().contentResolver
        // Takes the fake provider behind the MediaStore authority, then registers the wrapper
        // under that same authority, so every later resolver call goes through the wrapper to the
        // fake.
        val fake = resolver.acquireContentProviderClient(MediaStore.AUTHORITY)!!.use { it.localContentProvider!! }
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, MediaStoreDeletingBySelection(fake))
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, name)
            put(MediaStore.MediaColumns.RELATIVE_PATH, "DCIM/Camera/")
            put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
        })!!
        // The provider fills in _data itself; the test creates the file at that path with the JPEG
        // bytes so that the row and the file on disk agree.
        val original = resolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)!!
            .use { it.moveToFirst(); File(it.getString(0)).apply { parentFile!!.mkdirs(); writeBytes(plain) } }
        // After the file exists, the row is marked as an image and given the file's real size.
        resolver.update(uri, ContentValues().apply {
            put(MediaStore.Files.FileColumns.MEDIA_TYPE, MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE)
            put(MediaStore.MediaColumns.SIZE, plain.size)
        }, null, null)
        return uri to original
    }

    /** Waits until the original is gone and the transfer thread is idle, then checks the safe holds it. */
    private fun assertEncrypted(original: File) {
        // The original file being deleted is the first sign that the task has reached its end.
        waitFor { !original.exists() }
        // Waits for an empty task on the transfer executor, which completes after the work queued
        // ahead of it on that thread.
        TransferTaskManager.executor.submit {}.get()
        val rows = Executors.newSingleThreadExecutor().submit(Callable { AppDataBase.folderQueryDao.getAll() }).get()
        // Exactly one row must hold the original path; a missing row or a duplicate both fail.
        assertEquals(1, rows.count { it.originPath == original.path })
    }

    @Test
    fun aPickedPhotoIsEncryptedFromTheScreen() {
        val (_, original) = photoInMediaStore("IMG_3.jpg")
        val plain = original.readBytes()
        // The safe names the file after the MD5 of its original path, keeping the extension; its thumbnail takes that name.
        val encrypted = File("/data/data/com.oplus.encryption/files/encrypted/files", Md5Utils.run { original.path.md5OfString() } + ".jpg")
        // Any old thumbnail is deleted first, so the later length check proves that this run wrote
        // one.
        val thumbnail = File("/data/data/com.oplus.encryption/files/thumbnail_files", encrypted.name).apply { delete() }
        // Position type 0 and folder id "all" open the pick screen over every photo.
        val activityIntent = Intent("local.encryption.intent.action.pick").putExtra("extra_position_type", 0).putExtra("extra_folder_id", "all")
        val activity = Robolectric.buildActivity(EncryptionPickActivity::class.java, activityIntent).setup().get()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<EncryptionPickFragment>().single()
        val vm = fragment.viewModel
        // Waits until the list holds at least one FileItem; items of other kinds may come before
        // it.
        waitFor { vm.items.value?.any { it is FileItem } == true }
        // The photo's tile is drawn inside the screen, clear of the Encrypt bar.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS) // the list's fade-in
        // The tile is the view holder at the adapter position of the first FileItem.
        val tile = fragment.binding.recyclerView.findViewHolderForAdapterPosition(vm.items.value!!.indexOfFirst { it is FileItem })!!.itemView
        PhoneScreen.shown(activity, tile)
        // On screen, the tile's visible rectangle and the Encrypt bar's visible rectangle do not
        // overlap.
        assertTrue(!Rect.intersects(Rect().also { tile.getGlobalVisibleRect(it) }, Rect().also { fragment.binding.navigationView.getGlobalVisibleRect(it) }))
        vm.items.value!!.filterIsInstance<FileItem>().single().setChecked(true, true)
        waitFor { vm.selectedNone.value == false }
        fragment.binding.navigationView.menu.performIdentifierAction(IdRes.action_encryption, 0)
        // The started task brings up the activity's progress dialog with the task's loading text.
        waitFor { activity.processDialog != null }
        assertEncrypted(original)
        // Exactly one file record carries the encrypted path, and its originSize equals the length
        // of the plain JPEG.
        val record = Executors.newSingleThreadExecutor().submit(Callable { AppDataBase.instance.getFileDao().queryListByScene(encrypted.path) }).get().single()
        assertEquals(plain.size.toLong(), record.originSize)
        val context = ApplicationProvider.getApplicationContext<Application>()
        // No MediaStore row is left with the original's _data path.
        val mediaRows = context.contentResolver.query(MediaStore.Files.getContentUri(MediaStore.VOLUME_EXTERNAL), null, "_data = ?", arrayOf(original.path), null)!!
        assertEquals(0, mediaRows.use { it.count })
        // Compares the encrypted file's last N bytes, where N is the photo's length, with the
        // plain bytes; for a file of M bytes, that is the range from M − N to M, and it must
        // differ.
        assertFalse(plain.contentEquals(encrypted.readBytes().copyOfRange(encrypted.length().toInt() - plain.size, encrypted.length().toInt())))
        // Its thumbnail is made, and the file manager hears of the change.
        assertTrue(thumbnail.length() > 0)
        assertTrue(shadowOf(context).broadcastIntents.any { it.action == "com.oplus.encryption.action.ENCRYPT_FILE_CHANGED" })
        // Its end brings the result: the success toast.
        waitFor { ShadowToast.getTextOfLatestToast() == activity.getString(AppStrings.encrypt_success_hint) }
    }

    @Test
    fun aPhotoDroppedOnTheAlbumsScreenIsEncrypted() {
        // The albums screen for position type 0 is open before the photo exists.
        val intent = Intent("local.encryption.intent.action.FOLDSER").putExtra("extra_position_type", 0).putExtra("extra_is_entry", false)
        val activity = Robolectric.buildActivity(EncryptionFolderActivity::class.java, intent).setup().get()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<EncryptionFolderFragment>().single()
        val (uri, original) = photoInMediaStore("IMG_4.jpg")
        // A gallery app's drag of its MediaStore item, as the framework delivers it: started, then dropped.
        val clip = ClipData(ClipDescription("photo", arrayOf("image/jpeg")), ClipData.Item(uri))
        // DragEvent.obtain is hidden, so it is looked up by reflection with its 12 parameter
        // types; getMethod throws if the platform that Robolectric runs has another signature.
        val obtain = DragEvent::class.java.getMethod("obtain", Int::class.java, Float::class.java, Float::class.java, Float::class.java,
            Float::class.java, Int::class.java, Any::class.java, ClipDescription::class.java, ClipData::class.java,
            SurfaceControl::class.java, IDragAndDropPermissions::class.java, Boolean::class.java)
        val layout = fragment.binding.coordinatorLayout
        for (action in listOf(DragEvent.ACTION_DRAG_STARTED, DragEvent.ACTION_DROP)) {
            // Only the DROP event carries the clip data; STARTED carries just its description.
            // Both events are at coordinates 0,0.
            val event = obtain.invoke(null, action, 0f, 0f, 0f, 0f, 0, null, clip.description, clip.takeIf { action == DragEvent.ACTION_DROP }, null, null, false)
            // The layout must report each event as handled: true for STARTED means it wants the
            // drag, and true for DROP means it took the drop.
            assertTrue(layout.dispatchDragEvent(event as DragEvent))
        }
        assertEncrypted(original)
    }

    /**
     * Albums Snow and Trips opened from the album list, Snow's browser still open behind; photos picked into Trips: on the
     * return both browsers reload, after the album list's own reload, and Trips' browser shows its new photo.
     */
    @Test
    fun anAlbumsBrowserShowsThePhotoPickedIntoIt() {
        PhoneScreen.warmUp()
        val (_, original) = photoInMediaStore("IMG_5.jpg")
        val encrypted = File("/data/data/com.oplus.encryption/files/encrypted/files", Md5Utils.run { original.path.md5OfString() } + ".jpg")
        // Ids of 32 characters, made of one letter repeated, keep these albums apart from the
        // seeded folders of the albums test.
        val albums = listOf(FolderDataInfo(id = "s".repeat(32), folderName = "Snow"), FolderDataInfo(id = "t".repeat(32), folderName = "Trips"))
        // Runs the block on a new single-thread executor and waits, so the album inserts and
        // deletes stay off the test thread.
        fun db(block: () -> Unit) = Executors.newSingleThreadExecutor().submit(block).get()
        db { albums.forEach { AppDataBase.folderDao.insertFolder(it) } }
        try {
            val intent = Intent("local.encryption.intent.action.FOLDSER").putExtra("extra_position_type", 0).putExtra("extra_is_entry", false)
            val list = Robolectric.buildActivity(EncryptionFolderActivity::class.java, intent).setup().get()
            val folders = list.supportFragmentManager.fragments.filterIsInstance<EncryptionFolderFragment>().single()
            // Both albums must be loaded in the list before either one is tapped.
            waitFor { folders.viewModel.files.count { it.getName() in setOf("Snow", "Trips") } == 2 }
            fun browserOf(controller: ActivityController<EncryptionBrowserActivity>) =
                controller.get().supportFragmentManager.fragments.filterIsInstance<AbsEncryptionBrowserFragment>().single()
            // Taps the album name shown in the list and builds its browser from the intent that
            // the tap started; it returns once the browser has finished loading.
            fun open(name: String): ActivityController<EncryptionBrowserActivity> {
                ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS) // the list laid out, the fast-tap guard passed
                PhoneScreen.tap(PhoneScreen.shown(list, name))
                val browser = Robolectric.buildActivity(EncryptionBrowserActivity::class.java, shadowOf(list).nextStartedActivity).setup()
                waitFor { (browserOf(browser).viewModel as EncryptionBrowserViewModel).loadingLive.value == false }
                return browser
            }
            // Gives the file names of the browser's FileItems, taking the last path segment of
            // each displayName.
            fun shown(controller: ActivityController<EncryptionBrowserActivity>) = (browserOf(controller).viewModel as EncryptionBrowserViewModel)
                .folderItemsLive.value.orEmpty().filterIsInstance<FileItem>().map { File(it.displayName).name }
            val snow = open("Snow")
            val trips = open("Trips")
            val fragment = browserOf(trips)
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            // Tapping the alternate bottom bar starts the pick screen.
            PhoneScreen.tap(PhoneScreen.shown(trips.get(), fragment.binding.bottomNavigationAlt)) // add: the pick screen
            val pick = Robolectric.buildActivity(EncryptionPickActivity::class.java, shadowOf(trips.get()).nextStartedActivity)
            // Trips is paused and stopped before the pick screen is set up, as when a new activity
            // covers it; Snow is left as it stands.
            trips.pause().stop()
            val pickFragment = pick.setup().get().supportFragmentManager.fragments.filterIsInstance<EncryptionPickFragment>().single()
            val vm = pickFragment.viewModel
            waitFor { vm.items.value?.any { it is FileItem } == true }
            vm.items.value!!.filterIsInstance<FileItem>().single().setChecked(true, true)
            waitFor { vm.selectedNone.value == false }
            pickFragment.binding.navigationView.menu.performIdentifierAction(IdRes.action_encryption, 0)
            assertEncrypted(original)
            // The pick screen finishes by itself after the task; the test then destroys it and
            // brings Trips back through restart and resume.
            waitFor { pick.get().isFinishing }
            pick.pause().stop().destroy()
            trips.restart().resume()
            // Up to 100 rounds, each moving the clock by 100 ms, wait for the reloaded list.
            for (i in 0 until 100) {
                if (shown(trips).isNotEmpty()) break
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) // the data change is sent after 200 ms
                Thread.sleep(25)
            }
            // Trips now shows exactly the one photo, under the original's file name.
            assertEquals(listOf(original.name), shown(trips))
            // Its count reads 1 where the user sees it; Snow's browser keeps its own (no) photos.
            PhoneScreen.shown(trips.get(), trips.get().resources.getQuantityString(CloudEncryptionStrings.total_count, 1, 1))
            // A second of looper time passes so that any late reload in Snow's browser can run
            // before its list is checked.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            assertEquals(emptyList<String>(), shown(snow))
        } finally {
            db {
                // The item row is deleted by the encrypted file's name, and each album by its id.
                AppDataBase.itemDao.deleteItem(encrypted.name)
                albums.forEach { AppDataBase.folderDao.deleteFolder(it.id) }
            }
            encrypted.delete()
            File("/data/data/com.oplus.encryption/files/thumbnail_files", encrypted.name).delete()
        }
    }
}
