/*
 * Checks whether face, fingerprint or palm templates are enrolled, and reads or writes the secure
 * settings that turn each biometric on or off for file encryption. Every setter also logs a
 * "biological_information_state" event with the type and the new state. The face and fingerprint
 * checks pick a path by SDK version: 34 and above use manager objects stored in BiometricManagers,
 * legacy platforms call the system through RemoteCaller, and others use a compat checker.
 * Unsupported-API and unsupported-OS errors are logged and produce false. Turning fingerprint
 * encryption on also records the enrolled fingerprint ids as a "#"-separated string.
 */
package app.security

import android.content.Context
import android.hardware.face.OplusFaceManager
import android.hardware.fingerprint.FingerprintManager
import android.hardware.fingerprint.OplusFingerprintManager
import android.os.Bundle
import android.provider.Settings
import biometric.BiometricManagers
import com.oplus.compat.fingerprint.FingerprintNative
import com.oplus.compat.utils.util.UnSupportedApiVersionException
import com.oplus.encryption.common.EncryptionLog
import com.oplus.epona.RemoteCaller
import com.oplus.epona.Request
import com.oplus.epona.Response
import com.oplus.os.OplusBuild
import com.oplus.wrapper.hardware.fingerprint.Fingerprint
import com.oplus.wrapper.os.UserHandle
import com.oplusx.sysapi.utils.exception.UnSupportedOsVersionException
import fingerprintcompat.FingerprintSupportChecker
import app.support.CommonUtils
import sysapi.FaceFeatureConfig

object UnlockHelper {
    /**
     * These labels are sent as biological_type in the event logged by reportBiometricState.
     */
    private const val FACE = "biological_face"
    private const val FINGER = "biological_finger"
    private const val PALM = "biological_palm"
    var faceSupported = false
    var fingerprintSupported = false
    var palmSupported = false

    fun reportBiometricState(context: Context, state: Int, type: String) {
        val params = HashMap<String, String?>()
        params["biological_type"] = type
        params["biological_state"] = state.toString()
        // The state is sent as a string, "1" for enabled and "0" for disabled, as the setters pass
        // it.
        CommonUtils.logEvent(
            context,
            "biological_information_state",
            params
        )
    }

    fun hasFace(context: Context): Boolean {
        var hasFace = false
        try {
            if (OplusBuild.VERSION.SDK_VERSION >= 34) {
                // The manager is created once with the application context and stored in
                // BiometricManagers, so later calls reuse it.
                if (BiometricManagers.faceManager == null) {
                    BiometricManagers.faceManager = OplusFaceManager(context.applicationContext)
                }
                val faceManager = BiometricManagers.faceManager
                if (faceManager != null) {
                    hasFace = faceManager.hasEnrolledTemplates()
                }
            } else if (BiometricManagers.isLegacyPlatform()) {
                // Thrown here and caught below, so OS versions under 22 give false instead of a
                // remote call.
                if (OplusBuild.getOplusOSVERSION() < 22) {
                    throw UnSupportedOsVersionException()
                }
                val bundle = Bundle()
                val response: Response = RemoteCaller.newCall(
                    Request("android.hardware.face.FaceManager", "hasEnrolledTemplates", bundle, null, null)
                ).execute()
                // The reply bundle is read only when isSuccessful is true; otherwise the result stays
                // false.
                if (response.isSuccessful) {
                    hasFace = response.bundle.getBoolean("has_enrolled_templates")
                }
            } else {
                FaceFeatureConfig.status
                val bundle = Bundle()
                val response: Response = RemoteCaller.newCall(
                    Request("android.hardware.face.FaceManager", "hasEnrolledTemplates", bundle, null, null)
                ).execute()
                // As in the legacy branch, a failed call leaves the result false.
                if (response.isSuccessful) {
                    hasFace = response.bundle.getBoolean("has_enrolled_templates")
                }
            }
        } catch (e: UnSupportedApiVersionException) {
            EncryptionLog.error("AddonSysApiUtils", "[hasFace] e: $e")
        } catch (e: UnSupportedOsVersionException) {
            EncryptionLog.error("AddonSysApiUtils", "[hasFace] e: $e")
        }
        return hasFace
    }

    fun hasFingerprint(context: Context): Boolean {
        var hasFingerprint = false
        try {
            if (OplusBuild.VERSION.SDK_VERSION >= 34) {
                if (BiometricManagers.fingerprintManager == null) {
                    BiometricManagers.fingerprintManager = OplusFingerprintManager(context.applicationContext)
                }
                val fingerprintManager = BiometricManagers.fingerprintManager
                if (fingerprintManager != null) {
                    hasFingerprint = fingerprintManager.hasEnrolledTemplates(UserHandle.USER_SYSTEM)
                }
            } else if (BiometricManagers.isLegacyPlatform()) {
                // Any UnSupportedOsVersionException thrown by the helper is caught by this
                // method's handler, which returns false.
                hasFingerprint = hasEnrolledFingerprints(UserHandle.USER_SYSTEM)
            } else {
                FaceFeatureConfig.status
                hasFingerprint = FingerprintSupportChecker.hasEnrolledFingerprints()
            }
        } catch (e: UnSupportedApiVersionException) {
            EncryptionLog.error("AddonSysApiUtils", "[hasFingerPrint] e:$e")
        } catch (e: UnSupportedOsVersionException) {
            EncryptionLog.error("AddonSysApiUtils", "[hasFingerPrint] e:$e")
        }
        return hasFingerprint
    }

