/*
 * Watches MediaPlayer info events and sets the player's rendering flag once the first video frame
 * renders.
 */
package com.oplus.gallery.olivesdk.player

import android.media.MediaPlayer

class InfoListener(private val player: OlivePlayer) : MediaPlayer.OnInfoListener {
    override fun onInfo(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        when (what) {
            MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START -> {
                // 当MediaPlayer开始渲染首帧时，标记为正在渲染
                player.isRendering = true
            }
        }
        // Other info codes are ignored but still reported as handled.
        return true
    }
}
