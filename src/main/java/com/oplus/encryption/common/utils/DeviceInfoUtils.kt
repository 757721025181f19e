/*
 * Reads the brand and sales-area system properties once, lazily, falling back to defaults when
 * they are unset; only the brand is exposed.
 */
package com.oplus.encryption.common.utils

import com.oplus.wrapper.os.SystemProperties

object DeviceInfoUtils {

    private val deviceBrand by lazy {
        SystemProperties.get("ro.oplus.image.system_ext.brand", "examplebrand")
    }

    internal fun getDeviceBrand(): String {
        return deviceBrand
    }

    private val salesArea by lazy {
        val salesArea = SystemProperties.get("ro.oplus.image.my_stock.type", "domestic_EXAMPLEBRAND")
        // Keeps only the text before the first underscore, so "domestic_EXAMPLEBRAND" becomes
        // "domestic".
        salesArea.substringBefore("_")
    }
}
