/*
 * Shared base for encrypted image, GIF, live and video browser pages: it resolves the item's file,
 * decrypts it off the main thread and hands the result to the subclass. onViewCreated calls
 * initViews and then updateView, which queues a DecryptRunnable on ThumbnailExecutor. The runnable
 * reuses or writes a temporary decrypted file, may detect the image type and store it, and then
 * posts DecryptResultRunnable through mainHandler. The runnable's volatile flags are shared with
 * lifecycle callbacks: onResume reads the space flag to show a dialog, onConfigurationChanged
 * re-delivers a finished file, and onDestroy cancels the work unless the activity is only changing
 * configuration.
 */
package com.oplus.encryption.main.browse.gallery.fragment

import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.oplus.encryption.common.EncryptionLog
import com.oplus.encryption.common.repository.EncryptionImageInfo
import com.oplus.encryption.common.thumbnail.ThumbnailExecutor
import com.oplus.encryption.common.utils.crypto.dataLength
import com.oplus.encryption.common.utils.crypto.decryptFile
import com.oplus.encryption.common.utils.file.FileUtil
import com.oplus.encryption.common.utils.file.getBrowserTempFile
import com.oplus.encryption.common.utils.file.joinPath
import com.oplus.encryption.db.AppDataBase
import com.oplus.encryption.settings.StringResourceIds
import com.oplus.gallery.olive_decoder.reader.JpegOLiveReader
import com.oplus.gallery.olive_decoder.source.FilePathSourceImpl
import app.popup.SwitchClickRouter
import app.res.AppStrings
import taldelia.panel.DialogClickHandler
import app.dialog.AlertDialogBuilder
import image.jpeg.JpegSection
import image.jpeg.JpegSectionReader
import image.jpeg.JpegXmpParser
import app.res.ThemeIds
import java.io.File
import java.lang.ref.WeakReference
import java.util.logging.Logger

/**
 * 图片、Gif、Live、Video 加密浏览基类 Fragment
 */
abstract class BaseBrowserPhotoFragment : Fragment() {

    companion object {
        private const val TAG = "BaseBrowserPhotoFragment"

        const val DEFAULT_TYPE = 0
    }

    interface PhotoActionListener {
        fun onPhotoLoaded()
        fun onPhotoReleased()
        fun onPhotoError()
    }

    var listener: PhotoActionListener? = null

    /**
     * Volatile because DecryptRunnable reads it from an executor thread while the main thread may
     * replace it.
     */
    @Volatile
    @JvmField
    var imageInfo: EncryptionImageInfo? = null

    //直接访问缓存路径
    @JvmField
    var cachedFile: File? = null

    /**
     * The most recently queued decryption; lifecycle callbacks read its flags and onDestroy
     * cancels it.
     */
    var decryptTask: DecryptRunnable? = null

    var resumed = false

    private var noSpaceDialog: AlertDialog? = null

    /**
     * Live图播放资源回收回调
     * */
    var playOLiveAction: (() -> Unit)? = {}
    /**
     * Defaults to a no-op; when null, the adapter substitutes an empty lambda.
     */
    var stopOLiveAction: (() -> Unit)? = {}

    //获取文件地址
    val file: File?
        get() {
            // Once a file has been found, the cached File is returned even if imageInfo changes
            // later.
            if (cachedFile != null) {
                return cachedFile
            }
            if (imageInfo == null) {
                EncryptionLog.error(TAG, "[getFile] EncryptionImageInfo is null")
                return null
            }
            val path = imageInfo?.name
            if (path.isNullOrEmpty()) {
                EncryptionLog.error(TAG, "[getFile] encryptionImageInfo.path is null")
                return null
            }
            // The item's name is used as the file path; a missing file is not cached, so the next
            // access checks again.
            val file = File(path)
            if (file.exists()) {
                cachedFile = file
                return cachedFile
            } else {
                EncryptionLog.error(TAG, "[getFile] File is not exists")
            }
            return null
        }

