/*
 * Reads JSONObject fields, turning a missing or JSON-null field into 0L for longs and null for
 * strings.
 */
package com.oplus.nearx.track.internal.common

import org.json.JSONObject

class JsonValueReader(private val json: JSONObject) {

    fun isNull(name: String): Boolean = json.isNull(name)

    fun getLong(name: String): Long = if (json.isNull(name)) 0L else json.optLong(name)

    fun getString(name: String): String? = if (json.isNull(name)) null else json.optString(name)
}
