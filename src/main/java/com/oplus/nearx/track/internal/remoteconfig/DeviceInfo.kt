/*
 * Holds four device and client identifiers; @Keep stops shrinkers removing or renaming the class.
 */
package com.oplus.nearx.track.internal.remoteconfig

import androidx.annotation.Keep

@Keep
internal data class DeviceInfo(
    val imei: String,
    val duid: String,
    val ouid: String,
    val customClientId: String
) {
    companion object {}
}