    /**
     * Bound to the main looper so decryption results run on the UI thread; onDestroy clears its
     * queue.
     */
    val mainHandler = Handler(Looper.getMainLooper())

    //布局resId
    abstract val layoutResId: Int

    //布局控件初始化
    abstract fun initViews(view: View)

    //解密完成处理回调
    abstract fun onFileDecrypted(file: File?)

    //播放或加载图片
    abstract fun playOLive()

    abstract fun preload()

    abstract fun releaseResources()

    //父窗口监听
    fun setupClickListener(view: View) {
        view.setOnClickListener(SwitchClickRouter(3, this))
    }

    fun showNoSpaceDialog() {
        // The dialog is not built while the fragment is being removed or is detached.
        if (isRemoving || isDetached) {
            EncryptionLog.warn(
                TAG,
                "[showNoSpaceConfirmDialog] activity or fragment is finished, no need show dialog!"
            )
            return
        }
        val activity = activity
        // Without an activity, no dialog is built and the field is reset to null, so onDestroy has
        // nothing to dismiss.
        noSpaceDialog = if (activity != null) {
            AlertDialogBuilder(
                activity,
                ThemeIds.COUIAlertDialog_BottomWarning
            ).apply {
                setTitle(AppStrings.encrypt_data_browse_open_failed)
                setMessage(AppStrings.encrypt_data_failed_no_space)
                setPositiveButton(
                    AppStrings.encrypt_data_failed_release_space,
                    MemoryCardSettingsClickListener(activity, 0)
                )
                setNegativeButton(
                    StringResourceIds.string_exit,
                    DialogClickHandler(3, activity)
                )
            }.create()
        } else {
            null
        }
        noSpaceDialog?.show()
    }

    fun updateView() {
        EncryptionLog.debug(TAG, "[updateView]")
        // When no file resolves, nothing is queued and decryptTask keeps its previous value.
        val file = file
        if (file != null) {
            val runnable = if (file.name == null) null else DecryptRunnable(
                file.name,
                this
            )
            decryptTask = runnable
            if (runnable != null) {
                // Decryption runs on the executor and never on the main thread.
                ThumbnailExecutor.execute(runnable)
            }
        }
    }

