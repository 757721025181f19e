/*
 * Handles only the locale-change action: it reads the pinned shortcuts from ShortcutManager and
 * looks for the id "private space". When found, it starts a coroutine on the IO dispatcher that
 * waits DELAY_AFTER_LANGUAGE_CHANGE_MS before calling PinShortcutHelper.
 */
package com.oplus.encryption.common.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutManager
import com.oplus.encryption.common.EncryptionLog
import com.oplus.encryption.common.utils.PinShortcutHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Receives locale change broadcasts. When the "private space" shortcut is pinned,
 * it is refreshed through [PinShortcutHelper] after a short delay; otherwise
 * nothing is updated here.
 */
class LocaleChangeReceiver : BroadcastReceiver() {

    companion object {
        private const val TAG = "LocaleChangeReceiver"
        private const val DELAY_AFTER_LANGUAGE_CHANGE_MS = 300L
    }

    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action
        EncryptionLog.debug(TAG, "onReceive: $action")
        if (Intent.ACTION_LOCALE_CHANGED != action) {
            return
        }

        EncryptionLog.debug(TAG, "onReceive() handleLocaleChanged")
        val shortcutManager = context.getSystemService(ShortcutManager::class.java)
        val pinnedShortcuts = shortcutManager?.pinnedShortcuts
        // A missing ShortcutManager or shortcut list yields null, which "== true" turns into
        // false, so that case takes the warning branch.
        val hasPinnedPrivateSpace = pinnedShortcuts?.any {
            "private space" == it.id
        } == true

        if (hasPinnedPrivateSpace) {
            // The scope is made here and is not tied to the receiver, so the update runs after
            // onReceive has returned.
            CoroutineScope(Dispatchers.IO).launch {
                delay(DELAY_AFTER_LANGUAGE_CHANGE_MS)
                PinShortcutHelper.updatePinnedShortcutLocale2(context)
            }
        } else {
            EncryptionLog.warn(
                TAG,
                "Static shortcut pinned, need update via resources"
            )
        }
    }
}
