package com.oplus.gallery.olivesdk.player

import android.media.MediaPlayer
import android.view.Surface
import kotlinx.coroutines.CoroutineScope

/**
 * Plays the video part of a live photo through a MediaPlayer and reports to its listeners.
 */
class OlivePlayer(val scope: CoroutineScope) {
    val listeners = mutableListOf<PlayerListener>()

    /** Set once the MediaPlayer reports prepared; the owner clears it on release. */
    var prepared = false

    /** True from the first rendered frame until an error. */
    var isRendering = false

    val mediaPlayer = MediaPlayer()

    init {
        val preparedListener = PreparedListener(this)
        mediaPlayer.setOnPreparedListener {
            prepared = true
            preparedListener.onPrepared(it)
        }
        mediaPlayer.setOnCompletionListener(CompletionListener(this))
        mediaPlayer.setOnErrorListener(ErrorListener(this))
        mediaPlayer.setOnInfoListener(InfoListener(this))
    }

    fun isPlaying(): Boolean = prepared && mediaPlayer.isPlaying

    fun videoWidth(): Int = if (prepared) mediaPlayer.videoWidth else 0

    fun videoHeight(): Int = if (prepared) mediaPlayer.videoHeight else 0

    fun setSurface(surface: Surface?) {
        mediaPlayer.setSurface(surface)
    }
}
