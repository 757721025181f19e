/*
 * Sets up process-wide state when the app process starts, and answers memory and configuration
 * callbacks. attachBaseContext stores the application in AppBackgroundState first, so the
 * coroutine launched from onCreate can read it later through getContext(). On the main thread,
 * onCreate sets flags for theme sync, fold mode and biometric support, then initializes keys and
 * cloud sync. It hands the slower work to a coroutine on Dispatchers.Default: space-gated file
 * cleanup, resetting the transfer queue, queuing a data-fix task and clearing a privacy table. The
 * memory callbacks only release Glide image caches.
 */
package com.oplus.encryption

import android.app.Application
import android.content.ComponentCallbacks2
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.database.sqlite.SQLiteDiskIOException
import android.database.sqlite.SQLiteFullException
import android.os.Build
import android.os.StatFs
import android.provider.Settings
import com.bumptech.glide.Glide
import com.oplus.content.OplusFeatureConfigManager
import com.oplus.encryption.common.EncryptionLog
import com.oplus.encryption.common.cloud.EncryptionCloudSyncManagerProxy
import com.oplus.encryption.common.utils.AppBackgroundManager
import com.oplus.encryption.common.utils.AppBackgroundState
import com.oplus.encryption.common.utils.PinShortcutHelper
import com.oplus.encryption.common.utils.crypto.secretkey.SecretKeyManager
import com.oplus.encryption.db.AppDataBase
import com.oplus.encryption.db.DomesticDataBase
import com.oplus.encryption.main.model.tasks.FixOldDataTask
import com.oplus.encryption.recycler.bin.clearOutdatedFiles
import com.oplus.encryption.recycler.bin.showNotDeleteFiles2
import com.oplus.encryption.taskmanager.transfer.ManifestConfigTask
import com.oplus.encryption.taskmanager.transfer.TransferTaskManager
import app.dbutil.EncryptionUtils
import dispatcher.TaskDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.log.ErrorLogger
import app.log.logEncryptedMessage
import app.security.FoldingScreenUtils
import app.security.UnlockHelper
import app.support.CommonUtils

