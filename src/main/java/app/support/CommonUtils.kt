package app.support

import android.content.Context
import android.net.SSLCertificateSocketFactory
import android.net.SSLSessionCache
import android.widget.Toast
import com.oplus.encryption.db.DomesticDataBase
import com.oplus.encryption.db.PrivacyDataInfo
import java.security.KeyStore
import java.security.MessageDigest
import java.sql.Date
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

object CommonUtils {
    /**
     * Cleared when the cloud server hands out a new request-signing public key.
     */
    @JvmField
    @Volatile
    var rsaKeyExpired = false

    /**
     * Shows message as a toast of the given duration; nothing is shown without a context.
     */
    @JvmStatic
    fun showToastMessage(context: Context?, duration: Int, message: String?) {
        context ?: return
        Toast.makeText(context, message, duration).show()
    }

    /** Lower-case hex MD5 of the text's UTF-8 bytes. */
    @JvmStatic
    fun md5Hex(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray(Charsets.UTF_8)).joinToString("") { "%02x".format(it) }

    /** The platform's default X.509 trust manager, null when there is none. */
    @JvmStatic
    fun getDefaultX509TrustManager(): X509TrustManager? {
        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        factory.init(null as KeyStore?)
        return factory.trustManagers.filterIsInstance<X509TrustManager>().firstOrNull()
    }

    /** A TLS socket factory that checks with [trustManager] and reuses sessions from [cache]. */
    @Suppress("DEPRECATION")
    @JvmStatic
    fun createSslSocketFactory(trustManager: X509TrustManager, cache: SSLSessionCache?): SSLSocketFactory {
        val factory = SSLCertificateSocketFactory.getDefault(0, cache) as SSLCertificateSocketFactory
        factory.setTrustManagers(arrayOf(trustManager))
        return factory
    }

    /** The window's height in pixels. */
    @JvmStatic
    fun getWindowHeight(context: Context): Int = context.resources.displayMetrics.heightPixels

    /** Counts one more use of privacy data [type] today. */
    @JvmStatic
    fun updatePrivacyRecord(type: Int) {
        val dao = DomesticDataBase.instance.getPrivacyDao()
        val today = Date(System.currentTimeMillis()).toString()
        if (dao.queryCount(type, today) > 0) {
            dao.increaseCount(type, today)
        } else {
            dao.insert(PrivacyDataInfo().apply {
                this.type = type
                date = today
                count = 1
            })
        }
    }
}
