package com.oplus.nearx.track.internal.record

/**
 * Counts the events written to and uploaded from the event tables, per data type and upload type.
 */
interface RecordCountHandler {
    fun insertRecordCount(dataType: Int, uploadType: Int, insertSize: Int, appId: Long): Int

    fun uploadRecordCount(dataType: Int, uploadType: Int, appId: Long)
}
