/*
 * Config entity mapping sample ratio, update period and upload URL to field indexes 1 to 3.
 */
package com.heytap.okhttp.trace

import annotations.ConfigEntity
import com.heytap.nearx.cloudconfig.anotation.FieldIndex

@ConfigEntity
data class SampleRatioEntity(
    @FieldIndex(index = 1) val sampleRatio: Int = 0,
    @FieldIndex(index = 2) val updatePeriod: Int = 0,
    @FieldIndex(index = 3) val uploadUrl: String = ""
)
