/*
 * Media item record with nullable fields, mostly exposed as JVM fields, whose final getters turn
 * unset values into defaults: encryption type 4, size 0, position -1, date modified 0, and empty
 * strings for name, path and title. Subclasses cannot change those getters but may override
 * getDuration, which returns 0 here.
 */
package com.oplus.encryption.common.repository

open class MediaItemInfo : BaseFileInfo() {

    @JvmField
    var path: String? = null
    @JvmField
    var name: String? = null
    @JvmField
    var title: String? = null
    var parentFolder: String? = null
    @JvmField
    var encryptionType: Int? = null
    @JvmField
    var size: Long? = null
    @JvmField
    var mimeType: String? = null
    @JvmField
    var position: Int? = null
    /**
     * FolderBuilder compares bucketId with a folder key to choose a cover.
     */
    var bucketId: String? = null
    var ownerPackage: String? = null
    var volumeName: String? = null
    var width: Int? = null
    var height: Int? = null
    var album: String? = null
    @JvmField
    var dateModified: Long? = null
    var dateTaken: Long? = null
    var durationMs: Long? = null
    var thumbnailPath: String? = null
    var checksum: String? = null

    final override fun getEncryptionType(): Int {
        return encryptionType ?: 4
    }

    final override fun getMimeType(): String? {
        return mimeType
    }

    final override fun getName(): String {
        return name ?: ""
    }

    final override fun getPath(): String {
        return path ?: ""
    }

    final override fun getSize(): Long {
        return size ?: 0
    }

    open fun getDuration(): Long {
        return 0L
    }

    fun getPosition(): Int {
        return position ?: -1
    }

    fun getDateModified(): Long {
        return dateModified ?: 0
    }

    fun getTitle(): String {
        return title ?: ""
    }
}
