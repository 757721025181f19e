package shield

import android.content.Context
import android.content.pm.PackageManager
import java.security.MessageDigest

object CertUtils {
    /** Digest of the package's first signing certificate, as upper-case hex bytes joined by ':'. */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun getSignature(context: Context, algorithm: String, packageName: String?): String {
        val info = context.packageManager.getPackageInfo(packageName ?: context.packageName, PackageManager.GET_SIGNATURES)
        val digest = MessageDigest.getInstance(algorithm).digest(info.signatures!![0].toByteArray())
        return digest.joinToString(":") { String.format("%02X", it) }
    }
}
