package com.heytap.cloudkit.libpay.upgrade.http.response;

import androidx.annotation.Keep;

/**
 * Answer of the old upgrade activity request; nothing reads its fields.
 */
@Keep
public class CloudGetUpgradeResponse {
}
