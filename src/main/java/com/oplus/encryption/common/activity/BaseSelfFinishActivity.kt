/*
 * Makes activities finish themselves when the app goes to the background, the screen turns off, or
 * the settings password is no longer set. On API 33 and below, a single receiver handles system
 * broadcasts and a local close broadcast. For home and recents, it finishes at once if the
 * activity is already stopped; otherwise it sets finishOnBackground so that onStop finishes it.
 * Each instance also adds a soft-referenced finish lambda to a shared companion set. On every
 * resume, the password is checked on the IO dispatcher, and if it is absent every lambda in the
 * set is invoked.
 */
package com.oplus.encryption.common.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.oplus.encryption.common.EncryptionLog
import com.oplus.encryption.common.utils.AppBackgroundState
import com.oplus.encryption.common.utils.SettingsPasswordUtil
import java.lang.ref.SoftReference
import java.util.concurrent.CopyOnWriteArraySet
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

abstract class BaseSelfFinishActivity : BaseActivity() {
    /**
     * Set by a home or recents broadcast and acted on in onStop; onStart clears it, so a new
     * visible period cancels a pending finish.
     */
    private var finishOnBackground = false

    /**
     * True from onStop until the next onStart.
     */
    private var isStopped: Boolean = false
    /**
     * The same reference object is added in onCreate and removed in onDestroy, so its identity
     * must stay fixed; get() may return null, and the call is then skipped.
     */
    private val finishCallbackRef =
        SoftReference<() -> Unit>({
            finish()
        })

    companion object {
        private const val TAG = "BaseSelfFinishActivity"
        private const val ACTION_RECENTS_APP_SWITCH = "com.android.launcher.action.ACTION_RECENTS_APP_SWITCH"
        private const val ACTION_CLOSE_APP_BROADCAST = "local.intent.action.CLOSE_APP_PROTECT_BROADCAST"

        // Shared by every instance in the process; a copy-on-write set lets the IO coroutine
        // iterate while activities add or remove entries on the main thread.
        val finishCallbacks = CopyOnWriteArraySet<SoftReference<() -> Unit>>()
    }

    private val closeReceiver =
        object : BroadcastReceiver() {
            override fun onReceive(
                context: Context,
                intent: Intent,
            ) {
                when (intent.action) {
                    Intent.ACTION_CLOSE_SYSTEM_DIALOGS -> {
                        val initialReason = intent.getStringExtra("reason")
                        // Any other reason for ACTION_CLOSE_SYSTEM_DIALOGS is ignored.
                        if ((initialReason == "homekey") || (initialReason == "recentapps")) {
                            // A stopped activity gets no further onStop until it starts again, so
                            // it must finish here; a visible one instead finishes in its coming
                            // onStop through the flag.
                            if (this@BaseSelfFinishActivity.isStopped && !this@BaseSelfFinishActivity.isFinishing) {
                                this@BaseSelfFinishActivity.finish()
                            }
                            this@BaseSelfFinishActivity.finishOnBackground = true
                        }
                    }

                    ACTION_RECENTS_APP_SWITCH -> {
                        // Detected pressing recents key.
                        if (this@BaseSelfFinishActivity.isStopped && !this@BaseSelfFinishActivity.isFinishing) {
                            this@BaseSelfFinishActivity.finish()
                        }
                        this@BaseSelfFinishActivity.finishOnBackground = true
                    }

                    // These finish whether or not the activity is stopped.
                    Intent.ACTION_SCREEN_OFF, Intent.ACTION_USER_BACKGROUND, ACTION_CLOSE_APP_BROADCAST -> {
                        // Close this activity when screen off, user background or close broadcast.
                        if (!this@BaseSelfFinishActivity.isFinishing) {
                            this@BaseSelfFinishActivity.finish()
                        }
                    }
                }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Above API 33 no receiver is registered, so in this class only the password check in
        // onResume finishes the activity.
        if (Build.VERSION.SDK_INT <= 33) {
            IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).apply {
                addAction(ACTION_RECENTS_APP_SWITCH)
                addAction(Intent.ACTION_SCREEN_OFF)
                addAction(Intent.ACTION_USER_BACKGROUND)
                // Exported so broadcasts sent from outside this app, such as the recents action,
                // are delivered.
                registerReceiver(closeReceiver, this, Context.RECEIVER_EXPORTED)
            }

            // The close action is only ever received through LocalBroadcastManager, so only
            // senders inside this process can trigger it.
            IntentFilter(ACTION_CLOSE_APP_BROADCAST).apply {
                LocalBroadcastManager.getInstance(this@BaseSelfFinishActivity)
                    .registerReceiver(closeReceiver, this)
            }
        }
        finishCallbacks.add(finishCallbackRef)
    }

    override fun onDestroy() {
        super.onDestroy()
        finishCallbacks.remove(finishCallbackRef)
        // Uses the same version check as onCreate, so only the receivers that were registered get
        // unregistered.
        if (Build.VERSION.SDK_INT <= 33) {
            unregisterReceiver(closeReceiver)

            LocalBroadcastManager.getInstance(this@BaseSelfFinishActivity)
                .unregisterReceiver(closeReceiver)
        }
    }

    @OptIn(DelicateCoroutinesApi::class)
    override fun onResume() {
        super.onResume()
        AppBackgroundState.isInPassword = false
        AppBackgroundState.isProactive = false

        // Finish every registered activity once the settings password is off
        GlobalScope.launch(Dispatchers.IO) {
            // The lambdas run on the IO thread and finish this activity as well as every other
            // registered instance.
            if (!SettingsPasswordUtil.hasSettingsPassword(applicationContext)) {
                EncryptionLog.debug(TAG, "[checkPasswordStatus] secret code is close")
                finishCallbacks.forEach {
                    it.get()?.invoke()
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        finishOnBackground = false
        isStopped = false
    }

    override fun onStop() {
        super.onStop()
        // Finishes only when a home or recents broadcast arrived while the activity was visible.
        if (finishOnBackground && !isFinishing) {
            finish()
        }
        isStopped = true
    }
}
