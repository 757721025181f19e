package com.heytap.cloudkit.libpay.upgrade.http.response;

import androidx.annotation.Keep;

/**
 * Answer of the old space package and pay page requests; nothing reads its fields.
 */
@Keep
public class CloudUpgradeSpaceResponse {
}
