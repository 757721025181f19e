/*
 * Keeps a caller-supplied file key in its own preference entry, encrypted under the primary
 * keystore key shared with SecretKeyHelper. backup writes or clears that entry, and getSecretKey
 * reads it back, never generating a key or consulting the parent's backup copy.
 */
package com.oplus.encryption.common.utils.crypto.secretkey

import android.content.Context
import com.oplus.encryption.common.EncryptionLog
import com.oplus.encryption.common.utils.AppBackgroundState
import com.oplus.encryption.common.utils.crypto.decodeBase64
import com.oplus.encryption.common.utils.crypto.encodeBase64
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec

private const val TAG = "TEEBackupScheme"
private const val PREF_ENCRYPTED_BACKUP_SK_KEY = "encrypted_backup_file_secret_key"

/**
 * uses the tee backup for the file secret key
 * */
class TeeBackupSecretKeyHelper : SecretKeyHelper() {
    /**
     * Redirects the inherited getEncryptedFileSecretKey and saveEncryptedFileSecretKey to this
     * entry; the backup entry used by the parent is unaffected.
     */
    override fun getSecretKeyPrefKey(): String {
        return PREF_ENCRYPTED_BACKUP_SK_KEY
    }

    /**
     * backup the file secret key by the tee key.
     *
     * @param plainBytes the plain file key, if empty, clear
     */
    fun backup(plainBytes: ByteArray) {
        EncryptionLog.debug(TAG, "[backup] ${plainBytes.size}")
        // An empty array means clear: the entry is removed and nothing is encrypted.
        if (plainBytes.isEmpty()) {
            EncryptionLog.debug(TAG, "[backup] clear")
            AppBackgroundState.getContext()
                .getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE)
                ?.edit()?.remove(PREF_ENCRYPTED_BACKUP_SK_KEY)?.apply()
            return
        }
        // Reuses the parent's primary alias, creating the key if absent, so one keystore key
        // protects both this entry and the parent's.
        val keyStoreSecretKey =
            loadKeyStoreSecretKey() ?: generateKeyStoreSecretKey()
        saveEncryptedFileSecretKey(
            encryptContent(
                plainBytes.encodeBase64(),
                keyStoreSecretKey
            )
        )
        EncryptionLog.debug(TAG, "[backup] done")
    }

    /**
     * get secret key for the tee backup file encryption
     * */
    override fun getSecretKey(): SecretKey? {
        // A missing keystore key or entry gives null; a malformed entry makes decryptContent
        // throw.
        val tempKey = loadKeyStoreSecretKey() ?: run {
            EncryptionLog.warn(TAG, "[fileSecretKey] loadKeyStoreSecretKey null")
            return null
        }
        val fileSecretKey = getEncryptedFileSecretKey()
        if (fileSecretKey == null) {
            EncryptionLog.warn(TAG, "[fileSecretKey] fileSecretKey null")
            return null
        }

        val result = decryptContent(fileSecretKey, tempKey)

        // Only an empty decrypted string is rejected; any other string is taken as the Base64 of
        // the key bytes.
        if (result.isEmpty()) {
            EncryptionLog.warn(TAG, "[fileSecretKey] decrypt null")
            return null
        }
        EncryptionLog.debug(TAG, "[fileSecretKey] use key")
        return SecretKeySpec(result.decodeBase64(), "AES")
    }
}
