/*
 * Runnable that uploads one trace segment through the uploader, passing a new empty list.
 */
package com.heytap.trace

internal class UploadTask(private val uploader: TraceUploader,
                 private val traceSegment: TraceSegment): Runnable {
    override fun run() {
        uploader.upload(traceSegment,ArrayList())
    }


}
