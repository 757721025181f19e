package com.oplus.encryption.cloud.cloudkit

import com.heytap.cloudkit.libcommon.netrequest.error.CloudKitError

/**
 * One page of metadata recovery: its error and whether more pages remain.
 */
data class RecoveryResult(val errorCode: CloudKitError, val hasMoreData: Boolean)
