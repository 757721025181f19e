/*
 * Encrypt-mode cipher wrapper that draws a fresh random IV_SIZE-byte IV from SecureRandom for each
 * instance.
 */
package com.oplus.encryption.common.utils.crypto

import java.security.SecureRandom
import javax.crypto.Cipher

class EncryptCipherWrapper : AbsCipherWrapper(Cipher.ENCRYPT_MODE) {
    override val ivArray: ByteArray = ByteArray(IV_SIZE).also { iv ->
        SecureRandom().nextBytes(iv)
    }
}
