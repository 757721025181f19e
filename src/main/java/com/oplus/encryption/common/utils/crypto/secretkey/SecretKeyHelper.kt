/*
 * Provides an AES file key that is stored in SharedPreferences, encrypted under an AndroidKeyStore
 * key, with a second copy kept under a separate keystore alias. getSecretKey is the entry point:
 * it loads or creates the primary keystore key and decrypts the stored file key. When that key is
 * missing or decryption fails, it turns to the backup copy; when no file key is stored yet, it
 * recovers or creates one and saves it. Both copies live in one preference file, and
 * getSecretKeyPrefKey, which subclasses override, names the entry for the primary copy.
 * encryptContent and decryptContent share one string format: ciphertext, then "%IV1%", then the
 * IV.
 */
package com.oplus.encryption.common.utils.crypto.secretkey

import android.content.Context
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import com.oplus.encryption.common.EncryptionLog
import com.oplus.encryption.common.utils.AppBackgroundState
import com.oplus.encryption.common.utils.crypto.decodeBase64
import com.oplus.encryption.common.utils.crypto.encodeBase64
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import java.nio.charset.StandardCharsets
import java.security.KeyStore

private const val DEVICE_KEY_STORE_ALIAS = "file_encryption_key"
private const val INTENT_DEVICE_KEY_STORE_ALIAS = "file_encryption_key_backup"
internal const val SHARED_PREFERENCES_NAME = "encrypted_key_sp"
private const val PREF_ENCRYPTED_FILE_SK_KEY = "encrypted_file_secret_key"
private const val PREF_ENCRYPTED_FILE_BACKUP_SK_KEY = "encrypted_file_backup_secret_key"

/**
 * Open so a subclass can point the primary ciphertext at another preference entry while keeping
 * the same keystore keys and backup entry.
 */
open class SecretKeyHelper : SecretKeyScheme {
    private val normalTag = "SecretKeyHelper"

