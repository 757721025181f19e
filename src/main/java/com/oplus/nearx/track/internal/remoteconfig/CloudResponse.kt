/*
 * Describes one HTTP exchange's outcome: status, message, body size, timings, cache use, content
 * type, retries, success.
 */
package com.oplus.nearx.track.internal.remoteconfig

interface CloudResponse {

    val statusCode: Int

    val message: String

    val bodyLength: Long

    val sentTime: Long

    val receivedTime: Long

    val isCacheHit: Boolean

    val cacheAge: Long

    val contentType: String

    val retryCount: Int

    val isSuccessful: Boolean

}
