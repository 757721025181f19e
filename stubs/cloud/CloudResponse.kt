// Stand-in for the track SDK's network response: status, message, headers and body of one request.
package cloud

class CloudResponse(
    val statusCode: Int,
    val message: String,
    val headers: MutableMap<String, String>,
    val body: ByteArray,
    val bodySize: Long,
    val extra: Map<String, Any>?
) {
    val code: Int get() = statusCode

    val isSuccessful: Boolean get() = statusCode in 200..299
}
