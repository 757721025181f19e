// Stand-in for the track SDK's balance response: HTTP code, message and body of a balance upload.
package network

class NetworkResponse(val code: Int, val message: String, val data: ByteArray) {
    fun isSuccessful(): Boolean = code in 200..299
}