    /**
     * Returns null only when the primary keystore key or the stored file key is unusable and no
     * backup copy can be decrypted; exceptions from keystore generation or backup decryption
     * propagate to the caller.
     */
    override fun getSecretKey(): SecretKey? {
        var encryptedFileSecretKey = getEncryptedFileSecretKey()
        var keyStoreSecretKey = loadKeyStoreSecretKey()

        // 1. Check the keyStoreSecretKey, and the keyStoreSecretKey is invalid
        if (keyStoreSecretKey == null) {
            // Stored ciphertext with no keystore key means the ciphertext was made under a key
            // that is gone, so it cannot be decrypted; no new primary key is created on this path.
            if (!encryptedFileSecretKey.isNullOrEmpty()) {
                // 1.1 Return the backup key
                EncryptionLog.error(
                    normalTag,
                    "encryptedFileSecretKey is not empty, but keyStoreSecretKey is null, Using the backup key"
                )

                return loadBackupSecretKeySpec()
            }
            // 1.2 Generate the keyStoreSecretKey
            keyStoreSecretKey = if (SecretKeyManager.isNfcChipSupported() ||
                SecretKeyManager.isStrongBoxSupported()
            ) {
                // Any exception from the StrongBox attempt, for example on hardware without
                // StrongBox, falls back to an ordinary keystore key under the same alias.
                runCatching {
                    generateKeyStoreNfcSecretKey()
                }.getOrElse {
                    generateKeyStoreSecretKey()
                }
            } else {
                generateKeyStoreSecretKey()
            } ?: run {
                // 1.3 Generate secret key failed, return the backup key
                EncryptionLog.error(
                    normalTag,
                    "keyStoreSecretKey is null, generateKeyStoreSecretKey failed!"
                )
                return loadBackupSecretKeySpec()
            }
        }

        // 2. Check the encryptedFileSecretKey, and the keyStoreSecretKey is valid
        // The fileSecretKey has been encrypted and stored in SharedPreferences
        if (!encryptedFileSecretKey.isNullOrEmpty()) {
            // 2.1 Decrypted file secret key
            return runCatching {
                // A malformed or undecryptable entry, such as one lacking the IV part, lands in
                // getOrElse and is answered from the backup copy instead.
                SecretKeySpec(
                    decryptContent(encryptedFileSecretKey, keyStoreSecretKey).decodeBase64(),
                    "AES"
                )
            }
                .getOrElse {
                    EncryptionLog.error(normalTag, "decrypt secret key failed!:$it")
                    loadBackupSecretKeySpec()
                }?.also {
                    // backupKeyStoreSecretKey writes only when no backup ciphertext exists, so
                    // this creates the backup the first time it is missing and otherwise leaves it
                    // alone.
                    backupKeyStoreSecretKey(it)
                }
        }

        // 3. the fileSecretKey has not been initialized
        // using the backup secret key if there is one
        val encryptedFileSecretKeyBackup = getEncryptedBackupKey()
        // Reached only with a usable primary keystore key and no primary ciphertext.
        var keyStoreSecretKeyBackup = loadBackupKeyStoreSecretKey()

        // With backup ciphertext and backup keystore key, the old file key is recovered. With
        // ciphertext but no key, the stale entry is dropped and a new key is made. With no
        // ciphertext, a new key is made and backed up.
        val fileSecretKeySpec = if (
            !encryptedFileSecretKeyBackup.isNullOrEmpty()
        ) {
            // 3.1 Decrypted file backup secret key
            if (keyStoreSecretKeyBackup != null) {
                val decryptedContent =
                    decryptContent(encryptedFileSecretKeyBackup, keyStoreSecretKeyBackup)
                SecretKeySpec(
                    decryptedContent.decodeBase64(), "AES"
                )
            } else {
                // Removal must happen first, because backupKeyStoreSecretKey skips writing while
                // any backup ciphertext exists; apply updates the in-memory preferences at once,
                // so the following call sees the entry gone.
                AppBackgroundState.getContext()
                    .getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE)
                    ?.edit()?.remove(PREF_ENCRYPTED_FILE_BACKUP_SK_KEY)?.apply()
                // init(128) yields a 16-byte AES key.
                KeyGenerator.getInstance("AES").apply { init(128) }.generateKey().also {
                    backupKeyStoreSecretKey(it)
                }
            }
        } else {
            // 3.2 Generate a new file secret key
            KeyGenerator.getInstance("AES").apply { init(128) }.generateKey().also {
                backupKeyStoreSecretKey(it)
            }
        }

