package support;

import java.nio.charset.Charset;

/**
 * The request side's names for AesConfig's key, IV and charset.
 */
public final class EncryptConstants {
    public static final byte[] aesKey = AesConfig.KEY;
    public static final byte[] aesIv = AesConfig.IV;
    public static final Charset charset = AesConfig.CHARSET;

    private EncryptConstants() {
    }
}
