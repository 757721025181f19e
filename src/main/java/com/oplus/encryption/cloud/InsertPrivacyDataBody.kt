/*
 * Updates privacy records 3 and then 4 through CommonUtils.
 */
package com.oplus.encryption.cloud

import app.support.CommonUtils

internal fun insertPrivacyDataBody() {
    CommonUtils.updatePrivacyRecord(3)
    CommonUtils.updatePrivacyRecord(4)
}
