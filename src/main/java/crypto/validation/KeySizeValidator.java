/*
 * Validation only throws, so a normal return means the size passed and callers need no result
 * check.
 */
package crypto.validation;

import java.security.InvalidAlgorithmParameterException;

/**
 * Accepts AES key sizes of 16 and 32 bytes only.
 */
public final class KeySizeValidator {
    private KeySizeValidator() {
    }

    public static void validate(int sizeInBytes) throws InvalidAlgorithmParameterException {
        // The 24-byte AES size is rejected as well, and so are zero and negative sizes.
        if (sizeInBytes != 16 && sizeInBytes != 32) {
            throw new InvalidAlgorithmParameterException("invalid key size " + sizeInBytes + "; only 16 and 32 bytes are supported");
        }
    }
}
