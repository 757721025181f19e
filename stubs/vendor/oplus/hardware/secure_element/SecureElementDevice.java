// Stand-in for the secure-element chip behind the HAL: one AES key per process that wraps and unwraps callers' data.
package vendor.oplus.hardware.secure_element;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

/**
 * Registered under "vendor.oplus.hardware.secure_element.ISecureElement/default" as the HAL service is on a device
 * (under Robolectric through ShadowServiceManager.addBinderService). Encrypted data is a 16-byte IV followed by the
 * AES/CTR output.
 */
public final class SecureElementDevice extends ISecureElement.Stub {
    private static final int IV_SIZE = 16;
    private final SecretKey chipKey;

    public SecureElementDevice() {
        try {
            KeyGenerator generator = KeyGenerator.getInstance("AES");
            generator.init(128);
            chipKey = generator.generateKey();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public byte[] symmetric_crypto(byte[] data, byte[] pkg, int keyType, int op) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CTR/NoPadding");
            if (op == 1) {
                byte[] iv = new byte[IV_SIZE];
                new SecureRandom().nextBytes(iv);
                cipher.init(Cipher.ENCRYPT_MODE, chipKey, new IvParameterSpec(iv));
                byte[] body = cipher.doFinal(data);
                byte[] out = Arrays.copyOf(iv, IV_SIZE + body.length);
                System.arraycopy(body, 0, out, IV_SIZE, body.length);
                return out;
            }
            if (op == 2 && data.length >= IV_SIZE) {
                cipher.init(Cipher.DECRYPT_MODE, chipKey, new IvParameterSpec(Arrays.copyOf(data, IV_SIZE)));
                return cipher.doFinal(data, IV_SIZE, data.length - IV_SIZE);
            }
            return null;
        } catch (GeneralSecurityException e) {
            return null;
        }
    }

    @Override
    public int errorCode() {
        return 0;
    }
}
