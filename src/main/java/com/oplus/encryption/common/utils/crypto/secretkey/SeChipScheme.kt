/*
 * Provides an AES file key whose stored form is wrapped by the secure element chip, keeping only
 * the Base64 of the wrapped bytes in the private "encrypted_key_sp" preferences. getSecretKey
 * tries three sources in order: an SE-wrapped key already saved, then a key still wrapped by the
 * keystore-based SecretKeyHelper, then a freshly generated key. The last two are handed to the
 * backup callback, wrapped through encryptWithSe and saved with saveFileKeyString. init must run
 * first, since it sets the lateinit backup callback and starts the crypto manager whose ready flag
 * each SE call checks.
 */
package com.oplus.encryption.common.utils.crypto.secretkey

import android.content.Context
import android.os.RemoteException
import com.oplus.encryption.common.EncryptionLog
import com.oplus.encryption.common.utils.AppBackgroundState
import com.oplus.encryption.common.utils.crypto.decodeBase64
import com.oplus.encryption.common.utils.crypto.encodeBase64
import secureelement.SeCryptoManager
import java.nio.charset.StandardCharsets
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec
import app.support.CommonUtils
import vendor.oplus.hardware.secure_element.ISecureElement
import vendor.oplus.hardware.secure_element.SecureElementResult

class SeChipScheme : SecretKeyScheme {

    companion object {
        private const val TAG = "SeChipScheme"
        /**
         * Not cached: each read goes back to the preferences, so it always reflects the latest
         * saveFileKeyString.
         */
        val CIPHER_KEY_BASE64_V30: String? get() = getSavedFileKeyString()
        fun getSavedFileKeyString(): String? {
            val preferences = AppBackgroundState.getContext().getSharedPreferences(
                "encrypted_key_sp",
                Context.MODE_PRIVATE
            )
            // Returns null when nothing has been saved; only the length is logged, never the key
            // text.
            return preferences?.getString(
                "encrypted_se_file_secret_key", null
            )?.also {
                EncryptionLog.debug(TAG, "[getSavedFileKeyString] size ${it.length}")
            }
        }

        fun saveFileKeyString(key: String) {
            EncryptionLog.debug(TAG, "[saveFileKeyString] size ${key.length}")
            val preferences = AppBackgroundState.getContext().getSharedPreferences(
                "encrypted_key_sp",
                Context.MODE_PRIVATE
            )
            // apply() writes to disk asynchronously, but the in-memory preferences change at once,
            // so a getSavedFileKeyString right after sees the new value.
            preferences?.edit()
                ?.putString("encrypted_se_file_secret_key", key)
                ?.apply()
        }
    }

    val seCryptoManager by lazy {
        SeCryptoManager()
    }
    private val keyStoreScheme by lazy { SecretKeyHelper() }
    /**
     * Receives the raw key bytes on the migration and new-key paths, before wrapping is tried; it
     * must be set through init before getSecretKey reaches those paths, or the lateinit access
     * throws.
     */
    lateinit var onBackupKeyFun: (ByteArray) -> Unit

