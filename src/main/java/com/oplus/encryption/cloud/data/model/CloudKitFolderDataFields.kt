/*
 * Mutable folder record; each field defaults to null or zero, so an empty instance can be built.
 */
package com.oplus.encryption.cloud.data.model

data class CloudKitFolderDataFields(
    var createFrom: String? = null,
    var createTime: Long = 0,
    var folderName: String? = null,
    var folderPath: String? = null,
    var folderType: Int = 0,
    var modifyTime: Long = 0,
    var temp: String? = null,
    var folderCoverPath: String? = null,
)
