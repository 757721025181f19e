package app

/**
 * Signing helpers of the key check.
 */
object SignUtils {
    /**
     * The signed text of a key: the key followed by the app's signing-certificate digest.
     */
    @JvmStatic
    fun combine(key: String?, signature: String): String = (key ?: "") + signature
}
