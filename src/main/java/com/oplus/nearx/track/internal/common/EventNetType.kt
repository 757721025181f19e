/*
 * Network an event may upload on; value() gives its stored integer.
 */
package com.oplus.nearx.track.internal.common

enum class EventNetType(private val value: Int) {
    NET_TYPE_ALL_NET(0),
    NET_TYPE_WIFI(1);

    fun value(): Int = value
}
