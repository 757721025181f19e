/*
 * Shows one decrypted photo using two stacked views: Glide loads a small bitmap into the
 * ScaleImageView as a placeholder, and the SubsamplingScaleImageView gets the full image through
 * an ImageSource built on an IO coroutine. Each side records its outcome in its own state field
 * (glideState, previewState). The loading view is then hidden by onImageLoaded, by a subsampling
 * error once Glide has reported, or by a Glide result once the subsampling side has reported.
 * Files with a mirrored EXIF orientation are redrawn upright into a new bitmap, which is kept in
 * the shared ImageLruCache under the file name until onDestroy. For image type 2, playOLive
 * decodes the embedded video on first use, builds a player, moves the subsampling view into
 * oliveView, and stores play and stop lambdas that later calls reuse.
 */
package com.oplus.encryption.main.browse.gallery.fragment

import com.oplus.encryption.R
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.lifecycle.lifecycleScope

import media.image.ImageLruCache

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.garberex.appcompat.progressbar.COUILoadingView
import com.oplus.encryption.common.EncryptionLog
import com.oplus.encryption.main.browse.gallery.view.ScaleImageView
import com.oplus.encryption.main.browse.gallery.view.SubsamplingScaleImageView
import com.oplus.gallery.olive_decoder.source.FilePathSourceImpl
import com.oplus.gallery.olivesdk.player.OlivePlayer
import com.oplus.gallery.olivesdk.view.DefaultOliveViewProvider
import com.oplus.gallery.olivesdk.view.Event
import com.oplus.gallery.olivesdk.view.OliveSurfaceCallback
import com.oplus.gallery.olivesdk.view.OliveView
import com.oplus.gallery.olivesdk.view.SurfaceOliveVideoView

import exif.ExifReader

import app.image.ImageSource

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import olivedecode.OliveDecoder
import olivedecode.OliveDecoderImpl

import java.io.File
import java.io.FileInputStream

