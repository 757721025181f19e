/*
 * Mutable record of one file's metadata, holding paths, sizes, timestamps and string identifiers;
 * each field defaults to null or zero, so it can be built empty and filled later.
 */
package com.oplus.encryption.cloud.data.model

/**
 * As a data class, its equals, hashCode and copy cover every constructor field.
 */
data class CloudKitMetaDataFields(
    var originalPath: String? = null,
    var originalSize: Long = 0,
    var fileSize: Long = 0,
    var path: String? = null,
    var rootPath: String? = null,
    var displayName: String? = null,
    var type: Int = 0,
    var minorType: String? = null,
    var createTime: Long = 0,
    var updateTime: Long = 0,
    var uploadTime: Long = 0,
    var fileMD5: String? = null,
    var fileId: String? = null,
    var globalId: String? = null,
    var cshotId: String? = null,
    var routeSN: String? = null,
    var metaData: String? = null,
    var sort: String? = null,
    var temp: String? = null,
    var recyclerTime: Long = 0,
    var folderId: String? = null,
)
