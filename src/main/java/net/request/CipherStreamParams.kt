/*
 * Checks the key size, key material length and segment size before storing a key size, throwing
 * InvalidAlgorithmParameterException on the first check that fails.
 */
package net.request

import crypto.registry.CryptoPrimitive
import crypto.validation.KeySizeValidator
import java.security.InvalidAlgorithmParameterException

class CipherStreamParams : CryptoPrimitive {
    @JvmField
    var keySize: Int = 0

    @Throws(InvalidAlgorithmParameterException::class)
    constructor(keySize: Int, ciphertextSegmentSize: Int, ikm: ByteArray) {
        // For example, keySize 32 needs at least 32 bytes of ikm, and keySize 8 still needs 16.
        if (ikm.size < 16 || ikm.size < keySize) {
            throw InvalidAlgorithmParameterException("ikm too short, must be >= " + Math.max(16, keySize))
        }
        KeySizeValidator.validate(keySize)
        // The segment must hold the key-size-dependent header plus the fixed overhead
        if (ciphertextSegmentSize <= keySize + 24) {
            // For example, keySize 16 needs a segment of at least 41.
            throw InvalidAlgorithmParameterException("ciphertextSegmentSize too small")
        }
        ikm.copyOf()
        this.keySize = keySize
    }

    /**
     * This constructor skips every check and leaves keySize at 0.
     */
    constructor()
}
