package account;

import java.util.concurrent.CompletableFuture;

/**
 * Completes the waiting future with the token a TokenRequester answers.
 */
public final class TokenCallback {
    private final CompletableFuture<TokenResult> future;

    public TokenCallback(CompletableFuture<TokenResult> future) {
        this.future = future;
    }

    public void onResult(TokenResult result) {
        future.complete(result);
    }
}
