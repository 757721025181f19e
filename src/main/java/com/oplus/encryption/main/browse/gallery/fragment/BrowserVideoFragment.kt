/*
 * Shows a decrypted video as a still preview. The layout starts with the play icon hidden and the
 * loading view visible. Once onFileDecrypted gets the file, Glide draws a bitmap of it into
 * mediaView and the two indicators swap. Live photo playback and preloading do nothing here beyond
 * a log line.
 */
package com.oplus.encryption.main.browse.gallery.fragment

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import taldelia.panel.ViewClickHandler
import com.bumptech.glide.Glide
import com.garberex.appcompat.progressbar.COUILoadingView
import com.oplus.encryption.common.DrawableRes
import com.oplus.encryption.common.EncryptionLog
import com.oplus.encryption.R
import java.io.File

class BrowserVideoFragment : BaseBrowserPhotoFragment() {

    private var mediaView: ImageView? = null
    private var playIcon: ImageView? = null
    private var loadingView: COUILoadingView? = null

    override val layoutResId: Int = R.layout.single_photo_fragment_video

    override fun releaseResources() {
        EncryptionLog.debug("BrowserVideoFragment", "[onClear")
        listener = null
    }

    override fun playOLive() {}

    override fun preload() {
        EncryptionLog.debug("BrowserVideoFragment", "[resetToNormal")
    }

    override fun initViews(rootView: View) {
        playIcon = rootView.findViewById<ImageView>(R.id.video_play_icon)?.apply {
            visibility = View.GONE
        }
        // The handler is built with this fragment and the constant 3, and it is attached even
        // while the icon is still hidden.
        playIcon?.setOnClickListener(ViewClickHandler(3, this))
        mediaView = rootView.findViewById(R.id.media_view)
        loadingView = rootView.findViewById<COUILoadingView>(R.id.loading_view)?.apply {
            visibility = View.VISIBLE
        }
    }

    override fun onFileDecrypted(file: File?) {
        mediaView?.run {
            // Decoding at most 512 by 768 into a software bitmap keeps the preview small, and the
            // placeholder shows until the load finishes.
            Glide.with(this@BrowserVideoFragment)
                .asBitmap()
                .load(file)
                .centerInside()
                .disallowHardwareConfig()
                .dontAnimate()
                .override(512, 768)
                .placeholder(DrawableRes.single_photo_glide_hold_view)
                .into(this)
        }
        // The indicators switch as soon as the load is requested, not when Glide finishes drawing.
        playIcon?.visibility = View.VISIBLE
        loadingView?.visibility = View.GONE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mediaView?.run {
            setupClickListener(this)
        }
    }

    companion object
}
