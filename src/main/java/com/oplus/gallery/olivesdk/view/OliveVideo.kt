package com.oplus.gallery.olivesdk.view

import com.oplus.gallery.olivesdk.player.OlivePlayer

/**
 * The video side of a live photo, drawn by the player it holds.
 */
interface OliveVideo : OliveImage {
    var player: OlivePlayer?

    fun isPlaying(): Boolean

    val isPrepared: Boolean
        get() = player?.prepared == true
}
