/*
 * Holds a traced method's name and its string attachments; adding an existing key overwrites the
 * earlier value.
 */
package com.heytap.trace

class TraceSegment {

    var methodName: String = ""
        private set

    val attachments = HashMap<String, String>()

    fun setMethodName(name: String) {
        methodName = name
    }

    fun addAttachment(key: String, value: String) {
        attachments[key] = value
    }
}
