/*
 * Waits playTime milliseconds, then pauses the MediaPlayer if it is still playing.
 */
package com.oplus.gallery.olivesdk.player

import kotlinx.coroutines.delay

internal suspend fun playToCoroutine(playTime: Long, sdkPlayerImpl: OlivePlayer) {
    // Cancelling the coroutine during the wait skips the pause.
    delay(playTime)
    if (sdkPlayerImpl.mediaPlayer.isPlaying) {
        sdkPlayerImpl.mediaPlayer.pause()
    }
}
