package com.heytap.cloudkit.libpay.upgrade.http.response;

import androidx.annotation.Keep;

/**
 * The space products recommended first in the purchase panel.
 */
@Keep
public class RecommendedSpaceProductResponse extends SpaceProductBaseInfo {
}
