/*
 * Image item model that adds a timestamp, a creation time and a rotation to MediaItemInfo. It
 * derives a kind from the encryption type and MIME type. When no positive timestamp is stored, it
 * falls back to the file's modified time. For kind 1 or 2, getImageTypeValue supplies a default
 * type when none is held, and writes that default to the database on an IO coroutine.
 */
package com.oplus.encryption.common.repository

import com.oplus.encryption.common.utils.getModifiedTime
import com.oplus.encryption.db.AppDataBase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class EncryptionImageInfo : MediaItemInfo(), MediaMetadata {
    var timestampMs: Long? = null
    var createdTime: Long? = null
    var rotation: Int? = null

    private var imageTypeValue: Int? = null

    /**
     * The encryption type is checked first, so an item with encryptionType 1 and MIME "image/gif"
     * returns 1. Other gifs return 2, and everything else returns 0.
     */
    override fun getKind(): Int {
        return when {
            encryptionType == 1 -> {
                1
            }
            mimeType?.endsWith("gif") == true -> {
                2
            }
            else -> {
                0
            }
        }
    }

    /**
     * A null, zero or negative timestampMs falls back to getModifiedTime(name, dateModified), with
     * a null dateModified passed as 0.
     */
    override fun getTimestamp(): Long {
        return timestampMs?.let {
            var time = it
            if (time <= 0L) {
                time = getModifiedTime(name, dateModified ?: 0L)
            }
            time
        } ?: getModifiedTime(name, dateModified ?: 0L)
    }

    override fun getDuration(): Long {
        return getTimestamp()
    }

    /**
     * For kind 1 or 2, both null and -1 read as 0, but only null triggers the in-memory set and
     * the database write. Other kinds return the held value, or -1 when it is null.
     */
    fun getImageTypeValue(): Int {
        return if ((getKind() == 1 || getKind() == 2)
            && (imageTypeValue == -1 || imageTypeValue == null)
        ) {
            // Only a missing value is defaulted and persisted
            if (imageTypeValue == null) {
                setImageTypeValue(0)
                CoroutineScope(Dispatchers.IO).launch {
                    AppDataBase.itemDao.updateImageType(0, name)
                }
            }
            0
        } else imageTypeValue ?: -1
    }

    /**
     * Null and -1 are ignored, so once a value is held it cannot be cleared through this setter.
     */
    fun setImageTypeValue(imageTypeValue: Int?) {
        if (imageTypeValue != null && imageTypeValue != -1) {
            this.imageTypeValue = imageTypeValue
        }
    }
}
