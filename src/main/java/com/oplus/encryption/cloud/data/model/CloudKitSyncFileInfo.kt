package com.oplus.encryption.cloud.data.model

import com.heytap.cloudkit.libsync.service.CloudIOFile

/**
 * 文件同步信息
 *
 * @property cloudIOFile 原始文件数据
 * @property encryptionSyncInfo 文件加解密数据
 */
data class CloudKitSyncFileInfo(
    val cloudIOFile: CloudIOFile,
    val encryptionSyncInfo: EncryptionSyncInfo
)
