/*
 * Mutable holder for one folder group built by FolderBuilder: its cover item, count, type, display
 * name and key. The non-null getters substitute defaults for unset fields: empty strings for key,
 * name and type, 3 for encryption type, and -1 for size.
 */
package com.oplus.encryption.common.repository

class FolderInfo{
    var cover: MediaItemInfo? = null
    var items: List<MediaItemInfo>? = null
    var count: Int = 0;

    /**
     * 标识该 folder 属于哪种类型分组（all / photos / videos）。
     */
    @JvmField
    var type: String? = null

    @JvmField
    var name: String? = null
    var dateModified: Long? = null
    @JvmField
    var size: Long? = null
    var source: String? = null
    @JvmField
    var encryptionType: Int? = null
    /**
     * 用于标识该文件夹的键，与条目的 bucketId 比较以确定封面。
     */
    @JvmField
    var key: String? = null

    fun getKey(): String {
        return key ?: ""
    }

    fun getName(): String {
        return name ?: ""
    }

    fun getEncryptionType(): Int {
        return encryptionType ?: 3
    }

    fun getType(): String {
        return type ?: ""
    }

    fun getSize(): Long {
        return size ?: -1
    }


}
