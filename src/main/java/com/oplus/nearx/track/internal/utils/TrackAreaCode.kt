package com.oplus.nearx.track.internal.utils

/** The server area the track SDK reports to. */
enum class TrackAreaCode(val value: String) {
    CN("CN"),
    SA("SA"),
    RU("RU"),
    US("US"),
    EU("EU"),
    SEA("SEA")
}
