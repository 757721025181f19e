/*
 * Extends the cursor-loaded media file with a capture time and a display kind for MediaMetadata.
 * Queries must use EXTENDED_PROJECTION, because loading fails when the DATE_TAKEN or DURATION
 * column is absent.
 */
package com.oplus.encryption.common.repository

import android.database.Cursor
import android.provider.MediaStore

class MediaDetailInfo : MediaFileInfo(), MediaMetadata {
    companion object {
        val EXTENDED_PROJECTION = PROJECTION + listOf(
            MediaStore.MediaColumns.DATE_TAKEN,
            MediaStore.Video.VideoColumns.DURATION
        )
    }

    var dateTaken: Long = -1L

    @JvmField
    var kind: Int = 0

    override fun getKind(): Int {
        return kind
    }

    override fun getTimestamp(): Long {
        // Falls back to dateModified when dateTaken is 0 or negative.
        return if (dateTaken <= 0L) dateModified else dateTaken
    }

    override fun loadFromCursor(cur: Cursor, folderId: String): Boolean {
        // The base load always stores folder id "all", whatever argument is passed in.
        super.loadFromCursor(cur, "all")

        var index = cur.getColumnIndex(MediaStore.MediaColumns.DATE_TAKEN)
        if (index < 0) return false
        dateTaken = cur.getLong(index)

        index = cur.getColumnIndex(MediaStore.Video.VideoColumns.DURATION)
        if (index >= 0) {
            cur.getLong(index)

            // 判断当前文件的媒体类型
            if (encryptionType == 4) {
                return false
            } else if (encryptionType == 1) {
                kind = 1
            } else if (mimeType?.endsWith("gif") == true) {
                kind = 2
            } else {
                kind = 0
            }
            return true
        }

        return false
    }
}
