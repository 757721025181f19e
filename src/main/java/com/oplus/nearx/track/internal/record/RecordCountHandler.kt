package com.oplus.nearx.track.internal.record

/**
 * Keeps the counts of recorded and uploaded events per app, data type and upload type.
 */
interface RecordCountHandler {
    fun insertRecordCount(dataType: Int, uploadType: Int, insertSize: Int, appId: Long): Int

    fun uploadRecordCount(dataType: Int, uploadType: Int, appId: Long)
}