class EncryptionApplication : Application() {

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        // This runs before onCreate, so the context is in place before any code started from
        // onCreate reads it.
        AppBackgroundState.context = this
    }

    override fun onConfigurationChanged(configuration: Configuration) {
        // The resource value can differ between configurations, so it is read again on each change
        // and stored before super is called.
        EncryptionUtils.syncPaused = resources.getBoolean(R.bool.is_immersive_theme)
        super.onConfigurationChanged(configuration)
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        ErrorLogger.logValue("[onTrimMemory] level: ", level, "EncryptionApplication")
        // The UI-hidden level takes the clearMemory() path; every other level is passed through to trimMemory(level)
        // unchanged.
        if (level == ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
            Glide.get(this).clearMemory()
        } else {
            Glide.get(this).trimMemory(level)
        }
    }

    override fun onLowMemory() {
        super.onLowMemory()
        // Failures while clearing the cache are logged instead of propagating out of the callback.
        try {
            EncryptionLog.error(
                TAG,
                "[onLowMemory] start to clear memory"
            )
            Glide.get(this).clearMemory()
        } catch (e: Exception) {
            ErrorLogger.logError(
                "[onLowMemory] e=",
                e,
                "EncryptionApplication"
            )
        }
    }

    override fun onCreate() {
        super.onCreate()

        EncryptionLog.debug(TAG, "[EncryptionApplication] onCreate")
        EncryptionUtils.syncPaused = resources.getBoolean(R.bool.is_immersive_theme)

        // Tracking setup runs on its own plain thread so it does not hold up the main thread
        // during startup.
        Thread { CommonUtils.initTrack(applicationContext) }.start()

        FoldingScreenUtils.apply {
            appContext = applicationContext
            // When the setting is absent the value falls back to -1, and the log below treats -1
            // as no fold-screen support.
            foldingMode = Settings.Global.getInt(contentResolver, "oplus_system_folding_mode", -1)
            EncryptionLog.debug(
                "FoldSettingsHelper",
                "[init] isSupportFoldScreen=${foldingMode != -1} isSupportTablet=$isTablet"
            )
        }
        packageManager.apply {
            UnlockHelper.apply {
                // Each unlock flag comes from a feature query: fingerprint and face from the
                // package manager, palmprint from the vendor feature config.
                fingerprintSupported = hasSystemFeature(PackageManager.FEATURE_FINGERPRINT)
                faceSupported = hasSystemFeature(PackageManager.FEATURE_FACE)
                palmSupported = OplusFeatureConfigManager.getInstance().hasFeature("oplus.software.palmprint")
            }
        }

        SecretKeyManager.init(this)
        EncryptionCloudSyncManagerProxy.getInstance().initCloudKit(this)

        // The steps in this block run in order on a background thread. Only the four exception
        // types caught below are handled, so any other failure in the cleanup stops the block
        // before the transfer queue is reset.
        GlobalScope.launch(Dispatchers.Default) {
            PinShortcutHelper.updatePinnedShortcutLocale2(this@EncryptionApplication)

            try {
                val stat = StatFs(applicationContext.filesDir.absolutePath)
                val available = stat.freeBytes
                EncryptionLog.debug(
                    TAG,
                    "[onCreate] free space:" + available / (1024f * 1024) + "MB"
                )
                // Cleanup runs only when more than SAVE_FREE_SPACE bytes are free. For example,
                // 150 MB free is 157,286,400 bytes, which is below 209,715,200, so the cleanup is
                // skipped.
                if (available > SAVE_FREE_SPACE) {
                    AppDataBase.folderQueryDao.getByStatus(2)
                    showNotDeleteFiles2(this@EncryptionApplication)
                    clearOutdatedFiles(this@EncryptionApplication, true)
                }
            } catch (e: IllegalArgumentException) {
                logEncryptedMessage("[onCreate] exception: ", e.message, TAG)
            } catch (e: SQLiteDiskIOException) {
                logEncryptedMessage("[onCreate] exception: ", e.message, TAG)
            } catch (e: IllegalStateException) {
                logEncryptedMessage("[onCreate] exception: ", e.message, TAG)
            } catch (e: SQLiteFullException) {
                logEncryptedMessage("[onCreate] exception: ", e.message, TAG)
            }

            // Reset the transfer queue with the initial task; verified tasks that came first are added again
            val context = AppBackgroundState.getContext()
            synchronized(TransferTaskManager) {
                // Clearing drops every task already queued, including verified ones, which is why
                // verified tasks are added again below.
                TransferTaskManager.taskList.clear()
                TransferTaskManager.addTask(
                    ManifestConfigTask(context, "initial_task", "initial_task", "key_initial_tasks")
                )
                // The flag is set while holding the lock and before the other flag is checked, so
                // both are handled under the same monitor.
                TransferTaskManager.initialTasksAdded.set(true)
                if (TransferTaskManager.verifiedTasksAdded.get()) {
                    EncryptionLog.warn(
                        "TransferTaskManager",
                        "[addInitialTasks] verifiedTasks are added after initialTasks!"
                    )
                    TransferTaskManager.addVerifiedTasks(context)
                }
            }

            // The data-fix task is queued only after the transfer queue reset above, on the same
            // background coroutine.
            TaskDispatcher.instance.addTask(FixOldDataTask(AppBackgroundState.getContext(), "FixDataTask"))

            DomesticDataBase.privacyDao.clear()
        }

        // This check admits API level 34 and above.
        if (Build.VERSION.SDK_INT > 33) {
            // Register to monitor app lifecycle
            registerActivityLifecycleCallbacks(AppBackgroundManager.AppLifecycleCallbacks())
        }
    }

    companion object {
        private const val TAG: String = "EncryptionApplication"
        /**
         * This is 200 MiB in bytes: 200 × 1024 × 1024 = 209,715,200.
         */
        private const val SAVE_FREE_SPACE = 200 * 1024 * 1024L
    }
}
