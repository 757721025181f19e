/*
 * Time and kind accessors; MediaDetailInfo implements both from cursor data.
 */
package com.oplus.encryption.common.repository

interface MediaMetadata {
    fun getTimestamp(): Long
    fun getKind(): Int
}
