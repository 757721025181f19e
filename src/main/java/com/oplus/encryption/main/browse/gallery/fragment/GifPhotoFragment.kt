/*
 * Displays a decrypted GIF in a ScaleImageView. As the view's state listener, it tells the
 * fragment listener that the photo loaded whenever the view reports a state change.
 */
package com.oplus.encryption.main.browse.gallery.fragment

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.oplus.encryption.R
import com.oplus.encryption.main.browse.gallery.view.ScaleImageView
import java.io.File

class GifPhotoFragment : BaseBrowserPhotoFragment(), ScaleImageView.OnStateChangedListener {

    private var scaleImageView: ScaleImageView? = null

    override val layoutResId: Int = R.layout.single_photo_fragment_gif

    /**
     * Resets the view's scale state before dropping the reference, so preload and later loads do
     * nothing until initViews runs again.
     */
    override fun releaseResources() {
        listener = null
        scaleImageView?.resetState()
        scaleImageView = null
    }

    override fun playOLive() {}

    override fun preload() {
        scaleImageView?.resetState()
    }

    override fun initViews(rootView: View) {
        scaleImageView = rootView.findViewById<ScaleImageView>(R.id.sdv)?.apply {
            setOnStateChangedListener(this@GifPhotoFragment)
        }
    }

    override fun onFileDecrypted(file: File?) {
        // The matrix scale type and the GIF flag are set before the load starts. The drawable
        // already shown is kept as the placeholder, so the view doesn't go blank while the GIF
        // decodes.
        scaleImageView?.run {
            scaleType = ImageView.ScaleType.MATRIX
            setCurrentGifImage(true)
            val currentDrawable = drawable
            Glide.with(this@GifPhotoFragment)
                .asGif()
                .load(file)
                .placeholder(currentDrawable)
                .dontTransform() // not dontAnimate(): it turns GIF decoding off, so asGif() would decode nothing
                .into(this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        scaleImageView?.run {
            setupClickListener(this)
        }
    }

    override fun onStateChanged() {
        listener?.onPhotoLoaded()
    }

    companion object
}