class BrowserImageFragment : BaseBrowserPhotoFragment(),
    ScaleImageView.OnStateChangedListener,
    SubsamplingScaleImageView.OnImageEventListener,
    SubsamplingScaleImageView.OnMemoryCacheListener,
    SubsamplingScaleImageView.OnStateChangedListener {
    /**
     * Small Glide placeholder; it stays visible only if the subsampling view reports an error.
     */
    private var scaleImageView: ScaleImageView? = null
    private var subsamplingView: SubsamplingScaleImageView? = null
    /**
     * Assigned when the IO coroutine in onFileDecrypted finishes; onDestroy derives the cache key
     * to evict from it.
     */
    private var imageSource: ImageSource? = null
    private var loadingView: COUILoadingView? = null
    /**
     * 0 while the subsampling view has not reported, 1 after onImageLoaded, 2 after any preview,
     * image or tile load error.
     */
    private var previewState: Int = 0
    /**
     * 0 until Glide reports, 1 on success, 2 on failure; read by the subsampling error callbacks
     * to decide whether to hide the loading view.
     */
    private var glideState: Int = 0
    private var glideListener: GlideImageListener? = null
    override val layoutResId: Int = R.layout.single_photo_fragment_photo
    /**
     * EXIF orientation values whose transform includes a flip; only these are decoded and redrawn
     * here, all other values load from a file URI.
     */
    private val mirroredOrientations = arrayOf(2, 7, 4, 5)
    /**
     * Created on first redraw with bitmap filtering and dithering, then reused.
     */
    private var paint: Paint? = null
	private var olivePlayer: OlivePlayer? = null
	/**
	 * Non-null once playOLive has started setup; later calls only invoke playOLiveAction.
	 */
	private var oliveDecoder: OliveDecoder? = null

	/**
	 * Stored even when null, before the guards below, so playOLive checks this latest value.
	 */
	private var decryptionFile: File? = null
	internal var oliveView: OliveView? = null
	/**
	 * Last scale reported by onScaleFinish; playOLiveAction consumes it and resets it to 0.
	 */
	private var currentScale = 0F
	/**
	 * 准备olive视频时图片的缩放比例，用以和播放olive时的缩放比例做比较
	 * [0]：scaleX，[1]：scaleY
	 */
	private var viewScale:FloatArray = floatArrayOf(0F,0F)
	/**
	 * Looks up the views and registers this fragment for all three subsampling callbacks and the
	 * scale view's state callback.
	 */
	override  fun initViews(rootView: View) {
		scaleImageView = rootView.findViewById(R.id.scale_view)
		scaleImageView?.setOnStateChangedListener(this)

		subsamplingView = rootView.findViewById(R.id.subsampling_view)
		subsamplingView?.setOnStateChangedListener(this)
		subsamplingView?.setOnMemoryCacheListener(this)
		subsamplingView?.setOnImageEventListener(this)

		loadingView = rootView.findViewById(R.id.loading_view)

		oliveView = rootView.findViewById(R.id.olive_view)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		EncryptionLog.debug(TAG, "onViewCreated")
		super.onViewCreated(view, savedInstanceState)
		scaleImageView?.let{
			setupClickListener(it)
		}
		oliveView?.let {
			setupClickListener(it)
		}
		// The placeholder starts hidden. onFileDecrypted shows it, and onImageLoaded hides it
		// again.
		setScaleViewVisible(false)
		subsamplingView?.let {
			setupClickListener(it)
		}
	}

    override fun onFileDecrypted(decryptionFile: File?) {
		this.decryptionFile = decryptionFile
        val activity = activity
        // Returns without touching the loading view; only the missing-file case below hides it.
        if ((scaleImageView == null) || (activity == null) || (subsamplingView == null) || (decryptionFile == null)) {
            EncryptionLog.error(TAG, "[update] found activity or scaleImageView is null")
            return
        }
		if (!decryptionFile.exists()) {
			EncryptionLog.error(TAG, "[update] decryptionFile not exists: " + decryptionFile.path)
			hideLoadingView()
			return
		}
        // One listener is shared by every Glide request from this fragment, so its callbacks write
        // the same state fields.
        if (glideListener == null) {
            glideListener = GlideImageListener()
        }
		imageInfo?.let { info->
			scaleImageView?.let {scaleImageView->
				Glide.with(this).asBitmap()
					.load(decryptionFile).disallowHardwareConfig().dontAnimate()
					.diskCacheStrategy(DiskCacheStrategy.NONE).dontTransform()
					.override(512, 512)
					.listener(glideListener).into(scaleImageView)
			}

			// Runs on Main so the imageSource assignment and setImage happen on the UI thread;
			// only reading and decoding switch to IO.
			lifecycleScope.launch(Dispatchers.Main) {
				this@BrowserImageFragment.imageSource = withContext(Dispatchers.IO) {
					// -1 is the fallback when no orientation can be read; it is not in
					// mirroredOrientations, so such files take the URI path.
					val orientation = ExifReader(decryptionFile).getOrientation(-1)
					val source: ImageSource
					if (mirroredOrientations.contains(orientation)) {
						if (paint == null) {
							paint = Paint(Paint.FILTER_BITMAP_FLAG or Paint.DITHER_FLAG)
						}
						// A cached bitmap that has been recycled is ignored, and the file is
						// decoded again.
						val bitmap = getBitmapFromMemCache(decryptionFile.name)?.takeIf { !it.isRecycled }
							?: run {
								// An undecodable file returns null here, and the launch returns
								// before setImage.
								val bitmap1 = FileInputStream(decryptionFile).use { BitmapFactory.decodeFileDescriptor(it.fd) } ?: return@withContext null
								// Builds the upright transform, e.g. orientation 5 rotates by 90
								// degrees and then mirrors horizontally.
								val matrix = Matrix().apply {
									when (orientation) {
										2 -> setScale(-1.0f, 1.0f)
										3 -> setRotate(180f)
										4 -> {
											setRotate(180f)
											postScale(-1.0f, 1.0f)
										}
										5 -> {
											setRotate(90.0f)
											postScale(-1.0f, 1.0f)
										}
										6 -> setRotate(90.0f)
										7 -> {
											setRotate(-90.0f)
											postScale(-1.0f, 1.0f)
										}
										8 -> setRotate(-90.0f)
										else -> Unit
									}
								}
								// Mapping the source bounds through the matrix gives the output
								// size: a 4000x3000 bitmap with orientation 5 maps to a rect 3000
								// wide and 4000 tall.
								val rectF = RectF(0.0f, 0.0f, bitmap1.width.toFloat(), bitmap1.height.toFloat()).also {
									matrix.mapRect(it)
								}
								// Falls back to ARGB_8888 when the decoded bitmap reports no
								// config.
								val bitmap2 = Bitmap.createBitmap(Math.round(rectF.width()), Math.round(rectF.height()), bitmap1.config ?: Bitmap.Config.ARGB_8888)
								Canvas(bitmap2).apply {
									drawBitmap(bitmap1, matrix, paint)
								}
								// The decoded original is recycled after drawing; only the
								// transformed copy is returned and cached.
								bitmap1.recycle()
								bitmap2.also {
									addBitmapToMemoryCache(it, decryptionFile.name)
								}
							}

						// A bitmap source has no uri, so onDestroy falls back to the file name,
						// the same key used for caching above.
						source = ImageSource(bitmap)
					} else {
						val uri = try {
							Uri.fromFile(decryptionFile)
						}catch (e: Exception){
							EncryptionLog.error(TAG, "[update] Uri fromFile error: $e")
							return@withContext null
						}
						if (uri == null) {
							throw NullPointerException("Uri must not be null")
						}
						source = ImageSource(uri)
					}

					// BMP images are shown untiled; every other type, including a null mimeType,
					// is tiled.
					if (info.mimeType?.endsWith("bmp") == true) {
						source.tile = false
					} else {
						source.tile = true
					}

					source
				}
				// A null result from the IO block (undecodable bitmap or URI error) leaves the
				// subsampling view without an image and the loading view as it was.
				val imageSource = this@BrowserImageFragment.imageSource ?: return@launch
				subsamplingView?.setImage(imageSource)
				// The item's rotation, or 0 when absent, is applied both as the displayed
				// orientation and the output orientation.
				subsamplingView?.orientation = info.rotation?:0
				subsamplingView?.setOutOrientation(info.rotation?:0)
			}
		}

        scaleImageView?.visibility = View.VISIBLE
        subsamplingView?.visibility = View.VISIBLE
        // Type 2 items get long-click listeners on oliveView and the subsampling view, and the
        // listener is told the photo was released.
        if (imageInfo?.getImageTypeValue() == 2) {
			oliveView?.let {
				it.setOnLongClickListener(OliveViewLongClickListener(this@BrowserImageFragment))
			}
            listener?.onPhotoReleased()
			subsamplingView?.let {
				it.setOnLongClickListener(SubsamplingViewLongClickListener(this@BrowserImageFragment))
			}
        }
    }

    /**
     * The first call with an existing file does the setup and plays once it finishes. Later calls
     * only invoke playOLiveAction, which stays null if setup found no usable video range.
     */
    public override fun playOLive() {
        val file = decryptionFile
        if (file != null && file.exists()) {
            if (oliveDecoder == null) {
                EncryptionLog.debug(TAG, "[prepareVideo] oLiveDecode is null")
                subsamplingView?.let {
                    // Captures the subsampling view's scale at prepare time; playOLiveAction
                    // compares it with the scale at play time.
                    viewScale = floatArrayOf(it.scaleX, it.scaleY)
                }
                // Set before the coroutine starts, so later calls skip setup even if decoding or
                // preparing fails afterwards.
                val decoder = OliveDecoderImpl(FilePathSourceImpl(file.path))
                oliveDecoder = decoder
                // Decoding and player setup run on IO; view-tree changes are posted to Main.
                lifecycleScope.launch(Dispatchers.IO) {
                    decryptionFile?.let { oliveFile ->
                        val oliveInfo = decoder.decode()
                        subsamplingView?.let { oliveImageView ->
                            // build the video view and the player, then put both views into the olive view
                            val videoView = SurfaceOliveVideoView(oliveImageView.context, null)
                            val surfaceCallback = OliveSurfaceCallback(videoView)
                            videoView.holder.addCallback(surfaceCallback)
                            val player = OlivePlayer(lifecycleScope)
                            player.listeners.add(LivePhotoPlaybackListener(this@BrowserImageFragment))
                            olivePlayer = player
                            videoView.player = player
                            val provider = DefaultOliveViewProvider(oliveImageView.context, oliveImageView, videoView)
                            lifecycleScope.launch(Dispatchers.Main) {
                                // Detaches the subsampling view from its current parent so the
                                // provider can place it inside oliveView.
                                if (oliveImageView.parent != null) {
                                    (oliveImageView.parent as ViewGroup).removeView(oliveImageView)
                                }
                                oliveView?.let { view ->
                                    view.removeView(view.image?.view)
                                    view.removeView(view.video?.view)
                                    view.provider = provider
                                    view.addView(provider.video.view)
                                    view.addView(provider.image.view)
                                    view.updateState()
                                }
                            }
                            // Both values default to 0. Playback is set up only with a positive
                            // offset and a non-zero length.
                            val microOffset = oliveInfo?.videoInfo?.microOffset ?: 0L
                            val length = oliveInfo?.videoInfo?.length ?: 0L
                            if (microOffset > 0L && length != 0L) {
                                // the video is stored inside the image file at microOffset
                                runCatching {
                                    // Opens the same decrypted file; setDataSource reads only
                                    // length bytes from microOffset, and prepare runs
                                    // synchronously on this IO thread.
                                    val videoFile = File(oliveFile.path)
                                    if (videoFile.exists()) {
                                        FileInputStream(videoFile).use { stream ->
                                            val fd = stream.fd
                                            olivePlayer?.let { it.mediaPlayer.setDataSource(fd, microOffset, length) }
                                            olivePlayer?.let { it.mediaPlayer.prepare() }
                                        }
                                    }
                                }.exceptionOrNull()?.let {
                                    EncryptionLog.error(TAG, "[executeFileDescriptor] error: " + it.message)
                                }
                                // Sizes the video view before playing. If prepare-time scales
                                // exist and no pinch scale is pending, the size is the ratio of
                                // current to prepare-time scale; e.g. prepared at 1.0 and now 2.0
                                // gives twice the measured width. Otherwise it uses currentScale
                                // raised to at least 1 (0.8 becomes 1.0), then clears it.
                                playOLiveAction = {
                                    EncryptionLog.debug(TAG, "[setOLiveAction] play OLive !")
                                    oliveView?.dispatchEvent(Event.COVER_DISAPPEAR_START)
                                    var scaleX = 1.0f
                                    val scaleY: Float
                                    if (viewScale[0] > 0.0f && viewScale[1] > 0.0f && currentScale == 0.0f) {
                                        val scaleArray = floatArrayOf(oliveImageView.scaleX, oliveImageView.scaleY)
                                        if (scaleArray[0] > 0.0f && scaleArray[1] > 0.0f) {
                                            scaleX = scaleArray[0] / viewScale[0]
                                            scaleY = scaleArray[1] / viewScale[1]
                                        } else {
                                            scaleY = 1.0f
                                        }
                                        EncryptionLog.debug(TAG, "[setVideoViewScale] originalScaleArray = [" + viewScale[0] + ", " + viewScale[1] +
                                                "]scaleArray = [" + scaleArray[0] + ", " + scaleArray[1] + "],,initScaleSize: " + currentScale)
                                    } else {
                                        if (currentScale < 1.0f) {
                                            currentScale = 1.0f
                                        }
                                        scaleX = currentScale
                                        currentScale = 0.0f
                                        scaleY = scaleX
                                    }
                                    videoView.layoutParams = FrameLayout.LayoutParams((scaleX * oliveImageView.measuredWidth).toInt(),
                                        (scaleY * oliveImageView.measuredHeight).toInt(), Gravity.CENTER)
                                    olivePlayer?.let {
                                        val mediaPlayer = it.mediaPlayer
                                        // Starts from the beginning only when not already playing,
                                        // so repeated calls don't restart playback.
                                        if (!mediaPlayer.isPlaying) {
                                            EncryptionLog.debug(TAG, "[setOLiveAction] start play olive resource")
                                            mediaPlayer.seekTo(0)
                                            mediaPlayer.start()
                                        }
                                    }
                                }
                                // After stop() the player must be prepared again before start, so
                                // prepareAsync runs right away. Failures are only logged.
                                stopOLiveAction = {
                                    EncryptionLog.debug(TAG, "[setOLiveAction] stop OLive")
                                    oliveView?.dispatchEvent(Event.VIDEO_DISAPPEAR_DIRECT)
                                    val olive = olivePlayer
                                    if (olive != null && olive.mediaPlayer.isPlaying) {
                                        EncryptionLog.debug(TAG, "[setOLiveAction] start stop olive resource")
                                        runCatching {
                                            olive.mediaPlayer.stop()
                                            olive.mediaPlayer.prepareAsync()
                                        }.exceptionOrNull()?.let {
                                            EncryptionLog.error(TAG, "[setOLiveAction] error :" + it.message)
                                        }
                                    }
                                }
                            } else {
                                EncryptionLog.warn(TAG, "[setPlayerDataSource] fail length=$length microOffset=$microOffset")
                            }
                        }
                        // Runs even when setup found no video; the ?. call then does nothing
                        // unless an action was set earlier.
                        lifecycleScope.launch(Dispatchers.Main) {
                            playOLiveAction?.invoke()
                        }
                    }
                }
            } else {
                playOLiveAction?.invoke()
            }
            return
        }
        EncryptionLog.error(TAG, "[prepareVideo] decryptionFile error")
    }

    /**
     * The full image is shown: the placeholder is hidden and the loading view is hidden regardless
     * of glideState.
     */
    public override fun onImageLoaded() {
        EncryptionLog.debug(TAG, "onImageLoaded: ")
        setScaleViewVisible(false)
        previewState = 1
        hideLoadingView()
    }

    public override fun onPreviewReleased() {
        EncryptionLog.debug(TAG, "[onPreviewReleased]")
    }

    /**
     * Falls back to the Glide placeholder. The loading view is hidden now only if Glide has
     * already reported; otherwise the Glide callback hides it.
     */
    public override fun onImageLoadError(e: Exception) {
        EncryptionLog.debug(TAG, "onImageLoadError: ")
        hideSubsamplingShowScale()
        previewState = 2
        if (glideState != 0) {
            hideLoadingView()
        }
    }

    /**
     * Kept for the next playOLiveAction, which uses it instead of the prepare-time ratio.
     */
    public override fun onScaleFinish(scale: Float) {
        EncryptionLog.debug(TAG, "[onScaleFinish] scale: $scale")
        currentScale = scale
    }

    /**
     * Resets the placeholder and animates the subsampling view back to its minimum scale around
     * its current center, unless it is already there. The animation cannot be interrupted.
     */
    public override fun preload() {
        scaleImageView?.resetState()
        subsamplingView?.let {
			if (it.scale == it.minScale) return
			it.animateScaleAndCenter(it.minScale, it.center)
				?.withInterruptible(false)
				?.withEasing(SubsamplingScaleImageView.EASE_OUT_QUAD)
				?.start()
        }
    }

    /**
     * Forwards the state change to the listener as onPhotoLoaded, if one is set.
     */
    public override fun onStateChanged() {
        if (listener != null) {
            listener!!.onPhotoLoaded()
        }
    }

    /**
     * Same fallback as onImageLoadError when a tile fails to load.
     */
    public override fun onTileLoadError(e: Exception) {
        EncryptionLog.debug(TAG, "onTileLoadError: ")
        hideSubsamplingShowScale()
        previewState = 2
        if (glideState != 0) {
            hideLoadingView()
        }
    }

    /**
     * Clearing the listener stops later callbacks from notifying it; the subsampling view's own
     * listeners stay registered here.
     */
    public override fun releaseResources() {
        listener = null
		// Frees the subsampling view's bitmap; a cached one is left to the memory cache.
		subsamplingView?.recycle()
        subsamplingView = null
    }

    /**
     * Same fallback as onImageLoadError when the preview fails.
     */
    public override fun onPreviewLoadError(e: Exception) {
        EncryptionLog.debug(TAG, "onPreviewLoadError: " + e)
        hideSubsamplingShowScale()
        previewState = 2
        if (glideState != 0) {
            hideLoadingView()
        }
    }

    public override fun onReady() {
        EncryptionLog.debug(TAG, "onReady: ")
    }

    public override fun onDestroy() {
        super.onDestroy()
		// Key is the source uri string, else the file name, else empty. An empty key or a missing
		// activity skips eviction with a warning.
		imageSource?.let {
			var key = it.uri?.toString()
			if (key == null) {
				key = decryptionFile?.name
			}
			if (key == null) {
				key = ""
			}
			if (TextUtils.isEmpty(key)) {
				EncryptionLog.warn(TAG, "getBitmapFromMemCache key is empty")
			} else if (activity != null) {
				val lruCache = ImageLruCache.getInstance()
				val bitmap = lruCache[key]
				// removed before it is recycled: sizeOf reads getByteCount(), which is 0 once recycled
				lruCache.remove(key)
				if (bitmap != null) {
					bitmap.recycle()
				}
				EncryptionLog.debug(TAG, "removeBitmapMemoryCache " + key)
			} else {
				EncryptionLog.warn(TAG, "getBitmapFromMemCache activity is null")
			}
        }
		// Releases the media player and resets the player's state. Clearing oliveDecoder means a
		// later playOLive would run setup again.
		olivePlayer?.let {
			it.mediaPlayer.release()
			it.listeners.clear()
			it.prepared = false
		}
		oliveDecoder = null
	}



    /**
     * Reports the photo as loaded as soon as the preview shows, before full tiles.
     */
    public override fun onPreviewDisplayed() {
        if (this.listener != null) {
            this.listener!!.onPhotoLoaded()
        }
    }

    public override fun onCenterChanged(newCenter: PointF) {
        EncryptionLog.debug(TAG, "[onCenterChanged]")
    }

    /**
     * Detaches all subsampling callbacks and the long-click listener so nothing reaches this
     * fragment after its views are gone.
     */
    public override fun onDestroyView() {
        scaleImageView?.let {it.resetState()}
        subsamplingView?.let {
			it.recycle()
			it.setOnImageEventListener(null)
			it.setOnStateChangedListener(null)
			it.setOnMemoryCacheListener(null)
			it.setOnLongClickListener(null)
        }
        subsamplingView = null
        super.onDestroyView()
    }

    fun hideLoadingView() {
		loadingView?.let {it.visibility = View.GONE }
    }

    fun setScaleViewVisible(isVisible: Boolean) {
        EncryptionLog.debug(TAG, "setScaleViewVisible isVisible=$isVisible")
        scaleImageView?.let{it.visibility = if (isVisible) View.VISIBLE else View.GONE }
    }

    /**
     * Switches from the full image to the placeholder after a load error.
     */
    fun hideSubsamplingShowScale() {
		subsamplingView?.let { it.visibility = View.GONE }
        setScaleViewVisible(true)
    }

    /**
     * Returns null for an empty key or when the fragment has no activity; otherwise reads the
     * shared ImageLruCache.
     */
    override fun getBitmapFromMemCache(key: String): Bitmap? {
        var bitmap: Bitmap? = null
        if (TextUtils.isEmpty(key)) {
            EncryptionLog.warn(TAG, "getBitmapFromMemCache key is empty")
            return null
        } else if (activity != null) {
            return ImageLruCache.getInstance().get(key)
        } else {
            EncryptionLog.warn(TAG, "getBitmapFromMemCache activity is null")
            return bitmap
        }
    }

    /**
     * An existing entry under the same key is kept, and the new bitmap is not stored. A null
     * bitmap, empty key or missing activity only logs.
     */
    override fun addBitmapToMemoryCache(bitmap: Bitmap?, key: String) {
        if (TextUtils.isEmpty(key) || bitmap == null) {
            EncryptionLog.warn(TAG, "addBitmapToMemoryCache key or bitmap is empty")
        } else if (activity != null) {
            val lruCache = ImageLruCache.getInstance()
            if (getBitmapFromMemCache(key) == null) {
				EncryptionLog.debug(TAG, " addBitmapToMemoryCache " + key)
                lruCache.put(key, bitmap)
            }
        } else {
            EncryptionLog.debug(TAG, "addBitmapToMemoryCache--activity is not exist")
        }
    }

    /**
     * Records the placeholder outcome and hides the loading view once the subsampling side has
     * reported. Both callbacks return false, so Glide still delivers the result to the target.
     */
    inner class GlideImageListener : RequestListener<Bitmap?> {
        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap?>, isFirstResource: Boolean) : Boolean {
            EncryptionLog.warn(TAG, "[onLoadFailed] glide load failed e=" + e)
            glideState = 2
            if (previewState != 0) {
                hideLoadingView()
            }
            return false
        }

        override fun onResourceReady(resource: Bitmap?, model: Any, target: Target<Bitmap?>?, dataSource: DataSource, isFirstResource: Boolean) : Boolean{
            EncryptionLog.debug(TAG, "[onResourceReady] glide load success")
            glideState = 1
            if (previewState != 0) {
                hideLoadingView()
            }
            return false
        }
    }

    companion object {
		private const val TAG = "BrowserImageFragment"
		const val DEFAULT_VALUE = 0
    }
}
