package account;

/**
 * An account token and the user id it belongs to.
 */
public final class TokenResult {
    public String token;
    public String uid;
}
