/*
 * Timer task run on each tick that closes encrypted pages through AppBackgroundManager.onAppBack
 * when the screen is not interactive and the lock page is not in front. Each run calls
 * AppBackgroundState.getContext, so the context must be set before the task is scheduled.
 */
package com.oplus.encryption.common.utils

import android.content.Context
import android.os.PowerManager
import com.oplus.encryption.common.EncryptionLog
import java.util.TimerTask

class ScreenOffTask : TimerTask() {
    override fun run() {
        val powerManager = AppBackgroundState.getContext().getSystemService(Context.POWER_SERVICE) as PowerManager
        if (!powerManager.isInteractive && !AppBackgroundState.isInPassword) {
            EncryptionLog.debug(AppBackgroundManager::class.simpleName,
                "onAppBack [fixedRateTimer],need finishAllActivity")
            AppBackgroundState.isProactive = false //灭屏时，不算主动锁定，解锁后需要重新验证
            AppBackgroundManager.onAppBack()
        }
    }
}
