// Stand-in for the track SDK's brand constants: brand names as the tree spells them elsewhere, the ROM version keys the
// cloud kit reads (CloudDeviceInfoUtil); device id, OS display and feature keys are not known here and stay empty.
package com.oplus.nearx.track.internal.common

object BrandConstants {
    const val OPPO = "OPPO"
    const val REALME = "realme"
    const val ONEPLUS = "OnePlus"
    const val BRAND_PRIMARY = "oppo"
    const val BRAND_SECONDARY = "realme"
    const val BRAND_ONEPLUS = "oneplus"
    const val FEATURE_ONEPLUS = ""
    const val deviceIdKeyPrimary = ""
    const val deviceIdKeySecondary = ""
    const val deviceIdKeyTertiary = ""
    const val deviceIdKeyFallback = ""
    const val romVersionKeyPrimary = "ro.build.version.oplusrom"
    const val romVersionKeyFallback = "ro.build.version.ota"
    const val osDisplayKeyPrimary = ""
    const val osDisplayKeyFallback = ""
}