    override fun getSecretKey(): SecretKey? {
        EncryptionLog.debug(TAG, "[fileSecretKey] start")
        // Checked first so that an unready manager yields null with status -1 logged, before any
        // stored key is read.
        val ready = seCryptoManager.ready.get()
        if (!ready) {
            EncryptionLog.debug(TAG, "[fileSecretKey] seCryptoManager not ready")
            CommonUtils.logSeUseStatus(AppBackgroundState.getContext(), -1)
            return null
        }
        val currentEncrypted = getSavedFileKeyString()
        EncryptionLog.debug(
            TAG,
            "[fileSecretKey] has newly saved se-chip key? ${!currentEncrypted.isNullOrEmpty()}"
        )
        // Once a wrapped key is saved it is the only source: a failed unwrap returns null, logging
        // the result's error code or -3 when there is no result, and never falls back to the
        // keystore key or a new key.
        if (!currentEncrypted.isNullOrEmpty()) {
            val currentSecretKey = currentEncrypted.decodeBase64()
            EncryptionLog.debug(TAG, "[fileSecretKey] use saved new se-chip key,size ${currentSecretKey.size}")
            val decryptResult = decryptWithSe(currentSecretKey)
            EncryptionLog.info(TAG, "[fileSecretKey] decrypt $decryptResult")
            if (decryptResult != null && decryptResult.isSuccess
            ) {
                return SecretKeySpec(decryptResult.result, "AES")
            }
            EncryptionLog.error(TAG, "[fileSecretKey] error, decrypt se failed!")
            CommonUtils.logSeUseStatus(AppBackgroundState.getContext(), decryptResult?.errorCode ?: -3)
            return null
        }
        // Both the keystore-wrapped key and its keystore key are needed; if either is null,
        // originalKey is null and the migration path is skipped.
        val originalEncryptedEmailSecretKey = keyStoreScheme.getEncryptedFileSecretKey()
        val keyStoreSecretKey = keyStoreScheme.loadKeyStoreSecretKey()
        val originalKey = if (originalEncryptedEmailSecretKey != null && keyStoreSecretKey != null) {
            keyStoreScheme.decryptContent(originalEncryptedEmailSecretKey, keyStoreSecretKey)
        } else {
            null
        }
        EncryptionLog.debug(TAG, "[fileSecretKey] has original kstore key? ${!originalKey.isNullOrEmpty()}")
        if (!originalKey.isNullOrEmpty()) {
            EncryptionLog.debug(TAG, "[fileSecretKey] ota scene!")
            // 走了之前的启用逻辑
            val restoreKeyBase64 = originalKey
            val restoreKey = restoreKeyBase64.decodeBase64()
            EncryptionLog.debug(TAG, "[fileSecretKey] kstore key size ${restoreKey.size}")
            onBackupKeyFun(restoreKey)
            // 将相同的key通过se加密存储。
            // 使用se通信获取密钥
            val result = encryptWithSe(restoreKey)
            "[fileSecretKey] encrypt $result".also { EncryptionLog.info(TAG, it) }
            // If SE wrapping fails, the key is still returned for this call, but nothing is saved
            // and the keystore entry stays, so the next call runs this migration again and fires
            // the backup callback again.
            if (result != null && result.isSuccess
            ) {
                "[fileSecretKey] encrypt success".also { EncryptionLog.info(TAG, it) }
                saveFileKeyString(result.result.encodeBase64())
            } else {
                "[fileSecretKey] encrypt failed ${result?.errorCode}".also { EncryptionLog.info(TAG, it) }
                return SecretKeySpec(restoreKey, "AES")
            }
            // 走通逻辑后，移除原来的key
            EncryptionLog.debug(TAG, "[fileSecretKey] remove keystore key!")
            val preferences = AppBackgroundState.getContext().getSharedPreferences(
                "encrypted_key_sp",
                Context.MODE_PRIVATE
            )
            // The keystore entry is removed only after SE encryption succeeded and the wrapped key was saved.
            preferences?.edit()?.remove(keyStoreScheme.getSecretKeyPrefKey())
                ?.apply()
            return SecretKeySpec(restoreKey, "AES")
        }
        EncryptionLog.debug(TAG, "[fileSecretKey] brand new, create key!")
        // 走全新的启用逻辑
        val generator = KeyGenerator.getInstance("AES")
        // A 128-bit key encodes to 16 bytes, and those bytes are what get backed up and wrapped.
        generator.init(128)
        val editSk = generator.generateKey()
        EncryptionLog.debug(TAG, "[fileSecretKey] brand new key size ${editSk.encoded.size}")
        onBackupKeyFun(editSk.encoded)
        // 使用se通信获取密钥
        val result = encryptWithSe(editSk.encoded)
        "[fileSecretKey] brand new encrypt $result".also { EncryptionLog.info(TAG, it) }
        if (result != null && result.isSuccess
        ) {
            "[fileSecretKey] brand new encrypt success".also { EncryptionLog.info(TAG, it) }
            // Saved as Base64 so the first branch can decode it back to the wrapped bytes on later
            // calls.
            saveFileKeyString(result.result.encodeBase64())
        } else {
            "[fileSecretKey] brand new encrypt failed ${result?.errorCode}".also { EncryptionLog.info(TAG, it) }
            // On failure nothing is saved and null is returned, so an unsaved key is never used. A
            // later call that finds no saved key will generate a new one.
            CommonUtils.logSeUseStatus(AppBackgroundState.getContext(), result?.errorCode ?: -2)
            return null
        }
        return SecretKeySpec(editSk.encoded, "AES")
    }

    /**
     * Unwraps bytes earlier returned by encryptWithSe. Failures come back as a result object, not
     * an exception: -999 is logged when the manager is not ready, -10001 marks a missing service,
     * and -1 marks an exception thrown by the call.
     */
    fun decryptWithSe(keyBytes: ByteArray): SecureElementResult? {
        val manager = seCryptoManager ?: return null
        if (!manager.ready.get()) {
            CommonUtils.logSeUseStatus(AppBackgroundState.getContext(), -999)
            return SecureElementResult()
        }
        // Wrapping and unwrapping both send these same UTF-8 bytes of a fixed package name as the
        // caller identity.
        val packageName = "com.oplus.encryption".toByteArray(StandardCharsets.UTF_8)
        val element: ISecureElement = manager.serviceHolder.getService()
            ?: return SecureElementResult(-10001)
        // last argument selects the direction: 2 decrypts, 1 encrypts
        return try {
            SecureElementResult(element.symmetric_crypto(keyBytes, packageName, 1, 2))
        } catch (e: RemoteException) {
            EncryptionLog.error("SECryptoManager", "decrypt: $e")
            SecureElementResult(-1)
        } catch (e: Throwable) {
            EncryptionLog.error("SECryptoManager", "decrypt: $e")
            SecureElementResult(-1)
        }
    }

    /**
     * Mirrors decryptWithSe with direction 1; getSecretKey saves the wrapped output only when
     * isSuccess is true.
     */
    fun encryptWithSe(keyBytes: ByteArray): SecureElementResult? {
        val manager = seCryptoManager ?: return null
        if (!manager.ready.get()) {
            CommonUtils.logSeUseStatus(AppBackgroundState.getContext(), -999)
            return SecureElementResult()
        }
        val packageName = "com.oplus.encryption".toByteArray(StandardCharsets.UTF_8)
        val element: ISecureElement = manager.serviceHolder.getService()
            ?: return SecureElementResult(-10001)
        return try {
            SecureElementResult(element.symmetric_crypto(keyBytes, packageName, 1, 1))
        } catch (e: RemoteException) {
            EncryptionLog.error("SECryptoManager", "encrypt: $e")
            SecureElementResult(-1)
        } catch (e: Throwable) {
            EncryptionLog.error("SECryptoManager", "encrypt: $e")
            SecureElementResult(-1)
        }
    }

    /**
     * Stores the backup callback, then starts the manager; both steps are needed before
     * getSecretKey can wrap or unwrap a key.
     */
    fun init(context: Context, callback: (ByteArray) -> Unit) {
        this.onBackupKeyFun = callback
        EncryptionLog.debug(TAG, "[init] at ${Thread.currentThread()}")
        seCryptoManager.initialize()
    }
}