    class DecryptRunnable(
        private val fileName: String,
        fragment: BaseBrowserPhotoFragment,
    ) : Runnable {
        @JvmField
        @Volatile
        var canceled = false
        /**
         * Held weakly so a queued or running task does not keep a destroyed fragment alive.
         */
        private val fragmentRef: WeakReference<BaseBrowserPhotoFragment> = WeakReference(fragment)

        @JvmField
        @Volatile
        var spaceInsufficient = false

        @JvmField
        @Volatile
        var decryptSuccess = false

        override fun run() {
            EncryptionLog.debug(TAG, "[DecryptRunnable] $fileName")
            val encryptionFile = File("/data/data/com.oplus.encryption/files/encrypted/files".joinPath(fileName))
            if (!encryptionFile.exists()) {
                EncryptionLog.warn(TAG, "[DecryptRunnable] decrypt failed!encryptionFile not exist")
                // Returns without posting a result, so onFileDecrypted is not called for a missing
                // source.
                return
            }
            val decryptionTargetFile =
                getBrowserTempFile(fileName)
            //解密后的文件已存在且大小一致，直接展示，否则重新解密
            val cachedInfo = if (decryptionTargetFile.exists()) fragmentRef.get()?.imageInfo else null
            if (cachedInfo != null && decryptionTargetFile.length() == cachedInfo.size) {
                EncryptionLog.debug(TAG, "[DecryptRunnable] decryptionTargetFile exists")
                decryptSuccess = true
            } else {
                spaceInsufficient = FileUtil.hasEnoughInternalSpace(dataLength(encryptionFile.length()))
                // When this flag is true, decryption is skipped, decryptSuccess is false and the
                // next onResume shows the no-space dialog.
                if (spaceInsufficient) {
                    decryptSuccess = false
                } else {
                    // decryptFile reads the flag through the lambda, so onDestroy setting it
                    // to true reaches the running decryption.
                    decryptSuccess = decryptFile(encryptionFile, decryptionTargetFile, { canceled }, null)
                }
            }
            // Fetched again after the slow work, because the fragment may have been collected or
            // detached meanwhile.
            val fragment = fragmentRef.get()
            if (fragment == null || fragment.activity == null) {
                EncryptionLog.error(
                    TAG,
                    "[DecryptRunnable] activity or fragment has finished, decrypt failed"
                )
                return
            }
            if (decryptSuccess) {
                val encryptionImageInfo = fragment.imageInfo
                // Only an item whose type value is -1 is inspected; afterwards it holds 2 or 0, so
                // later runs skip this parse.
                if (encryptionImageInfo != null && encryptionImageInfo.getImageTypeValue() == -1) {
                    EncryptionLog.debug(TAG, "[DecryptRunnable] olive, update image type")
                    val pathSource = FilePathSourceImpl(decryptionTargetFile.path)
                    val reader = JpegOLiveReader(pathSource)
                    Logger.getLogger("OLIVE.OLiveDecodeImpl")
                    val stream = reader.source.openStream

                    var olive = false
                    // The stream is closed by use, and only the first JPEG section is examined; a
                    // null stream or no sections leaves olive false, which gives type 0.
                    val oneSection: JpegSection? = stream?.use {
                        JpegSectionReader.readSections(it, true, false)
                    }?.elementAtOrNull(0)

                    if (oneSection != null) {
                        olive =
                            JpegXmpParser.parseXmp(oneSection).also { reader.cachedPair = it }?.second?.oliveFlag == 1
                    }

                    val type = if (olive) 2 else 0
                    // Read again because imageInfo is volatile and may have been replaced while
                    // parsing.
                    val latestInfo = fragment.imageInfo
                    if (latestInfo != null) {
                        latestInfo.setImageTypeValue(type)
                        if (type != -1) {
                            // Persists the detected type under the item's name, so later loads do
                            // not need to parse the file again.
                            AppDataBase.itemDao
                                .updateImageType(type, latestInfo.name)
                        }
                    }
                }
            }
            // Posts the result even when decryption failed, so the subclass receives
            // decryptSuccess false together with the target file.
            if (!fragment.isRemoving && !fragment.isDetached) {
                fragment.mainHandler.post(
                    DecryptResultRunnable(
                        decryptSuccess,
                        decryptionTargetFile,
                        fragment
                    )
                )
            }
        }
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Final, so subclasses choose only the layout id and set up views through initViews.
        return inflater.inflate(layoutResId, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
        // initViews runs first so the views exist before any decryption result is posted back.
        updateView()
    }

    final override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // After a configuration change, a file that is already decrypted is handed to the subclass
        // again without another decryption; its path is built from imageInfo.title.
        if (decryptTask != null && decryptTask!!.decryptSuccess) {
            val title = imageInfo?.title
            if (title != null) {
                val file = getBrowserTempFile(title)
                if (file.exists()) {
                    onFileDecrypted(file)
                }
            }
        }
    }

    final override fun onPause() {
        super.onPause()
        resumed = false
    }

    final override fun onResume() {
        super.onResume()
        resumed = true
        // The flag stays set on the current task, so every resume shows the dialog again until a
        // new task replaces it.
        if (decryptTask != null && decryptTask!!.spaceInsufficient) {
            showNoSpaceDialog()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        val activity = activity
        // 如果在销毁的时候activity为空，就说明不是横竖屏切换导致的，可以直接停止
        if (activity == null || !activity.isChangingConfigurations) {
            if (decryptTask != null) {
                (ThumbnailExecutor.executor as? java.util.concurrent.ThreadPoolExecutor)?.remove(decryptTask)
                decryptTask!!.canceled = true
            }
        }
        // Drops any pending DecryptResultRunnable so no result is delivered after destruction.
        mainHandler.removeCallbacksAndMessages(null)
        if (noSpaceDialog != null) {
            noSpaceDialog!!.dismiss()
        }
    }
}
