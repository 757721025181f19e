/*
 * Connects the player to the view's surface. On creation it hands the player the surface and
 * centers the view in a FrameLayout parent. On destruction it detaches the player.
 */
package com.oplus.gallery.olivesdk.view

import android.view.Gravity
import android.view.SurfaceHolder
import android.widget.FrameLayout
import com.oplus.gallery.olivesdk.util.GLog

class OliveSurfaceCallback(
    val surfaceView: SurfaceOliveVideoView
) : SurfaceHolder.Callback {
    override fun surfaceCreated(holder: SurfaceHolder) {
        // obtainSurface yields null while the holder's surface is not valid.
        surfaceView.player?.setSurface(SurfaceOliveVideoView.obtainSurface(surfaceView))
        (surfaceView.layoutParams as? FrameLayout.LayoutParams)?.apply {
            gravity = Gravity.CENTER
            // Reassigning layoutParams requests a layout so the new gravity applies.
            surfaceView.layoutParams = this
        }
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        GLog.i("SurfaceOliveVideoView", "format: $format, width: $width, height: $height", null)
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        surfaceView.player?.setSurface(null)
    }
}
