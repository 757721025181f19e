/*
 * Runs once the entry fragment is shown. For an entry launch it queues verified transfer tasks and
 * sets up the SAU update agent, at most once per process after a supported device is found. The
 * agent is a SauDialogFactory configured in one apply block and bound to a lazily created
 * process-wide SauManager. It is started only when the device reports support.
 */
package com.oplus.encryption.main.activity

import android.os.Handler
import android.os.Looper
import app.log.logEncryptedFlag
import com.oplus.encryption.common.EncryptionLog
import com.oplus.encryption.common.utils.AppBackgroundState
import com.oplus.encryption.taskmanager.transfer.TransferTaskManager
import dialogres.ColorIds
import app.res.ThemeIds
import sau.SauAgent
import sau.SauManager
import update.dialog.SauDialogFactory
import java.lang.ref.WeakReference

/**
 * 加密模块进入入口的activity封装
 */
abstract class AbsEncryptionEntryActivity : AbsEncryptionDialogActivity() {

    companion object {
        /**
         * Process-wide flag. It stays false while SAU is unsupported, so each entry launch repeats
         * the support check.
         */
        private var sauAgentCreated = false
    }

    override fun onFragmentShown() {
        // A missing extra counts as an entry launch.
        val isEntry = intent.getBooleanExtra("extra_is_entry", true)
        logEncryptedFlag("[onReadyToShow] isEntry=", isEntry, "AbsEncryptionEntryActivity")
        if (isEntry) {
            TransferTaskManager.getInstance().addVerifiedTasks(AppBackgroundState.getContext())
            // 创建 SAU Agent
            if (!sauAgentCreated) {
                val theme = ThemeIds.COUIAlertDialog_BottomWarning
                // Copied to a local first, because inside the apply block packageName would
                // resolve to the factory's own property.
                val packageName = packageName
                val color = resources.getColor(ColorIds.coui_alert_dialog_content_text_color)
                val agent = SauDialogFactory().apply {
                    autoDownloadMode = false
                    // Inside apply, this is the factory, so the holder keeps only a weak reference
                    // to it.
                    agentHolder = SauAgent.AgentHolder().also { it.agentRef = WeakReference(this) }
                    context = this@AbsEncryptionEntryActivity
                    dialogType = 0
                    this.packageName = packageName
                    SauAgent.theme = theme
                    this.color = color
                    tintColor = Int.MIN_VALUE
                    val applicationContext = this@AbsEncryptionEntryActivity.applicationContext
                    // 双重检查加锁创建 SauManager 单例
                    if (SauManager.instance == null) {
                        synchronized(SauManager::class.java) {
                            if (SauManager.instance == null) {
                                // Built with the application context, so the singleton does not
                                // hold this activity.
                                SauManager.instance = SauManager(applicationContext)
                            }
                        }
                    }
                    manager = SauManager.instance
                    handler = Handler(Looper.getMainLooper())
                }
                val isSupportSau = agent.isSupported || agent.isSupportedLegacy
                logEncryptedFlag("isSupportSau =", isSupportSau, "AbsEncryptionEntryActivity")
                if (isSupportSau) {
                    try {
                        agent.createAgent()
                    } catch (e: Throwable) {
                        EncryptionLog.error("AbsEncryptionEntryActivity", "SAU agent creation failed: $e")
                    }
                    // Set even when createAgent threw, so a failed creation is not retried in this
                    // process.
                    sauAgentCreated = true
                }
            }
        }
    }
}
