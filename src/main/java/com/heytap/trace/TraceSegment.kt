package com.heytap.trace

class TraceSegment {

    val attachments = HashMap<String, String>()

    fun addAttachment(key: String, value: String) {
        attachments[key] = value
    }
}
