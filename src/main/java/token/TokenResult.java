package token;

/**
 * The account token handed to the cloud kit: whether it was got, the token and the user id.
 */
public class TokenResult {
    public boolean success;
    public String token;
    public String uid;

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserId(String uid) {
        this.uid = uid;
    }
}
