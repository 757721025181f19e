// Stand-in for the track SDK's upload manager interface: the flush entries TrackUploadManager serves.
package com.oplus.nearx.track.internal.upload

import com.oplus.nearx.track.internal.record.TrackBean

interface UploadManager {
    fun flush(uploadType: Int, dataType: Int)
    fun flushAll()
    fun flushUnsent()
    fun flushCache()
    fun uploadWithTrackBean(trackBean: TrackBean)
    fun flushWithTrackBean(trackBean: TrackBean)
    fun flushChecked(count: Int, uploadType: Int, dataType: Int)
}
