package token

/**
 * Receives the account token the cloud kit asked for.
 */
interface TokenResultCallback {
    fun onTokenResult(result: TokenResult)
}
