package support;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

/**
 * The AES key and IV of the cloud kit's encrypted requests and answers. They are made once per
 * process; CloudEncryptInterceptor sends the key to the server RSA-encrypted (with a fresh IV per
 * request), and the server's answers come back encrypted with the key and IV.
 */
public final class AesConfig {
    public static final byte[] KEY = random(16);
    public static final byte[] IV = random(16);
    public static final Charset CHARSET = StandardCharsets.UTF_8;

    private AesConfig() {
    }

    private static byte[] random(int length) {
        byte[] bytes = new byte[length];
        new SecureRandom().nextBytes(bytes);
        return bytes;
    }
}
