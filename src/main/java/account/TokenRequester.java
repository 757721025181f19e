package account;

/**
 * Fetches a fresh account token and hands it to the callback.
 */
public interface TokenRequester {
    void requestToken(TokenCallback callback);
}
