package token

import java.util.concurrent.CompletableFuture

/**
 * Completes a future with the token, for callers that wait for it.
 */
class TokenCallback(private val future: CompletableFuture<TokenResult>) : TokenResultCallback {
    override fun onTokenResult(result: TokenResult) {
        future.complete(result)
    }
}
