/*
 * Hands OliveView a fixed image view and video view, typed as OliveImage and OliveVideo; as a data
 * class, equality compares the context and both views.
 */
package com.oplus.gallery.olivesdk.view

import android.content.Context
import com.oplus.encryption.main.browse.gallery.view.SubsamplingScaleImageView

data class DefaultOliveViewProvider(
    val context: Context,
    val oliveImage: SubsamplingScaleImageView,
    val oliveVideo: SurfaceOliveVideoView
) : OliveViewProvider {

    override val image: OliveImage
        get() = oliveImage

    override val video: OliveVideo
        get() = oliveVideo
}
