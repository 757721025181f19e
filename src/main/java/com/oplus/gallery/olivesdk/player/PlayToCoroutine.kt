package com.oplus.gallery.olivesdk.player

import androidx.transition.y_2
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

internal suspend fun playToCoroutine(playTime: Long, sdkPlayerImpl: OLiveMediaPlayerImpl) {
    // 以当前协程的continuation调用挂起函数y_2.I
    suspendCoroutineUninterceptedOrReturn<Unit> { continuation -> y_2.I(playTime, continuation) }
    // This runs only after the suspended call resumes, and it leaves the player paused if it is
    // still playing.
    if (sdkPlayerImpl.mediaPlayer.isPlaying) {
        sdkPlayerImpl.mediaPlayer.pause()
    }
}
