/*
 * Holds trace settings: an enable flag, a config id and config code.
 */
package com.heytap.trace

data class AppTraceConfig(
        var enableTrace: Boolean = true,
        val traceConfigId: Long = 0,
        var traceConfigCode: String = "AppTrace"
)
