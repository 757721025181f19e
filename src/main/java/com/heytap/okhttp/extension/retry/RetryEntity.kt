/*
 * Holds one cloud-config retry rule, a URL and a retry count both stored as nullable strings, with
 * value equality over those two fields.
 */
package com.heytap.okhttp.extension.retry

import annotations.Keep

@Keep
class RetryEntity {

    /**
     * The FieldIndex numbers give each field's position for the cloud config mapping.
     */
    @com.heytap.nearx.cloudconfig.anotation.FieldIndex(index = 1)
    private val retryUrl: String? = ""

    @com.heytap.nearx.cloudconfig.anotation.FieldIndex(index = 2)
    private val retryCount: String? = ""

    /**
     * 获取重试次数
     */
    fun getRetryCount(): String? = retryCount

    /**
     * 获取需要重试的url
     */
    fun getRetryUrl(): String? = retryUrl

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RetryEntity) return false

        if (retryUrl != other.retryUrl) return false
        if (retryCount != other.retryCount) return false

        return true
    }

    override fun hashCode(): Int {
        // Null fields hash as 0, so two entries with both fields null are equal and hash alike.
        var result = retryUrl?.hashCode() ?: 0
        result = 31 * result + (retryCount?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return StringBuilder("RetryEntity(retryUrl=")
            .append(retryUrl)
            .append(", retryCount=")
            .append(retryCount)
            .append(")")
            .toString()
    }
}
