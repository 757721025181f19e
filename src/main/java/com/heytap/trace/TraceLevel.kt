/*
 * Two trace levels, DEFAULT and NONE, with no data of their own.
 */
package com.heytap.trace

enum class TraceLevel {
    DEFAULT,
    NONE
}
