package app.security

import android.database.ContentObserver
import android.os.Handler
import android.provider.Settings

/**
 * Watches the system folding mode, stores the new value and passes it to every fold listener.
 */
class FoldModeObserver(handler: Handler) : ContentObserver(handler) {
    override fun onChange(selfChange: Boolean) {
        val mode = Settings.Global.getInt(
            FoldingScreenUtils.appContext.contentResolver,
            "oplus_system_folding_mode", -1
        )
        FoldingScreenUtils.foldingMode = mode
        FoldingScreenUtils.foldListeners.forEach { it.onFoldingModeChanged(mode) }
    }
}
