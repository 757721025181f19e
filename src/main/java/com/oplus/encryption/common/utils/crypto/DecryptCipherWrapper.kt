/*
 * Decrypt-mode cipher wrapper using a caller-supplied IV, which decryptFile reads from the file's
 * first bytes.
 */
package com.oplus.encryption.common.utils.crypto

import javax.crypto.Cipher

class DecryptCipherWrapper(
    override val ivArray: ByteArray,
) : AbsCipherWrapper(Cipher.DECRYPT_MODE)
