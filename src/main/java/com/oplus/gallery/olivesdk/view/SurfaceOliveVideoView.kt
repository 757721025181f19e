/*
 * Shows an OlivePlayer's video on a SurfaceView, fitting the video's aspect ratio within the size
 * the parent offers. OliveSurfaceCallback passes the surface from obtainSurface to the player.
 */
package com.oplus.gallery.olivesdk.view

import android.content.Context
import android.util.AttributeSet
import android.view.SurfaceView
import android.view.View
import com.oplus.gallery.olivesdk.player.OlivePlayer

class SurfaceOliveVideoView(context: Context, attrs: AttributeSet?) : SurfaceView(context, attrs), OliveVideo {

    override var player: OlivePlayer? = null
        set(value) {
            // Assigning the same player again changes nothing.
            if (value == field) return

            field = value
        }

    /**
     * Null while the holder's surface is not yet, or no longer, valid.
     */
    private val surface
        get() = holder.surface.takeIf {
            it.isValid
        }

    override fun isPlaying(): Boolean = player?.isPlaying() ?: false

    override fun getView(): View = this

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val videoWidth = player?.videoWidth() ?: 0
        val videoHeight = player?.videoHeight() ?: 0

        // Until the player reports a positive video size, the default SurfaceView measurement is
        // used.
        if (videoWidth > 0 && videoHeight > 0) {
            var mulSpecWidth = MeasureSpec.getSize(widthMeasureSpec)
            var mulSpecHeight = MeasureSpec.getSize(heightMeasureSpec)
            // Shrinks the dimension that is too large for the video's ratio. Example: a 1080x1080
            // spec with a 1920x1080 video gives 1.0 > 1.78, which is false, so the height becomes
            // 1080*1080/1920 = 607.
            if (1.0 * mulSpecWidth / mulSpecHeight > 1.0 * videoWidth / videoHeight) {
                mulSpecWidth = (1.0 * mulSpecHeight * videoWidth / videoHeight).toInt()
            } else {
                mulSpecHeight = (1.0 * mulSpecWidth * videoHeight / videoWidth).toInt()
            }
            setMeasuredDimension(
                MeasureSpec.makeMeasureSpec(
                    mulSpecWidth, MeasureSpec.EXACTLY
                ), MeasureSpec.makeMeasureSpec(
                    mulSpecHeight, MeasureSpec.EXACTLY
                )
            )
            return
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    companion object {
        /** see [OlivePlayer.setSurface] */
        fun obtainSurface(surfaceView: SurfaceOliveVideoView) = surfaceView.surface
    }
}
