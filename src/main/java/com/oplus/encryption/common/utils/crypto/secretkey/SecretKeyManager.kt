/*
 * Chooses where the app's secret key comes from and records the outcome as an integer state. init
 * runs on a background coroutine while holding a lock on this object. Devices without the
 * secure-element feature go straight to a keystore scheme. Otherwise it builds an SE chip scheme
 * linked to a TEE backup, then checks the chip's error code and runs a trial encryption. The chip
 * is used only when both checks pass; if not, the backup is used when it is enabled and holds a
 * key, and otherwise init ends in a failure state.
 */
package com.oplus.encryption.common.utils.crypto.secretkey

import android.content.Context
import com.oplus.encryption.common.EncryptionLog
import com.oplus.encryption.common.utils.AppBackgroundState
import javax.crypto.SecretKey
import app.support.CommonUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object SecretKeyManager {
    /**
     * -1 holds until init first runs, 0 marks a run in progress, 1–4 mean a key source was chosen,
     * and 14–15 mean init ended without one.
     */
    const val STATE_UNKNOWN = -1
    const val STATE_INITIALIZING = 0
    const val STATE_INIT_USE_KEY_STORE = 1
    const val STATE_SE_CHIP_AVAILABLE = 2
    const val STATE_INIT_USE_BACKUP_SE_BROKEN = 3
    const val STATE_INIT_USE_BACKUP_OTHER_RISK = 4
    const val STATE_INIT_FAILED_SE_BROKEN = 14
    const val STATE_INIT_FAILED_OTHER_RISK = 15

    /**
     * Assigned only on the keystore, chip and backup paths, so the failure states leave it
     * unchanged.
     */
    private var activeScheme: SecretKeyScheme? = null
    var seChipScheme: SeChipScheme? = null
        private set

    val seChipSupported by lazy {
        AppBackgroundState.getContext().packageManager.hasSystemFeature(
            "com.oplus.hardware.secure_element.ese2"
        )
    }

    val nfcChipSupported by lazy {
        AppBackgroundState.getContext().packageManager.hasSystemFeature(
            "com.oplus.hardware.secure_element.nfc_ese"
        )
    }

    val strongBoxSupported by lazy {
        AppBackgroundState.getContext().packageManager.hasSystemFeature(
            "android.hardware.strongbox_keystore"
        )
    }

    /**
     * True on every successful path, including keystore and chip, and false only when
     * initWithBackup ends in a failure state.
     */
    var backupInUse = false
        private set

    var initState = STATE_UNKNOWN
        private set

    private val initScope = CoroutineScope(Dispatchers.Default)

    /**
     * Computed once on first read from whichever scheme is active at that moment; a read before
     * init assigns a scheme stores null permanently.
     */
    val secretKey: SecretKey? by lazy { activeScheme?.getSecretKey() }

    /**
     * apply() writes to disk asynchronously, but isBackupEnabled in this process sees the new
     * value immediately.
     */
    fun setBackupEnabled(enabled: Boolean) {
        AppBackgroundState.getContext().getSharedPreferences("encrypted_key_sp", Context.MODE_PRIVATE)
            ?.edit()
            ?.putBoolean("enable_backup_key", enabled)
            ?.apply()
        EncryptionLog.debug("SecretKeyManager", "[enableBackup] $enabled")
    }

    /**
     * Returns false when the flag was never written.
     */
    fun isBackupEnabled(): Boolean {
        val enabled = AppBackgroundState.getContext()
            .getSharedPreferences("encrypted_key_sp", Context.MODE_PRIVATE)
            ?.getBoolean("enable_backup_key", false) ?: false
        EncryptionLog.debug("SecretKeyManager", "[isBackupEnabled] $enabled")
        return enabled
    }

    fun init(context: Context) {
        // launch returns at once, so callers learn the outcome only through initState.
        initScope.launch {
            // Holding the object's lock keeps overlapping init calls from interleaving their state
            // writes.
            synchronized(this@SecretKeyManager) {
                initState = STATE_INITIALIZING
                EncryptionLog.debug("SecretKeyManager", "[init] begin")

                if (!seChipSupported) {
                    activeScheme = SecretKeyHelper()
                    initState = STATE_INIT_USE_KEY_STORE
                    backupInUse = true
                    EncryptionLog.debug("SecretKeyManager", "[init] completed use KeyStoreScheme")
                    return@launch
                }

                val backupScheme = TeeBackupSecretKeyHelper()

                // The backup scheme receives the data only while backup is enabled, otherwise an empty array
                seChipScheme = SeChipScheme().apply {
                    // isBackupEnabled is checked on each callback, so changing the flag later
                    // affects data sent afterwards.
                    init(context) { iv ->
                        if (isBackupEnabled()) {
                            backupScheme.backup(iv)
                        } else {
                            backupScheme.backup(ByteArray(0))
                        }
                    }
                }

                // seChipScheme must be assigned first, because isSeChipBroken returns false when
                // it is null.
                val seBroken = isSeChipBroken()
                EncryptionLog.debug("SecretKeyManager", "[isSeChipBroken] $seBroken")

                val testResult = seChipScheme?.encryptWithSe(
                    "SeChipScheme".toByteArray()
                )
                EncryptionLog.debug("SeChipScheme", "[testEncrypt] $testResult")
                // A null result counts as a failed test.
                val testPassed = testResult?.isSuccess ?: false

                EncryptionLog.debug("SecretKeyManager", "[testEncrypt] $testPassed")

                CommonUtils.logKvEvent(
                    AppBackgroundState.getContext(),
                    "KVEvent",
                    "event_check_se_test_status",
                    hashMapOf("test_result" to testPassed.toString())
                )

                // Both checks must pass; for example, error code 0 with a failed test goes to the
                // backup path with seBroken false, which gives state 4 or 15.
                if (!seBroken && testPassed) {
                    EncryptionLog.debug("SecretKeyManager", "[isSeChipBroken] no")
                    activeScheme = seChipScheme
                    backupInUse = true
                    initState = STATE_SE_CHIP_AVAILABLE
                    EncryptionLog.debug("SecretKeyManager", "[init] completed use se")
                    CommonUtils.logKvEvent(
                        AppBackgroundState.getContext(),
                        "KVEvent",
                        "event_se_init_complete_status",
                        hashMapOf("code" to initState.toString())
                    )
                } else {
                    initWithBackup(backupScheme, seBroken)
                    CommonUtils.logKvEvent(
                        AppBackgroundState.getContext(),
                        "KVEvent",
                        "event_se_init_complete_status",
                        hashMapOf("code" to initState.toString())
                    )
                }
            }
        }
    }

    private fun initWithBackup(backupScheme: TeeBackupSecretKeyHelper, seBroken: Boolean) {
        // Backup is chosen only when the flag is on and the backup scheme actually returns a key.
        if (isBackupEnabled() && backupScheme.getSecretKey() != null) {
            activeScheme = backupScheme
            backupInUse = true
            initState = if (seBroken) {
                STATE_INIT_USE_BACKUP_SE_BROKEN
            } else {
                STATE_INIT_USE_BACKUP_OTHER_RISK
            }
            EncryptionLog.debug("SecretKeyManager", "[init] completed use backup")
        } else {
            backupInUse = false
            if (seBroken) {
                initState = STATE_INIT_FAILED_SE_BROKEN
                EncryptionLog.debug("SecretKeyManager", "[init] completed failed, se broken but no backup")
            } else {
                initState = STATE_INIT_FAILED_OTHER_RISK
                EncryptionLog.debug("SecretKeyManager", "[init] completed failed, cos broken but no backup")
            }
        }
    }

    /**
     * Retries the crypto manager's init once; if it is still uninitialized, return@let leaves the
     * block and the function falls through to false. Otherwise any non-zero secure-element error
     * code counts as broken.
     */
    fun isSeChipBroken(): Boolean {
        seChipScheme?.let {
            val seCryptoManager = it.seCryptoManager
            if (!seCryptoManager.initialized.get()) {
                EncryptionLog.debug("SECryptoManager", "[isSEBroken] not init,retry init")
                seCryptoManager.init()
            }
            if (!seCryptoManager.initialized.get()) {
                EncryptionLog.debug("SECryptoManager", "[isSEBroken] not init,also not")
                CommonUtils.logKvEvent(
                    AppBackgroundState.getContext(),
                    "KVEvent",
                    "event_check_se_not_init_status",
                    HashMap<String, String?>()
                )
                return@let
            }

            seCryptoManager.secureElement.errorCode().also { errorCode ->
                CommonUtils.logSechipError(AppBackgroundState.getContext(), errorCode.toString())
                EncryptionLog.debug("SECryptoManager", "[isSEBroken] $errorCode")
            }

            return seCryptoManager.secureElement.errorCode() != 0
        }
        return false
    }

    fun isNfcChipSupported(): Boolean = nfcChipSupported

    fun isStrongBoxSupported(): Boolean = strongBoxSupported
    /**
     * True only after init chose the chip path.
     */
    fun isUsingSeChip() = initState == STATE_SE_CHIP_AVAILABLE
}
