package com.oplus.gallery.olivesdk.view

/**
 * The states an OliveView moves through between showing its cover image and its video.
 */
enum class OliveState {
    COVER,
    COVER_TO_VIDEO,
    VIDEO,
    VIDEO_TO_COVER,
}
