package com.oplus.nearx.track.internal.common

enum class UploadType(private val value: Int) {
    REALTIME(0),
    TIMING(1),
    HASH(2);

    fun value(): Int = value
}
