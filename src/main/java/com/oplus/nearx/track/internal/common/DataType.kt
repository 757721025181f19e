package com.oplus.nearx.track.internal.common

/** Business or technical data; rows from before data_type existed read as BIZ (column default 0). */
enum class DataType(private val value: Int) {
    BIZ(0),
    TECH(1);

    fun value(): Int = value
}
