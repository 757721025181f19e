package com.oplus.nearx.track.internal.utils

/**
 * The statistics server area an event is reported to.
 */
enum class TrackAreaCode(val value: String) {
    CN("CN"), SA("SA"), RU("RU"), US("US"), EU("EU"), SEA("SEA")
}
