package app.dbutil

import android.util.Base64
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import keys.PublicKeyInfo
import java.security.KeyFactory
import java.security.Signature
import java.security.spec.X509EncodedKeySpec

/**
 * JSON and signature helpers, the statistics debug switch and the immersive-theme flag.
 */
object EncryptionUtils {
    @JvmField
    var debugMode = false

    /** The theme's is_immersive_theme flag, read at start and on configuration changes. */
    @JvmField
    var syncPaused = false

    private val publicKeys = ArrayList<PublicKeyInfo>()

    @JvmStatic
    fun <T> fromJson(clazz: Class<T>, json: String?): T? {
        return try {
            Gson().fromJson(json, clazz)
        } catch (e: JsonSyntaxException) {
            null
        }
    }

    /** The trusted public keys a signed key is checked against. */
    @JvmStatic
    fun getPublicKeys(): List<PublicKeyInfo> = publicKeys

    /** Checks [signed] as the signature of [message] under the Base64 X.509 public [key]. */
    @JvmStatic
    fun verifySignature(key: String, signature: Signature, message: ByteArray, signed: ByteArray): Boolean {
        val spec = X509EncodedKeySpec(Base64.decode(key, Base64.NO_WRAP))
        signature.initVerify(KeyFactory.getInstance(if (signature.algorithm.endsWith("RSA")) "RSA" else "EC").generatePublic(spec))
        signature.update(message)
        return signature.verify(signed)
    }
}
