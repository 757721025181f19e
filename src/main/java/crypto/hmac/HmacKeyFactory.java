/*
 * Turns an HMAC key message into a CipherStreamParams that carries the key's tag size, combined
 * flags and raw key bytes. Only SHA-1, SHA-256 and SHA-512 hashes are accepted.
 */
package crypto.hmac;

import com.google.crypto.tink.proto.HashType;

import java.security.InvalidAlgorithmParameterException;
import java.security.NoSuchAlgorithmException;

import crypto.registry.KeyTypeManager;

import net.request.CipherStreamParams;

import u5.HmacKey;

public final class HmacKeyFactory extends KeyTypeManager.PrimitiveFactory {
    public HmacKeyFactory(Class clazz) {
        super(clazz);
    }

    @Override
    public final Object getPrimitive(Object keyProto) throws InvalidAlgorithmParameterException, NoSuchAlgorithmException {
        HmacKey hmacKey = (HmacKey) keyProto;
        byte[] keyValue = hmacKey.getKeyValue().toByteArray();
        HashType hashType = hmacKey.getParams().getHash();
        switch (hashType) {
            case SHA1:
            case SHA256:
            case SHA512: {
                int tagSize = hmacKey.getParams().getTagSize();
                int combinedFlags = hmacKey.getParams().getCombinedFlags();
                return new CipherStreamParams(tagSize, combinedFlags, keyValue);
            }
            // Every other hash type is rejected with a NoSuchAlgorithmException that names the
            // hash.
            default:
                throw new NoSuchAlgorithmException("hash unsupported for HMAC: " + hashType);
        }
    }
}
