/*
 * Gathers one trace's method logs: each add stamps a caller-supplied map with span ids, timings
 * and version data and appends it to list, and toString turns the chain into JSON via AcJsonUtils.
 * Span numbering state lives in the transient fields.
 */
package com.platform.usercenter.account.ams.trace

import android.content.Context
import androidx.annotation.Keep
import com.platform.usercenter.common.util.AcAppHelper
import com.platform.usercenter.common.util.AcEnvUtil
import com.platform.usercenter.common.util.AcJsonUtils

/**
 * curLogId: maintained automatically,  auto + 1 when call add().
 * logParentId: can be get by getLogParentId().
 */
@Keep
class Chain (
    val traceId: String,
    val businessId: String,
    @Transient val logParentId: String = "0"
) {
    private companion object {
        private const val RESULT_SUCCESS = "SUCCESS"

        private const val RESULT_FAIL = "FAIL"

        private const val TERMINAL_SDK = "ACCOUNT_SDK"
    }

    private val terminal = TERMINAL_SDK

    val timestamp = System.currentTimeMillis()

    val list = ArrayList<Map<String, Any>>()

    @Transient
    var curLogId = 0

    @Transient
    var curLogSpanId = ""

    fun add(context: Context, map: MutableMap<String, Any>,
            methodStartTime: Long, methodEndTime: Long,
            methodId: String, eventId: String?, methodParam: String?, methodResult: String?, isSuccess: Boolean? = null) {
        // Span ids count from 1 under the parent: with logParentId "0" calls give "1", "2"; with
        // "3" the first gives "3.1".
        curLogId++
        curLogSpanId = if (logParentId == "0") "${curLogId}" else "${logParentId}.${curLogId}"
        // These keys are written after the caller's entries, so they overwrite any the caller set.
        map["logSpanId"] = curLogSpanId
        map["logParentId"] = logParentId
        map["startMillis"] = "${methodStartTime}"
        map["endMillis"] = "${methodEndTime}"
        map["methodId"] = methodId
        eventId?.apply { map["eventId"] = this }
        methodParam?.apply { map["requestBody"] = this }
        methodResult?.apply { map["responseBody"] = this }
        map["appVersion"] = AcEnvUtil.getPkgVersion(context)
        map["sdkVersion"] = AcAppHelper.getSdkVersionName()
        isSuccess?.apply { map["_result"] = if (this) RESULT_SUCCESS else RESULT_FAIL }
        // The caller's map itself is stored and mutated, not a copy.
        list.add(map)
    }

    override fun toString(): String = AcJsonUtils.toJson(this)
}
