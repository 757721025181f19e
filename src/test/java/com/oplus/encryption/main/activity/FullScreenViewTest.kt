package com.oplus.encryption.main.activity

import android.app.Activity
import android.app.Application
import android.content.ContentValues
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Bundle
import org.robolectric.shadows.ShadowActivity
import androidx.appcompat.app.AlertDialog
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import android.provider.Settings
import com.oplus.encryption.common.utils.PermissionStatusUtil
import android.graphics.ImageDecoder
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidkeystore.AndroidKeyStoreProvider
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.oplus.encryption.R
import com.oplus.encryption.main.browse.gallery.view.ScaleImageView
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.oplus.encryption.common.utils.crypto.decryptFile
import com.oplus.encryption.common.utils.crypto.encryptFile
import com.oplus.encryption.EncyptionInterface
import com.oplus.encryption.service.EncryptionService
import com.oplus.encryption.main.browse.gallery.EncryptionBrowserFullImageViewModel
import com.oplus.encryption.common.repository.EncryptionRepository
import com.oplus.encryption.db.AppDataBase
import com.oplus.encryption.db.DataInfo
import com.oplus.encryption.db.FolderDataInfo
import com.oplus.encryption.main.browse.gallery.EncryptionBrowserFullImageActivity
import com.oplus.encryption.main.browse.gallery.EncryptionBrowserFullImageFragment
import com.oplus.encryption.main.browse.gallery.EncryptionBrowserFullImagesManager
import com.oplus.encryption.main.fragment.BrowserTabFragment
import com.oplus.encryption.main.fragment.ChangeAlbumCoverFragment
import com.oplus.encryption.main.fragment.EncryptionBrowserTabFragment
import com.oplus.encryption.main.fragment.MoveFileFragment
import com.oplus.encryption.main.utils.TimeFormatUtils
import com.oplus.encryption.main.viewmodel.binding.FileItem
import image.jpeg.JpegSectionReader
import media.image.ImageLruCache
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowContentResolver
import com.oplus.encryption.main.model.tasks.EncryptDecryptTasksTest.MediaStoreDeletingBySelection
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.shadows.ShadowSystemClock
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.time.Duration
import java.util.concurrent.Callable
import java.util.concurrent.Executors

