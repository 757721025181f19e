package app.security

import android.database.ContentObserver
import android.os.Handler
import android.provider.Settings

/**
 * Watches the system folding mode setting, keeps FoldingScreenUtils.foldingMode up to date and
 * tells every registered listener about the new mode.
 */
class FoldModeObserver(handler: Handler) : ContentObserver(handler) {
    override fun onChange(selfChange: Boolean) {
        val mode = Settings.Global.getInt(
            FoldingScreenUtils.appContext.contentResolver,
            "oplus_system_folding_mode", -1
        )
        FoldingScreenUtils.foldingMode = mode
        ArrayList(FoldingScreenUtils.listeners).forEach { it.onFoldingModeChanged(mode) }
    }
}