        // 3.3 Save the fileSecretKeySpec to the SharedPreferences
        saveEncryptedFileSecretKey(encryptContent(fileSecretKeySpec.encoded.encodeBase64(), keyStoreSecretKey))
        return fileSecretKeySpec
    }

    open fun getSecretKeyPrefKey(): String {
        return PREF_ENCRYPTED_FILE_SK_KEY
    }

    /**
     * Null when the entry named by getSecretKeyPrefKey is absent.
     */
    fun getEncryptedFileSecretKey(): String? {
        return AppBackgroundState.getContext()
            .getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE)
            ?.getString(getSecretKeyPrefKey(), null)
    }

    /**
     * apply persists asynchronously, but later reads through getSharedPreferences already see the
     * new value.
     */
    fun saveEncryptedFileSecretKey(encryptedFileSecretKey: String) {
        AppBackgroundState.getContext()
            .getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE)
            ?.edit()?.putString(getSecretKeyPrefKey(), encryptedFileSecretKey)?.apply()
    }

    /**
     * Creates a new key in the [AndroidKeyStore] named
     * with the specified [DEVICE_KEY_STORE_ALIAS] and return the new key.
     */
    fun generateKeyStoreSecretKey(): SecretKey {
        val keyGenerator = KeyGenerator.getInstance(
            KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore"
        )
        EncryptionLog.warn(normalTag, "[generateKeyStoreSecretKey] generate $DEVICE_KEY_STORE_ALIAS")
        val parameterSpec = KeyGenParameterSpec.Builder(
            DEVICE_KEY_STORE_ALIAS,
            KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
        ).apply {
            // CTR with no padding matches the "AES/CTR/NoPadding" cipher used by encryptContent
            // and decryptContent. The spec leaves randomized encryption required, which is why
            // encryptContent lets the cipher pick the IV.
            setBlockModes(KeyProperties.BLOCK_MODE_CTR)
            setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
        }.build()
        keyGenerator.init(parameterSpec)
        return keyGenerator.generateKey()
    }

    /**
     * Creates a new StrongBox backed key in the [AndroidKeyStore] named
     * with the specified [DEVICE_KEY_STORE_ALIAS] and return the new key.
     */
    fun generateKeyStoreNfcSecretKey(): SecretKey {
        val keyGenerator = KeyGenerator.getInstance(
            KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore"
        )
        EncryptionLog.warn(normalTag, "[generateKeyStoreNFCSecretKey] generate $DEVICE_KEY_STORE_ALIAS")
        val parameterSpec = KeyGenParameterSpec.Builder(
            DEVICE_KEY_STORE_ALIAS,
            KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
        ).apply {
            setBlockModes(KeyProperties.BLOCK_MODE_CTR)
            setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
            // Same spec as generateKeyStoreSecretKey plus StrongBox backing; where StrongBox is
            // unavailable, generateKey throws, and getSecretKey catches that.
            setIsStrongBoxBacked(true)
        }.build()
        keyGenerator.init(parameterSpec)
        return keyGenerator.generateKey()
    }

    /**
     * Loads the previously created key named
     * [DEVICE_KEY_STORE_ALIAS] from the [AndroidKeyStore]
     */
    fun loadKeyStoreSecretKey(): SecretKey? {
        // AndroidKeyStore must be loaded, with a null parameter, before aliases can be queried.
        val keyStore = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
        return if (keyStore.containsAlias(DEVICE_KEY_STORE_ALIAS)) {
            val secretKeyEntry = keyStore.getEntry(DEVICE_KEY_STORE_ALIAS, null)
                    as KeyStore.SecretKeyEntry
            secretKeyEntry.secretKey
        } else {
            EncryptionLog.warn(
                normalTag,
                "[loadKeyStoreSecretKey] keyStore not contains $DEVICE_KEY_STORE_ALIAS"
            )
            null
        }
    }

    /**
     * Write-once: each time it writes, it creates a new key under the backup alias and stores the
     * Base64 key bytes encrypted with it.
     */
    fun backupKeyStoreSecretKey(key: SecretKey) {
        val encryptedBackupKey = getEncryptedBackupKey()
        if (encryptedBackupKey.isNullOrEmpty()) {
            val intentKeyStore = generateBackupKeyStoreSecretKey()
            val encryptBackupKey = encryptContent(key.encoded.encodeBase64(), intentKeyStore)
            AppBackgroundState.getContext()
                .getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE)
                ?.edit()?.putString(PREF_ENCRYPTED_FILE_BACKUP_SK_KEY, encryptBackupKey)?.apply()
        } else {
            EncryptionLog.debug(
                normalTag,
                "[backupKeyStoreSecretKey backup secretKey is already exist]"
            )
        }
    }

    /**
     * Creates a new key in the [AndroidKeyStore] named
     * [INTENT_DEVICE_KEY_STORE_ALIAS] and return the new key.
     */
    fun generateBackupKeyStoreSecretKey(): SecretKey {
        val keyGenerator = KeyGenerator.getInstance(
            KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore"
        )
        EncryptionLog.warn(normalTag, "[generateBackupKeyStoreSecretKey] generate $INTENT_DEVICE_KEY_STORE_ALIAS")
        val parameterSpec = KeyGenParameterSpec.Builder(
            INTENT_DEVICE_KEY_STORE_ALIAS,
            KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
        ).apply {
            setBlockModes(KeyProperties.BLOCK_MODE_CTR)
            setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
        }.build()
        keyGenerator.init(parameterSpec)
        return keyGenerator.generateKey()
    }

    /**
     * Loads the previously created key named
     * [INTENT_DEVICE_KEY_STORE_ALIAS] from the [AndroidKeyStore]
     */
    fun loadBackupKeyStoreSecretKey(): SecretKey? {
        val keyStore = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
        return if (keyStore.containsAlias(INTENT_DEVICE_KEY_STORE_ALIAS)) {
            val secretKeyEntry = keyStore.getEntry(INTENT_DEVICE_KEY_STORE_ALIAS, null)
                    as KeyStore.SecretKeyEntry
            return secretKeyEntry.secretKey
        } else {
            EncryptionLog.warn(
                normalTag,
                "[loadBackupKeyStoreSecretKey] keyStore not contains $INTENT_DEVICE_KEY_STORE_ALIAS"
            )
            null
        }
    }

    fun getEncryptedBackupKey(): String? {
        return AppBackgroundState.getContext()
            .getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE)
            ?.getString(PREF_ENCRYPTED_FILE_BACKUP_SK_KEY, null)
    }

    /**
     * When the backup keystore key is gone, the ciphertext can never be decrypted, so it is
     * deleted; that lets a later backupKeyStoreSecretKey write a fresh backup.
     */
    fun loadBackupSecretKeySpec(): SecretKeySpec? {
        val encryptedFileBackupSecretKey = getEncryptedBackupKey()
        if (encryptedFileBackupSecretKey.isNullOrEmpty()) {
            EncryptionLog.error(
                normalTag,
                "encryptedFileBackupSecretKey is empty, can not decrypt!"
            )
            return null
        }
        val loadBackupKeyStore = loadBackupKeyStoreSecretKey()
        if (loadBackupKeyStore == null) {
            AppBackgroundState.getContext()
                .getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE)
                ?.edit()?.remove(PREF_ENCRYPTED_FILE_BACKUP_SK_KEY)?.apply()
            EncryptionLog.error(
                normalTag,
                "loadBackupKeyStoreSecretKey is empty, can not decrypt!"
            )
            return null
        }
        return SecretKeySpec(
            decryptContent(
                encryptedFileBackupSecretKey,
                loadBackupKeyStore
            ).decodeBase64(), "AES"
        )
    }

    /**
     * The input is split on "%IV1%"; for "X%IV1%Y", X is the ciphertext and Y the IV. Without the
     * separator, parts[1] throws IndexOutOfBoundsException, which callers may catch.
     */
    fun decryptContent(encryptedContent: String, secretKey: SecretKey): String {
        val parts =
            encryptedContent.split("%IV1%".toRegex()).toTypedArray()
        val encryptedBytes = parts[0].decodeBase64()
        val iv = parts[1].decodeBase64()

        // CTR without padding gives ciphertext as long as the plaintext, and decryption needs the
        // exact IV used to encrypt.
        val cipher = Cipher.getInstance("AES/CTR/NoPadding")
        val parameterSpec = IvParameterSpec(iv)
        cipher.init(Cipher.DECRYPT_MODE, secretKey, parameterSpec)
        val decryptedBytes = cipher.doFinal(encryptedBytes)

        return String(decryptedBytes, StandardCharsets.UTF_8)
    }

    fun encryptContent(content: String, secretKey: SecretKey): String {
        val cipher = Cipher.getInstance("AES/CTR/NoPadding")
        // No IV is passed because the keystore key demands a randomly generated one; the cipher's
        // chosen IV is read back and appended to the output.
        cipher.init(Cipher.ENCRYPT_MODE, secretKey)
        val iv = cipher.iv.encodeBase64()
        val encryptedBytes = cipher.doFinal(content.toByteArray(StandardCharsets.UTF_8))
        return buildString {
            append(encryptedBytes.encodeBase64())
            append("%IV1%")
            append(iv)
        }
    }

}
