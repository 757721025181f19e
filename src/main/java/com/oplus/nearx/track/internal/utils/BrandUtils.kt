/*
 * Maps the device brand to an integer code, computed once on first access from Build.BRAND, the
 * sub-brand system property and a package-manager feature flag.
 */
package com.oplus.nearx.track.internal.utils

import android.os.Build
import android.text.TextUtils

import com.oplus.nearx.track.internal.common.BrandConstants
import com.oplus.nearx.track.internal.common.content.ContextHolder

object BrandUtils {

    private val BRAND: String = Build.BRAND
    private val SUB_BRAND: String = SystemPropertyHelper.getOrEmpty("ro.product.brand.sub")

    val brand: Int by lazy {
        val subBrand = SUB_BRAND
        val isSubBrandEmpty = TextUtils.isEmpty(subBrand)
        // Checks run in order and the first match wins, with prefixes compared case-insensitively.
        // The secondary prefix on the sub-brand or brand gives 2; the next brand prefix or its
        // system feature gives 3; the primary prefix gives 1; anything else gives -1. For example,
        // a primary-prefixed device that reports that feature yields 3, not 1.
        when {
            (!isSubBrandEmpty && subBrand.startsWith(BrandConstants.BRAND_SECONDARY, true)) ||
                    (!TextUtils.isEmpty(BRAND) && BRAND.startsWith(BrandConstants.BRAND_SECONDARY, true)) -> 2
            (BRAND.isNotEmpty() && BRAND.startsWith(BrandConstants.BRAND_ONEPLUS, true)) ||
                    run {
                        // The feature lookup runs only when the brand prefix does not match; any
                        // error is logged and counts as no match.
                        try {
                            ContextHolder.getContext().packageManager.hasSystemFeature(BrandConstants.FEATURE_ONEPLUS)
                        } catch (e: Throwable) {
                            TrackUtils.logger.error("BrandUtils", "isBrandOneplus error = [${TrackUtils.getStackMessage(e)}]")
                            false
                        }
                    } -> 3
            (!TextUtils.isEmpty(BRAND) && BRAND.startsWith(BrandConstants.BRAND_PRIMARY, true)) -> 1
            else -> -1
        }
    }

}