/** Full-screen view: a photo of the safe, tapped in the browser, is decrypted and shown, handed to the gallery editor by the viewer activity with the edit's request code, shared, deleted; the decrypt and move taps open their dialog and panel; a photo picked in the album's cover panel is set as the cover (and restored); a live photo plays its video part. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FullScreenViewTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceParts() = AndroidKeyStoreProvider.install()

        private var runs = 0L
    }

    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val png = ByteArrayOutputStream().also {
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, it)
    }.toByteArray()
    private val encrypted = File("/data/data/com.oplus.encryption/files/encrypted/files/IMG_1.png")

    /** Screens left open keep their models registered with the app's task and image managers: they would reload into a later test's viewer. */
    private val opened = mutableListOf<ActivityController<*>>()
    private fun <A : Activity> start(type: Class<A>, intent: Intent): A = Robolectric.buildActivity(type, intent).also { opened += it }.setup().get()

    @After
    fun closeScreens() = opened.asReversed().forEach { it.close() }

    /** The host's native image decoder sets up its JNI classes on the first thread that uses it, which must be the main one: the app's thumbnail threads would abort the JVM. */
    @Before
    fun decodeOnceOnTheMainThread() {
        ImageDecoder.decodeBitmap(ImageDecoder.createSource(File(context.cacheDir, "first.png").apply { writeBytes(png) }))
    }

    private fun idleUntil(done: () -> Boolean) {
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            Thread.sleep(20)
        }
    }

    /** A file put in the safe (files/encrypted/files/[name] with its row), as the app's encrypt leaves it. */
    private fun putInTheSafe(name: String, bytes: ByteArray, mediaType: Int, mime: String, taken: Long = 0L) {
        encrypted.parentFile!!.mkdirs()
        val encrypted = File(encrypted.parentFile, name)
        encryptFile(File(context.cacheDir, name).apply { writeBytes(bytes) }, encrypted, { false }, null, null)
        Executors.newSingleThreadExecutor().submit(Callable {
            AppDataBase.itemDao.insertItemOrReplace(DataInfo(originPath = "/sdcard/DCIM/$name", encryptionPath = encrypted.path, encryptionName = name,
                displayName = name, mediaType = mediaType, mutableFileSize = bytes.size.toLong(), partialEncode = 1, imageMimeType = mime, imageDataTaken = taken))
        }).get()
    }

    /** A photo of the safe tapped in the browser; [extras] go on the viewer's intent as a caller adds them. */
    private fun openViewer(name: String = "IMG_1.png", bytes: ByteArray = png, mediaType: Int = 2, mime: String = "image/png", taken: Long = 0L, extras: Intent.() -> Unit = {}): EncryptionBrowserFullImageActivity {
        ShadowSystemClock.advanceBy(Duration.ofHours(++runs)) // the fast-tap guard keeps the last tap's time from test to test
        ShadowStatFs.registerStats("/data", 2_000_000, 1_000_000, 1_000_000)
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 2_000_000, 1_000_000, 1_000_000)
        putInTheSafe(name, bytes, mediaType, mime, taken)

        val intent = Intent(context, EncryptionBrowserActivity::class.java).putExtra("extra_position_type", 0).putExtra("extra_folder_id", "all")
        val browser = start(EncryptionBrowserActivity::class.java, intent)
        val tabs = browser.supportFragmentManager.fragments.filterIsInstance<EncryptionBrowserTabFragment>().single()
        lateinit var list: BrowserTabFragment
        idleUntil { tabs.tabFragments.getOrNull(tabs.currentTabIndex)?.takeIf { it.isAdded }?.also { list = it }?.adapter?.itemCount?.let { it > 0 } == true }
        val photo = (0 until list.adapter.itemCount).first { (list.adapter.getItem(it) as? FileItem)?.displayName?.endsWith(name) == true }
        // The repository holds a data-change notice back up to 2 s after the last one (an earlier test's) and its reload would
        // replace the viewer's list: send it now, as the app's own writes do, and let the reload land before the tap.
        val listed = EncryptionBrowserFullImagesManager.images
        EncryptionRepository.notifyDataChange()
        idleUntil { EncryptionBrowserFullImagesManager.images !== listed }
        val row = list.binding.browserRecyclerView.findViewHolderForAdapterPosition(photo)!!.itemView
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            list.binding.browserRecyclerView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, row.left + row.width / 2f, row.top + row.height / 2f, 0))
        }

        var open: Intent? = null
        idleUntil { shadowOf(browser).nextStartedActivity?.also { open = it } != null }
        assertEquals("local.encryption.intent.action.image.BROWSER", open!!.action)
        ShadowChoreographer.setPaused(true) // the viewer asks for insets again on every insets pass: frames only as the clock moves
        val viewer = start(EncryptionBrowserFullImageActivity::class.java, open!!.apply(extras))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return viewer
    }

    @Test
    fun photoTappedInTheBrowserIsDecryptedAndShown() {
        val viewer = openViewer()
        val shown = File("/data/data/com.oplus.encryption/files/decrypted/temp_browser/IMG_1.png")
        idleUntil { viewer.findViewById<SubsamplingScaleImageView>(R.id.subsampling_view)?.hasImage() == true }
        assertArrayEquals(png, shown.readBytes())
        assertTrue(viewer.findViewById<SubsamplingScaleImageView>(R.id.subsampling_view)!!.hasImage())
    }

    private fun tap(viewer: EncryptionBrowserFullImageActivity, action: Int) {
        viewer.findViewById<BottomNavigationView>(R.id.navigation_tool)!!.selectedItemId = action
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun coverIsSetFromTheAlbumToolbarAndRestored() {
        ShadowSystemClock.advanceBy(Duration.ofHours(++runs))
        ShadowStatFs.registerStats("/data", 2_000_000, 1_000_000, 1_000_000)
        putInTheSafe("IMG_1.png", png, 2, "image/png")
        val intent = Intent(context, EncryptionBrowserActivity::class.java).putExtra("extra_position_type", 0).putExtra("extra_folder_id", "photos")
        val album = start(EncryptionBrowserActivity::class.java, intent)
        val tabs = album.supportFragmentManager.fragments.filterIsInstance<EncryptionBrowserTabFragment>().single()
        idleUntil { tabs.tabFragments.getOrNull(tabs.currentTabIndex)?.takeIf { it.isAdded }?.adapter?.itemCount?.let { it > 0 } == true }

        // "Change album cover" on the album's toolbar opens the cover panel with the album's photos; the photo tapped there opens in the viewer.
        tabs.toolbar!!.menu.performIdentifierAction(R.id.change_album_cover, 0)
        idleUntil { tabs.filePanel?.isAdded == true }
        val coverPanel = tabs.filePanel!!.childFragmentManager.fragments.single().childFragmentManager.fragments.filterIsInstance<ChangeAlbumCoverFragment>().single()
        val rows = coverPanel.requireView().let { it as? RecyclerView ?: (it as ViewGroup).getChildAt(0) as RecyclerView }
        idleUntil { (rows.adapter?.itemCount ?: 0) > 0 }
        rows.apply { measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY)); layout(0, 0, 1080, 1920) }
        val row = rows.findViewHolderForAdapterPosition(0)!!.itemView
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            rows.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, row.left + row.width / 2f, row.top + row.height / 2f, 0))
        }
        var open: Intent? = null
        idleUntil { shadowOf(album).nextStartedActivityForResult?.intent?.also { open = it } != null }
        ShadowChoreographer.setPaused(true) // as in openViewer
        val viewer = start(EncryptionBrowserFullImageActivity::class.java, Intent(open!!)) // a copy: the start names the activity on its intent
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        tap(viewer, R.id.action_set_cover)
        fun cover() = Executors.newSingleThreadExecutor().submit(Callable { AppDataBase.instance.getDefaultFolderDao().getFolderById("photos")?.folderCoverPath }).get()
        idleUntil { cover() != null && shadowOf(viewer).resultCode == Activity.RESULT_OK }
        assertEquals("/sdcard/DCIM/IMG_1.png", cover())
        // Once the cover is set the viewer says so and closes with RESULT_OK, which closes the album's cover panel.
        assertTrue(org.robolectric.shadows.ShadowToast.showedToast(context.getString(R.string.change_album_cover_success)))
        assertEquals(Activity.RESULT_OK, shadowOf(viewer).resultCode)
        shadowOf(album).receiveResult(open!!, shadowOf(viewer).resultCode, shadowOf(viewer).resultIntent)
        idleUntil { tabs.filePanel?.isAdded != true }
        assertTrue(tabs.filePanel?.isAdded != true)

        // The album's browser offers "restore default cover" while a cover is set; it clears the cover.
        val toolbar = start(EncryptionBrowserActivity::class.java, intent).supportFragmentManager.fragments.filterIsInstance<EncryptionBrowserTabFragment>().single().toolbar!!
        idleUntil { toolbar.menu.findItem(R.id.restore_default_cover).isVisible }
        assertTrue(toolbar.menu.findItem(R.id.restore_default_cover).isVisible)
        toolbar.menu.performIdentifierAction(R.id.restore_default_cover, 0)
        idleUntil { cover() == "" }
        assertEquals("", cover())
    }

    @Test
    fun editHandsTheShownPhotoToTheGalleryEditorAndTakesTheEditBack() {
        shadowOf(context.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.coloros.gallery3d"
            applicationInfo = ApplicationInfo().apply { packageName = "com.coloros.gallery3d"; metaData = Bundle().apply { putBoolean("support_file_encryption_edit", true) } }
        })
        // IMG_1 is second in the album (the newest comes first): the user swipes to it from IMG_2 and edits it.
        putInTheSafe("IMG_1.png", png, 2, "image/png")
        val viewer = openViewer("IMG_2.png")
        val pager = viewer.findViewById<androidx.viewpager.widget.ViewPager>(R.id.photos_pager)!!
        pager.currentItem = 1
        idleUntil { viewer.findViewById<SubsamplingScaleImageView>(R.id.subsampling_view)?.hasImage() == true }
        tap(viewer, R.id.action_edit)
        var edit: Intent? = null
        var editStart: ShadowActivity.IntentForResult? = null
        idleUntil { shadowOf(viewer).nextStartedActivityForResult?.also { editStart = it }?.intent?.also { edit = it } != null }
        assertEquals(Intent.ACTION_EDIT, edit!!.action)
        // The editor gets the decrypted copy through the app's FileProvider, with read permission.
        assertEquals("com.oplus.encryption", edit!!.data!!.authority)
        assertTrue(edit!!.data!!.path!!.endsWith("/IMG_1.png") && edit!!.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        // The viewer itself started the editor with the edit's request code, whose result it takes back.
        assertEquals(300, editStart!!.requestCode)

        // The user has agreed to the terms and set the privacy password, as the safe asks before it takes files in.
        PermissionStatusUtil.updatePermissionStatus(context, 1)
        Settings.Secure.putString(context.contentResolver, "oplus_privacy_password", "1234")
        // The editor saves its edit through the app's service (a new photo in MediaStore for the file it was handed), then returns.
        val controller = opened.last()
        controller.pause().stop()
        val editBytes = ByteArrayOutputStream().also { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GREEN) }.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        val resolver = context.contentResolver
        val fake = resolver.acquireContentProviderClient(MediaStore.AUTHORITY)!!.use { it.localContentProvider!! }
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, MediaStoreDeletingBySelection(fake))
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, "IMG_1_edit.png"); put(MediaStore.MediaColumns.RELATIVE_PATH, "DCIM/Camera/"); put(MediaStore.MediaColumns.MIME_TYPE, "image/png")
        })!!
        val editPath = resolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)!!.use { it.moveToFirst(); it.getString(0) }
        File(editPath).apply { parentFile!!.mkdirs(); writeBytes(editBytes) }
        resolver.update(uri, ContentValues().apply { put(MediaStore.Files.FileColumns.MEDIA_TYPE, MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE); put(MediaStore.MediaColumns.SIZE, editBytes.size) }, null, null)
        val service = EncyptionInterface.Stub.asInterface(Robolectric.setupService(EncryptionService::class.java).onBind(Intent()))
        val saved = Executors.newSingleThreadExecutor().submit(Callable { service.saveEditPhoto(edit!!.data.toString(), editPath, 2) })
        idleUntil { saved.isDone }
        assertEquals(0, saved.get())
        val editRow = Executors.newSingleThreadExecutor().submit(Callable { AppDataBase.folderQueryDao.getAll() }).get().let { rows -> assertTrue(rows.none { it.encryptionName == "IMG_1.png" }); rows.single { it.originPath!!.startsWith("/sdcard/DCIM/IMG_1_edit") } } // the original gave way to its edit
        val plain = File(context.cacheDir, "edited").also { Executors.newSingleThreadExecutor().submit(Callable { decryptFile(File(editRow.encryptionPath!!), it, { false }, null) }).get() }
        assertArrayEquals(editBytes, plain.readBytes())
        controller.restart() // the editor returns before the album's list has reloaded
        shadowOf(viewer).receiveResult(edit, Activity.RESULT_OK, null)
        controller.resume()
        // The viewer takes the edit back once the list holds it: the edited photo is the page it shows and the file Share and Delete take.
        val page = viewer.supportFragmentManager.fragments.filterIsInstance<EncryptionBrowserFullImageFragment>().single()
        fun shownAndActedOn() = listOf(page.adapter!!.fragmentCache[pager.currentItem]?.imageInfo?.getTitle(), (page.viewModel as EncryptionBrowserFullImageViewModel).getCurrentImageInfo()?.getTitle())
        idleUntil { EncryptionBrowserFullImagesManager.images?.any { it.getTitle() == editRow.encryptionName } == true && shownAndActedOn() == listOf(editRow.encryptionName, editRow.encryptionName) }
        assertEquals(listOf(editRow.encryptionName, editRow.encryptionName), shownAndActedOn())
        assertEquals(null, (page.viewModel as EncryptionBrowserFullImageViewModel).pendingResult.value) // the edit's result was applied
        Executors.newSingleThreadExecutor().submit(Callable { listOf(editRow.encryptionPath, File(encrypted.parentFile, "IMG_2.png").path).forEach { AppDataBase.itemDao.deleteItemByPath(it) } }).get() // later tests list only their own photo
    }

    @Test
    fun shareSendsTheDecryptedCopyToTheChooser() {
        val viewer = openViewer()
        tap(viewer, R.id.action_share)
        var chooser: Intent? = null
        idleUntil { shadowOf(viewer).nextStartedActivityForResult?.intent?.takeIf { it.action == Intent.ACTION_CHOOSER }?.also { chooser = it } != null }
        val send = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals(Uri.parse("content://com.oplus.encryption/decrypted/temp_browser/IMG_1.png"), send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))
    }

    private fun recycled() = Executors.newSingleThreadExecutor().submit(Callable {
        AppDataBase.instance.openHelper.readableDatabase.query("SELECT fileRecycled FROM file WHERE encryption_path = ?", arrayOf(encrypted.path))
            .use { it.moveToFirst() && it.getInt(0) == 1 }
    }).get()

    @Test
    fun deleteAsksThenMovesThePhotoToTheBin() {
        val viewer = openViewer()
        tap(viewer, R.id.action_delete)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil { recycled() }
        assertTrue(recycled())
    }

    /** The move itself, to the album picked in the panel, is BrowseScreenTest's: here the tap that starts it opens the panel with the albums. */
    @Test
    fun moveOpensThePanelWithTheAlbums() {
        val travel = FolderDataInfo(id = "d".repeat(32), folderName = "Travel")
        Executors.newSingleThreadExecutor().submit(Callable { AppDataBase.folderDao.insertFolder(travel) }).get()
        val viewer = openViewer()
        tap(viewer, R.id.action_move)
        // With frames held (see openViewer) the viewer's endless insets passes starve posted work: the panel's commit and row layout are run here.
        val page = viewer.supportFragmentManager.fragments.filterIsInstance<EncryptionBrowserFullImageFragment>().single()
        page.childFragmentManager.executePendingTransactions()
        val holder = page.childFragmentManager.findFragmentByTag("move_fragment")!!
        val panel = holder.childFragmentManager.fragments.single().childFragmentManager.fragments.filterIsInstance<MoveFileFragment>().single()
        idleUntil { panel.adapter.items.any { it.folderInfo.getName() == "Travel" } }
        assertTrue(panel.adapter.items.any { it.folderInfo.getName() == "Travel" })
    }

    /** The decrypt itself, into the folder picked, is BrowseScreenTest's: here the tap that starts it opens the save-path dialog. */
    @Test
    fun decryptAsksWhereToSave() {
        shadowOf(context.packageManager).installPackage(PackageInfo().apply { packageName = "com.coloros.filemanager" })
        val viewer = openViewer()
        tap(viewer, R.id.action_decryption)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertEquals(3, dialog.listView.adapter.count) // the original folder, the private folder, choose a folder
    }

    @Test
    fun videoTappedInTheBrowserIsDecryptedAndHandedToThePlayer() {
        val video = "ftyp-mp4-frames".toByteArray()
        val viewer = openViewer("VID_1.mp4", video, 1, "video/mp4")
        val play = viewer.findViewById<android.view.View>(R.id.video_play_icon)!!
        idleUntil { play.visibility == android.view.View.VISIBLE }
        assertArrayEquals(video, File("/data/data/com.oplus.encryption/files/decrypted/temp_browser/VID_1.mp4").readBytes())
        play.performClick()
        val player = shadowOf(viewer).nextStartedActivity!!
        assertEquals(Intent.ACTION_VIEW, player.action)
        assertEquals("video/*", player.type)
        assertTrue(player.data!!.path!!.endsWith("/VID_1.mp4") && player.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
    }

    @Test
    fun gifTappedInTheBrowserIsShownAsAGif() {
        val gif = byteArrayOf(0x47, 0x49, 0x46, 0x38, 0x39, 0x61, 1, 0, 1, 0, -128, 0, 0, -1, 0, 0, 0, 0, 0, 0x21, -7, 4, 1, 0, 0, 0, 0,
            0x2C, 0, 0, 0, 0, 1, 0, 1, 0, 0, 2, 2, 0x44, 1, 0, 0x3B) // 1x1, two colours
        val taken = 1_600_000_000_000L
        val viewer = openViewer("ANIM_1.gif", gif, 2, "image/gif", taken)
        val shown = viewer.findViewById<ScaleImageView>(R.id.sdv)!!
        idleUntil { shown.drawable is GifDrawable }
        assertTrue(shown.drawable is GifDrawable)
        // The toolbar's title is the photo's date taken.
        assertEquals(TimeFormatUtils.formatTimestamp(taken), viewer.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)!!.title.toString())
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = com.oplus.encryption.screen.PhoneScreen.QUALIFIERS)
    fun livePhotoPlaysItsVideo() {
        val screen = com.oplus.encryption.screen.PhoneScreen
        val video = "ftyp-mp4-live-frames".toByteArray()
        val xmp = "http://ns.adobe.com/xap/1.0/\u0000<x:xmpmeta xmlns:x=\"adobe:ns:meta/\"><rdf:RDF xmlns:rdf=\"http://www.w3.org/1999/02/22-rdf-syntax-ns#\">" +
            "<rdf:Description rdf:about=\"\" xmlns:GCamera=\"http://ns.google.com/photos/1.0/camera/\" xmlns:Container=\"http://ns.google.com/photos/1.0/container/\"" +
            " xmlns:Item=\"http://ns.google.com/photos/1.0/container/item/\" GCamera:MotionPhoto=\"1\"><Container:Directory><rdf:Seq>" +
            "<rdf:li rdf:parseType=\"Resource\"><Container:Item Item:Mime=\"image/jpeg\" Item:Semantic=\"Primary\"/></rdf:li>" +
            "<rdf:li rdf:parseType=\"Resource\"><Container:Item Item:Mime=\"video/mp4\" Item:Semantic=\"MotionPhoto\" Item:Length=\"${video.size}\"/></rdf:li>" +
            "</rdf:Seq></Container:Directory></rdf:Description></rdf:RDF></x:xmpmeta>"
        val jpeg = ByteArrayOutputStream().also { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()
        val app1 = byteArrayOf(-1, -31, ((xmp.length + 2) shr 8).toByte(), (xmp.length + 2).toByte()) + xmp.toByteArray()
        // the player's source is named by the bytes it reads from its offset on
        DataSource.setFileDescriptorTransform { fd, offset -> FileInputStream(fd).use { it.channel.position(offset); String(it.readBytes()) } }
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        var player: android.media.MediaPlayer? = null
        ShadowMediaPlayer.setCreateListener { p, _ -> player = p }
        ShadowSystemClock.advanceBy(Duration.ofHours(++runs))
        ShadowStatFs.registerStats("/data", 2_000_000, 1_000_000, 1_000_000)
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 2_000_000, 1_000_000, 1_000_000)
        putInTheSafe("OLIVE_1.jpg", jpeg.copyOf(2) + app1 + jpeg.copyOfRange(2, jpeg.size) + video, 2, "image/jpeg")

        // The user opens the photo albums' list and taps "Pictures"; the album's browser opens.
        val albums = start(EncryptionFolderActivity::class.java, Intent("local.encryption.intent.action.FOLDSER").putExtra("extra_position_type", 0).putExtra("extra_is_entry", false))
        idleUntil { screen.find(albums.window.decorView) { it is android.widget.TextView && it.text.toString() == "Pictures" && it.isShown } != null }
        screen.tap(screen.shown(albums, "Pictures"))
        val album = shadowOf(albums).nextStartedActivity!!
        assertEquals("photos", album.getStringExtra("extra_folder_id"))
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1)) // past the fast-tap guard
        val browser = start(EncryptionBrowserActivity::class.java, album)
        val tabs = browser.supportFragmentManager.fragments.filterIsInstance<EncryptionBrowserTabFragment>().single()
        lateinit var list: BrowserTabFragment
        idleUntil { tabs.tabFragments.getOrNull(tabs.currentTabIndex)?.takeIf { it.isAdded }?.also { list = it }?.adapter?.itemCount?.let { it > 0 } == true }
        val photo = (0 until list.adapter.itemCount).first { (list.adapter.getItem(it) as? FileItem)?.displayName?.endsWith("OLIVE_1.jpg") == true }
        val listed = EncryptionBrowserFullImagesManager.images // as in openViewer: the held data-change reload lands before the tap
        EncryptionRepository.notifyDataChange()
        idleUntil { EncryptionBrowserFullImagesManager.images !== listed }
        // The user taps the live photo in the album; the viewer opens on it.
        screen.tap(screen.shown(browser, list.binding.browserRecyclerView.findViewHolderForAdapterPosition(photo)!!.itemView))
        var open: Intent? = null
        idleUntil { shadowOf(browser).nextStartedActivity?.also { open = it } != null }
        ShadowChoreographer.setPaused(true) // as in openViewer
        val viewer = start(EncryptionBrowserFullImageActivity::class.java, open!!)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        // The live photo's page shows the play item on the viewer's toolbar; the user taps it.
        fun playItem() = screen.find(viewer.window.decorView) { it.id == R.id.play_live_photo && it.isShown && it.width > 0 }
        idleUntil { playItem() != null }
        screen.shown(viewer, playItem()!!).performClick()
        idleUntil { player?.isPlaying == true }
        assertEquals(DataSource.toDataSource(String(video)), shadowOf(player).dataSource)
        assertTrue(player!!.isPlaying)
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = com.oplus.encryption.screen.PhoneScreen.QUALIFIERS)
    fun afterAFileLeftTheSafeTheTappedVideoIsTheOneShown() {
        val screen = com.oplus.encryption.screen.PhoneScreen
        ShadowSystemClock.advanceBy(Duration.ofHours(++runs))
        ShadowStatFs.registerStats("/data", 2_000_000, 1_000_000, 1_000_000)
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 2_000_000, 1_000_000, 1_000_000)
        putInTheSafe("VID_2.mp4", "ftyp-mp4-frames".toByteArray(), 1, "video/mp4")
        for (name in listOf("IMG_2.png", "IMG_3.png")) putInTheSafe(name, png, 2, "image/png")
        val mine = listOf("IMG_3.png", "IMG_2.png", "VID_2.mp4") // newest first

        // The user opens the albums' list and taps "All"; the album's browser lists the photos and the video.
        val albums = start(EncryptionFolderActivity::class.java, Intent("local.encryption.intent.action.FOLDSER").putExtra("extra_position_type", 0).putExtra("extra_is_entry", false))
        idleUntil { screen.find(albums.window.decorView) { it is android.widget.TextView && it.text.toString() == "All" && it.isShown } != null }
        screen.tap(screen.shown(albums, "All"))
        val browser = start(EncryptionBrowserActivity::class.java, shadowOf(albums).nextStartedActivity!!)
        val tabs = browser.supportFragmentManager.fragments.filterIsInstance<EncryptionBrowserTabFragment>().single()
        lateinit var list: BrowserTabFragment
        fun names() = (0 until list.adapter.itemCount).mapNotNull { (list.adapter.getItem(it) as? FileItem)?.displayName?.substringAfterLast('/') }
        idleUntil { tabs.tabFragments.getOrNull(tabs.currentTabIndex)?.takeIf { it.isAdded }?.also { list = it }?.let { names().containsAll(mine) } == true }
        assertEquals(mine, names().filter { it in mine })
        fun tapInTheList(name: String): EncryptionBrowserFullImageActivity {
            fun row() = list.binding.browserRecyclerView.findViewHolderForAdapterPosition((0 until list.adapter.itemCount).first { (list.adapter.getItem(it) as? FileItem)?.displayName?.endsWith(name) == true })?.itemView
            idleUntil { row() != null } // the list laid out again after a change
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1)) // past the fast-tap guard
            screen.tap(screen.shown(browser, row()!!))
            var open: Intent? = null
            idleUntil { shadowOf(browser).nextStartedActivity?.also { open = it } != null }
            ShadowChoreographer.setPaused(true) // as in openViewer
            return start(EncryptionBrowserFullImageActivity::class.java, open!!).also { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) }
        }
        fun pageOf(viewer: EncryptionBrowserFullImageActivity) = viewer.supportFragmentManager.fragments.filterIsInstance<EncryptionBrowserFullImageFragment>().single()
        fun shown(viewer: EncryptionBrowserFullImageActivity) = pageOf(viewer).adapter!!.fragmentCache[viewer.findViewById<androidx.viewpager.widget.ViewPager>(R.id.photos_pager)!!.currentItem]
        /** The file of the page the viewer shows, and the file its actions take. */
        fun shownAndActedOn(viewer: EncryptionBrowserFullImageActivity) =
            listOf(shown(viewer)?.imageInfo?.getTitle(), (pageOf(viewer).viewModel as EncryptionBrowserFullImageViewModel).getCurrentImageInfo()?.getTitle())

        // A photo is deleted to the bin in the viewer: the viewer then shows, and acts on, the file that took its place.
        val first = tapInTheList("IMG_3.png")
        tap(first, R.id.action_delete)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil { "IMG_3.png" !in names() && shownAndActedOn(first)[1] != "IMG_3.png" }
        val inItsPlace = shownAndActedOn(first)[1]
        assertTrue(inItsPlace != null && inItsPlace != "IMG_3.png")
        assertEquals(listOf(inItsPlace, inItsPlace), shownAndActedOn(first))
        opened.last().pause().stop().destroy()

        // Back in the album, the video tapped is the page the viewer shows and the file its play opens.
        val viewer = tapInTheList("VID_2.mp4")
        assertEquals(listOf("VID_2.mp4", "VID_2.mp4"), shownAndActedOn(viewer))
        val play = shown(viewer)!!.requireView().findViewById<View>(R.id.video_play_icon)!!
        idleUntil { play.visibility == View.VISIBLE }
        play.performClick()
        assertTrue(shadowOf(viewer).nextStartedActivity!!.data!!.path!!.endsWith("/VID_2.mp4"))
        Executors.newSingleThreadExecutor().submit(Callable { mine.forEach { AppDataBase.itemDao.deleteItemByPath(File(encrypted.parentFile, it).path) } }).get() // later tests list only their own files
    }

    @Test
    fun viewerImageCacheHoldsNoMoreBytesThanItsSize() {
        val cache = ImageLruCache(100 * 100 * 4)
        cache.put("a", Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888))
        cache.put("b", Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888))
        assertNull(cache.get("a"))
        assertEquals(100 * 100 * 4, cache.size())
    }

    @Test
    fun aJpegSegmentTooShortForItsLengthEndsTheSectionsRead() {
        // SOI, APP0 of length 4 ("AB"), APP1 whose length field is 0, SOS
        val jpeg = byteArrayOf(-1, -40, -1, -32, 0, 4, 65, 66, -1, -31, 0, 0, -1, -38)
        val sections = JpegSectionReader.readSections(jpeg.inputStream(), false, true)!!
        assertEquals(listOf(0xE0), sections.map { it.marker })
    }
}
