/*
 * Holds whether more files remain to recover together with the CloudKit error, with value equality
 * on both fields.
 */
package com.oplus.encryption.cloud.cloudkit

import com.heytap.cloudkit.libcommon.netrequest.error.CloudKitError

/**
 * 恢复文件结果
 *
 * @property hasMore 是否还有更多文件
 * @property cloudKitError CloudKit 错误信息
 */
class RecoveryFileResult(
    val hasMore: Boolean,
    val cloudKitError: CloudKitError
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is RecoveryFileResult) {
            return false
        }
        return cloudKitError == other.cloudKitError && hasMore == other.hasMore
    }

    /**
     * Multiplies the error's hash by 31 and adds hasMore's hash, matching equals, which compares
     * the same two fields.
     */
    override fun hashCode(): Int = cloudKitError.hashCode() * 31 + hasMore.hashCode()

    override fun toString(): String =
        "RecoveryFileResult(cloudKitError=$cloudKitError, hasMore=$hasMore)"
}
