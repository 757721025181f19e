package biometric

import android.content.Context
import android.hardware.face.OplusFaceManager
import android.hardware.fingerprint.FingerprintManager
import android.hardware.fingerprint.OplusFingerprintManager
import android.os.Build
import android.provider.Settings
import com.oplus.compat.fingerprint.FingerprintNative
import com.oplus.encryption.common.EncryptionLog
import com.oplus.os.OplusBuild
import com.oplus.wrapper.hardware.fingerprint.Fingerprint

/**
 * Biometric managers kept for the process, and the platform checks that pick which system API
 * answers a biometric query.
 */
object BiometricManagers {
    var faceManager: OplusFaceManager? = null
    var fingerprintManager: OplusFingerprintManager? = null

    @JvmStatic
    fun isWrapperSupported(): Boolean = OplusBuild.VERSION.SDK_VERSION >= 34

    // Platforms before the wrapper API that still reach the system services over IPC.
    @JvmStatic
    fun isLegacyPlatform(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R

    fun setSwitch(context: Context, value: Int, key: String) {
        Settings.Secure.putInt(context.contentResolver, key, value)
    }

    fun setEnrolledFingerprintIds(context: Context, ids: String) {
        Settings.Secure.putString(context.contentResolver, "oplus_customize_fingerprint_file_encryption_ids", ids)
    }

    /**
     * The enrolled fingerprints as wrapper objects on the legacy platform and as compat objects
     * otherwise; null when the platform list cannot be read.
     */
    fun getEnrolledFingerprints(manager: FingerprintManager): List<Any>? {
        val list = try {
            manager.javaClass.getMethod("getEnrolledFingerprints").invoke(manager) as? List<*>
        } catch (e: ReflectiveOperationException) {
            EncryptionLog.error("BiometricManagers", "[getEnrolledFingerprints] e=$e")
            null
        } ?: return null
        return list.filterNotNull().map {
            val id = it.javaClass.getMethod("getBiometricId").invoke(it) as Int
            if (isLegacyPlatform()) Fingerprint(id) else FingerprintNative(id)
        }
    }
}
