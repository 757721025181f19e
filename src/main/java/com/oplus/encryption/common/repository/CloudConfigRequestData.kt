/*
 * Gson-serialized request payload carrying two sync switches and the remaining local storage
 * space.
 */
package com.oplus.encryption.common.repository

import com.google.gson.annotations.SerializedName

data class CloudConfigRequestData (
    @SerializedName("swAutoSync") val swAutoSync: Boolean,
    @SerializedName("swMobileDataAllow") val swMobileDataAllow: Boolean,
    @SerializedName("localRemainStorageSpace") val localRemainStorageSpace: Long
)
