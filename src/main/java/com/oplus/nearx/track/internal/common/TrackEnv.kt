package com.oplus.nearx.track.internal.common

/** Release builds hide stack traces in the track SDK's log; TEST shows them. */
enum class TrackEnv {
    RELEASE,
    TEST
}