    /**
     * A new OplusFaceManager is created on every call, and any Throwable is turned into false.
     */
    fun hasPalm(context: Context): Boolean {
        return try {
            val manager = OplusFaceManager(context)
            manager.hasEnrolledPalms()
        } catch (e: Throwable) {
            EncryptionLog.error("HelpUnlockManager", "getEnrolledPalms error ")
            false
        }
    }

    /**
     * Only the value 1 counts as enabled; a missing setting reads as 0.
     */
    fun isFaceEncryptionEnabled(context: Context): Boolean {
        val enabled = Settings.Secure.getInt(
            context.contentResolver,
            "oplus_customize_face_unlock_file_encryption_switch",
            0
        )
        return enabled == 1
    }

    /**
     * The switch is written before the event is reported, and both happen for either value of
     * enable.
     */
    fun setFaceEncryptionEnabled(context: Context, enable: Boolean) {
        BiometricManagers.setSwitch(
            context,
            if (enable) 1 else 0,
            "oplus_customize_face_unlock_file_encryption_switch"
        )
        reportBiometricState(context, if (enable) 1 else 0, FACE)
    }

    fun isFingerprintEncryptionEnabled(context: Context): Boolean {
        val enabled = Settings.Secure.getInt(
            context.contentResolver,
            "oplus_customize_fingerprint_file_encryption_switch",
            0
        )
        return enabled == 1
    }

    fun setFingerprintEncryptionEnabled(context: Context, enable: Boolean) {
        // Enabling turns the switch on first and then tries to store the enrolled ids; a null list
        // keeps the switch on but stores no ids.
        if (enable) {
            BiometricManagers.setSwitch(
                context,
                1,
                "oplus_customize_fingerprint_file_encryption_switch"
            )
            val fingerprintManager = context.getSystemService(
                FingerprintManager::class.java
            )
            if (fingerprintManager != null) {
                val sb = StringBuilder()
                try {
                    val fingerprints = BiometricManagers.getEnrolledFingerprints(fingerprintManager)
                    if (fingerprints == null) {
                        EncryptionLog.error("HelpUnlockManager", "[setEnrolledFingerprints] list is null")
                    } else {
                        for (fingerprint in fingerprints) {
                            // The element type depends on the platform, and entries of the other
                            // type give a null id and are skipped.
                            val id: Number? = if (BiometricManagers.isLegacyPlatform()) {
                                (fingerprint as? Fingerprint)?.biometricId
                            } else {
                                (fingerprint as? FingerprintNative)?.biometricId
                            }
                            if (id != null) {
                                sb.append(id.toInt()).append("#")
                            }
                        }
                        // Drops the trailing separator, so ids 3 and 7 become "3#7"; with no ids
                        // the string stored is empty.
                        if (sb.isNotEmpty()) {
                            sb.deleteCharAt(sb.length - 1)
                        }
                        val ids = sb.toString()
                        BiometricManagers.setEnrolledFingerprintIds(context, ids)
                    }
                } catch (e: UnSupportedApiVersionException) {
                    // If the id query is unsupported, the switch is set back to 0, undoing the
                    // step above.
                    EncryptionLog.error("HelpUnlockManager", "[setEnrolledFingerprints] error $e")
                    BiometricManagers.setSwitch(
                        context,
                        0,
                        "oplus_customize_fingerprint_file_encryption_switch"
                    )
                } finally {
                    sb.setLength(0)
                }
            }
        } else {
            BiometricManagers.setSwitch(
                context,
                0,
                "oplus_customize_fingerprint_file_encryption_switch"
            )
        }
        // The event reports the requested state, whatever the outcome of storing the ids.
        reportBiometricState(context, if (enable) 1 else 0, FINGER)
    }

    fun isPalmEncryptionEnabled(context: Context): Boolean {
        val enabled = Settings.Secure.getInt(
            context.contentResolver,
            "oplus_customize_palm_unlock_file_encryption_switch",
            0
        )
        return enabled == 1
    }

    fun setPalmEncryptionEnabled(context: Context, enable: Boolean) {
        BiometricManagers.setSwitch(
            context,
            if (enable) 1 else 0,
            "oplus_customize_palm_unlock_file_encryption_switch"
        )
        reportBiometricState(context, if (enable) 1 else 0, PALM)
    }

    /**
     * Throws UnSupportedOsVersionException below OS version 22, and otherwise asks the system for
     * the given user's enrollment, reading the "result" key. It returns false when the call fails.
     */
    @JvmStatic
    fun hasEnrolledFingerprints(userId: Int): Boolean {
        if (OplusBuild.getOplusOSVERSION() < 22) {
            throw UnSupportedOsVersionException()
        }
        val bundle = Bundle()
        bundle.putInt("userId", userId)
        val response = RemoteCaller.newCall(
            com.oplus.epona.Request("android.hardware.fingerprint", "hasEnrolledTemplates", bundle, null, null)
        ).execute()
        if (response.isSuccessful()) {
            return response.bundle.getBoolean("result")
        }
        return false
    }
}
