/*
 * Switches an Olive view between its still image and its video, using a state machine over COVER,
 * COVER_TO_VIDEO, VIDEO and VIDEO_TO_COVER. Events arrive through dispatchEvent, either from
 * outside or from the animator listeners, and each registered transition runs one of showImage,
 * showVideo, showCover or fadeOutVideo. Both animators drive the image view's alpha, so each
 * helper strips the other animator's listeners and cancels it before acting. The views come from
 * the provider, and while it is null every view update does nothing.
 */
package com.oplus.gallery.olivesdk.view

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.PathInterpolator
import android.widget.FrameLayout
import com.oplus.gallery.olivesdk.util.GLog

internal class OliveView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    /**
     * Image and video are read through this on every access, so a replaced provider is used from
     * the next call, and updateState reapplies the current state to it.
     */
    var provider: OliveViewProvider? = null

    /**
     * Raises the image alpha from 0 to 1 over 180 ms; showCover attaches its listeners and starts
     * it, and showImage and fadeOutVideo cancel it.
     */
    private val coverFadeInAnimator: ValueAnimator =
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 180
            interpolator = PathInterpolator(0.33f, 0f, 0.67f, 1f)
            addUpdateListener {
                image?.view?.alpha = it.animatedValue as Float
            }
        }

    // A single Runnable instance, so removeCallbacks removes what post queued
    private val showCoverAction = Runnable {
        showCover()
    }

    /**
     * Lowers the image alpha from 1 to 0 over 180 ms; fadeOutVideo starts it, and showVideo and
     * showCover cancel it.
     */
    private val coverFadeOutAnimator: ValueAnimator =
        ValueAnimator.ofFloat(1f, 0f).apply {
            duration = 180
            interpolator = PathInterpolator(0.33f, 0f, 0.67f, 1f)
            addUpdateListener {
                image?.view?.alpha = it.animatedValue as Float
            }
        }

    /**
     * Starts in COVER; the init block registers eleven transitions, each pairing two states with
     * an event and the action to run.
     */
    private val stateMachine = OliveStateMachine(OliveState.COVER)

    init {
        stateMachine.addTransition(
            StateProcess(
                OliveState.COVER,
                OliveState.COVER_TO_VIDEO,
                Event.COVER_DISAPPEAR_START
            ) {
                GLog.log { "handle: 调用封面到视频过渡" }
                showCover()
            }
        )
        stateMachine.addTransition(
            StateProcess(
                OliveState.VIDEO_TO_COVER,
                OliveState.COVER_TO_VIDEO,
                Event.COVER_DISAPPEAR_START
            ) {
                GLog.log { "handle: 调用封面到视频过渡VIDEO_TO_COVER->COVER_TO_VIDEO" }
                showCover()
            }
        )
        stateMachine.addTransition(
            StateProcess(
                OliveState.COVER_TO_VIDEO,
                OliveState.VIDEO,
                Event.COVER_DISAPPEAR_END
            ) {
                GLog.log { "handle: 调用视频显示" }
                showVideo()
            }
        )
        stateMachine.addTransition(
            StateProcess(
                OliveState.VIDEO,
                OliveState.VIDEO_TO_COVER,
                Event.VIDEO_DISAPPEAR_START
            ) {
                GLog.log { "handle: 处理视频到封面过渡" }
                fadeOutVideo()
            }
        )
        stateMachine.addTransition(
            StateProcess(
                OliveState.COVER_TO_VIDEO,
                OliveState.VIDEO_TO_COVER,
                Event.VIDEO_DISAPPEAR_START
            ) {
                GLog.log { "handle: 处理视频到封面过渡COVER_TO_VIDEO->VIDEO_TO_COVER" }
                fadeOutVideo()
            }
        )
        stateMachine.addTransition(
            StateProcess(
                OliveState.VIDEO_TO_COVER,
                OliveState.COVER,
                Event.VIDEO_DISAPPEAR_END
            ) {
                GLog.log { "handle: 调用图片显示" }
                showImage()
            }
        )
        // DIRECT events bypass both animators, so the switch to the video or the image happens at
        // once.
        stateMachine.addTransition(
            StateProcess(
                OliveState.COVER,
                OliveState.VIDEO,
                Event.COVER_DISAPPEAR_DIRECT
            ) {
                GLog.log { "handle: 调用封面隐藏视频显示COVER->VIDEO" }
                showVideo()
            }
        )
        stateMachine.addTransition(
            StateProcess(
                OliveState.VIDEO_TO_COVER,
                OliveState.VIDEO,
                Event.COVER_DISAPPEAR_DIRECT
            ) {
                GLog.log { "handle: 调用封面隐藏视频显示VIDEO_TO_COVER->VIDEO" }
                showVideo()
            }
        )
        stateMachine.addTransition(
            StateProcess(
                OliveState.VIDEO,
                OliveState.COVER,
                Event.VIDEO_DISAPPEAR_DIRECT
            ) {
                GLog.log { "handle: 调用封面显示视频消失VIDEO->COVER" }
                showImage()
            }
        )
        stateMachine.addTransition(
            StateProcess(
                OliveState.COVER_TO_VIDEO,
                OliveState.COVER,
                Event.VIDEO_DISAPPEAR_DIRECT
            ) {
                GLog.log { "handle: 调用封面显示视频消失COVER_TO_VIDEO->COVER" }
                showImage()
            }
        )
        // Lets a VIDEO_DISAPPEAR_DIRECT that arrives while already in COVER still reset the views
        // through showImage.
        stateMachine.addTransition(
            StateProcess(
                OliveState.COVER,
                OliveState.COVER,
                Event.VIDEO_DISAPPEAR_DIRECT
            ) {
                GLog.log { "handle: 调用封面显示视频消失COVER->COVER" }
                showImage()
            }
        )
    }

    val image: OliveImage? get() = provider?.image

    val video: OliveVideo? get() = provider?.video

    companion object {

        /**
         * Removes the listeners before cancelling because Animator.cancel also calls
         * onAnimationEnd, which would otherwise dispatch a stale COVER_DISAPPEAR_END; it also
         * drops any pending showCover retry.
         */
        fun OliveView.showImage() {
            removeCallbacks(showCoverAction)
            coverFadeInAnimator.removeAllListeners()
            coverFadeInAnimator.cancel()
            image?.view?.visibility = View.VISIBLE
            image?.view?.alpha = 1f
            video?.view?.alpha = 0f
        }

        fun OliveView.showVideo() {
            // Without a prepared video, both views are left exactly as they were.
            if (video?.isPrepared != true) {
                GLog.d("OliveView", "video not prepared", null)
                return
            }
            // Cancelling the fade-out with no listeners attached keeps VideoDisappearEndListener
            // from dispatching VIDEO_DISAPPEAR_END.
            coverFadeOutAnimator.removeAllListeners()
            coverFadeOutAnimator.cancel()
            image?.view?.visibility = View.INVISIBLE
            video?.view?.alpha = 1f
        }

        fun OliveView.fadeOutVideo() {
            // Drops a pending cover retry and cancels the fade-in silently, so no late
            // COVER_DISAPPEAR_END can follow.
            removeCallbacks(showCoverAction)
            // 移除动画监听
            coverFadeInAnimator.removeAllListeners()

            // 取消动画
            coverFadeInAnimator.cancel()

            // Clears the listeners left from an earlier run so each start carries one fresh pair;
            // the end listener later dispatches VIDEO_DISAPPEAR_END to finish in COVER.
            coverFadeOutAnimator.removeAllListeners()
            coverFadeOutAnimator.addListener(VideoRevealStartListener(view = this))
            coverFadeOutAnimator.addListener(VideoDisappearEndListener(view = this))

            coverFadeOutAnimator.start()
        }

        fun OliveView.showCover() {
            // With a prepared video, the fade-out is stopped silently and the fade-in starts; its
            // start listener shows both views and its end listener dispatches COVER_DISAPPEAR_END.
            if (video?.isPrepared == true) {
                // 移除动画监听
                coverFadeOutAnimator.removeAllListeners()
                // 取消动画
                coverFadeOutAnimator.cancel()
                coverFadeInAnimator.removeAllListeners()

                coverFadeInAnimator.addListener(CoverFadeInStartListener(view = this))
                coverFadeInAnimator.addListener(CoverDisappearEndListener(view = this))
                coverFadeInAnimator.start()
                return
            }
            // Otherwise the shared showCoverAction keeps reposting until the video is prepared or
            // showImage or fadeOutVideo removes it.
            GLog.d("OliveView", "video not prepared", null)
            // Try again on a later frame
            post(showCoverAction)
        }
    }

    fun dispatchEvent(event: Event) {
        // The animator listeners call this as well, so transitions also run from animation
        // callbacks.
        stateMachine.onEvent(event)
    }

    /**
     * Brings the image and video views in line with the current state, e.g. after the provider
     * changed.
     */
    fun updateState() {
        // Every state other than VIDEO, including both transition states, maps to showImage; in
        // VIDEO, an unprepared video leaves the views unchanged.
        if (stateMachine.state == OliveState.VIDEO) showVideo() else showImage()
    }
}
