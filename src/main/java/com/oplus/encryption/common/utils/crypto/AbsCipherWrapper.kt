/*
 * Builds an AES/CTR cipher on first use; subclasses supply the IV and the cipher mode. The key
 * comes from SecretKeyManager, which is initialized under its own lock only when its backup flag
 * is off, and the flag is checked again afterwards. With no key the result is null.
 */
package com.oplus.encryption.common.utils.crypto

import com.oplus.encryption.common.EncryptionLog
import com.oplus.encryption.common.utils.AppBackgroundState
import com.oplus.encryption.common.utils.crypto.secretkey.SecretKeyManager
import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec

abstract class AbsCipherWrapper(cipherMode: Int) {
    /**
     * Read only when the lazy cipher is first built.
     */
    abstract val ivArray: ByteArray

    val cipher: Lazy<Cipher?> = lazy {
        val secretKeyLocal: SecretKey? = if (SecretKeyManager.backupInUse) {
            SecretKeyManager.secretKey
        } else {
            synchronized(SecretKeyManager) {
                // -1: the key manager has not been initialized yet
                if (SecretKeyManager.initState == -1) {
                    SecretKeyManager.init(AppBackgroundState.getContext())
                }

                // Init may leave the flag off, so it is checked again here.
                if (SecretKeyManager.backupInUse) {
                    SecretKeyManager.secretKey
                } else {
                    EncryptionLog.warn("SecretKeyManager", "[secretKey] initStatus not STATUS_INITED, secretKey return null!!")
                    null
                }
            }
        }

        // Lazy keeps this result, even null, for every later call.
        val cipherResult = secretKeyLocal?.let {
            Cipher.getInstance("AES/CTR/NoPadding").apply {
                init(cipherMode, it, IvParameterSpec(ivArray))
            }
        }
        cipherResult
    }
}
