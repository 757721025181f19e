/*
 * Decrypts AES/CTR text with a key cut or zero-padded to 16 bytes. It first reads the source as
 * Base64, and if that gives null or empty, it reads the source as raw ISO-8859-1 bytes instead. An
 * empty source or key is handed back unchanged, and failures are logged and turn into null rather
 * than throwing.
 */
package com.oplus.nearx.track.internal.utils

import android.util.Base64
import com.oplus.nearx.track.internal.utils.TrackUtils.logger
import com.oplus.nearx.track.internal.utils.TrackUtils.stackMsg
import java.nio.charset.Charset
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object AesUtils {

    private const val TAG = "AESUtils"

    @JvmField
    val utf8Charset: Charset = Charsets.UTF_8

    @JvmField
    val iso88591Charset: Charset = Charsets.ISO_8859_1

    fun decrypt(encryptionVersion: Int, source: String, key: String): String? {
        var result: String? = if (source.isEmpty() || key.isEmpty()) {
            source
        } else {
            kotlin.runCatching {
                // Key bytes beyond the sixteenth are dropped and a short key leaves trailing
                // zeros; e.g. "abc" fills indexes 0-2 and leaves 3-15 at zero.
                val keyBytes = ByteArray(16)
                key.toByteArray().forEachIndexed { index, byte ->
                    if (index < keyBytes.size) {
                        keyBytes[index] = byte
                    }
                }

                var bytes = Base64.decode(source, Base64.NO_WRAP)
                val key128 = SecretKeySpec(keyBytes, "AES")
                var iv = keyBytes //选择是否启用IV

                // Version 1 carries its IV in the first 16 decoded bytes, with the ciphertext
                // after them; any other version reuses the key bytes as the IV. Decoded input
                // shorter than 16 bytes makes copyOfRange throw, which ends in onFailure and a
                // null result.
                if (encryptionVersion == 1) {
                    iv = bytes.copyOfRange(0, 16)
                    bytes = bytes.copyOfRange(16, bytes.size)
                }

                val ivSpec = IvParameterSpec(iv)

                val cipher: Cipher = Cipher.getInstance("AES/CTR/NoPadding")
                cipher.init(Cipher.DECRYPT_MODE, key128, ivSpec)
                String(cipher.doFinal(bytes), utf8Charset)
            }.onFailure {
                logger.debug(TAG, "decryptWithBase64: error=" + it.stackMsg())
            }.getOrNull()
        }

        // Also reached when the Base64 pass succeeded but produced an empty string. The fallback
        // uses ISO-8859-1 both to read the source and to build the result, so each byte maps to
        // one char.
        if (result.isNullOrEmpty()) {
            result = if (source.isNotEmpty() && key.isNotEmpty()) {
                kotlin.runCatching {
                    val data = source.toByteArray(iso88591Charset)
                    val cipher: Cipher = Cipher.getInstance("AES/CTR/NoPadding")
                    val keyBytes = ByteArray(16)
                    key.toByteArray().forEachIndexed { index, byte ->
                        if (index < keyBytes.size) {
                            keyBytes[index] = byte
                        }
                    }
                    cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(keyBytes, "AES"), IvParameterSpec(keyBytes))
                    String(cipher.doFinal(data), iso88591Charset)
                }.onFailure {
                    logger.debug(TAG, "decryptWithISO8859: error=" + it.stackMsg())
                }.getOrNull()
            } else {
                source
            }
        }
        return result
    }


}
