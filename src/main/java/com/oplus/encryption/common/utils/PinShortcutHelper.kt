/*
 * Builds and maintains a pinned launcher shortcut with the fixed id "private space". The shortcut
 * opens this app's FileSafeActivity through a custom action with launch_from_remote set.
 * isPinShortcutExist2 checks whether that id is pinned. updatePinnedShortcutLocale2 rebuilds the
 * ShortcutInfo from a context with the current configuration, so the label follows the current
 * locale.
 */
package com.oplus.encryption.common.utils

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import android.os.UserManager
import com.oplus.encryption.common.DrawableRes
import com.oplus.encryption.common.EncryptionLog
import com.oplus.encryption.common.StringRes

object PinShortcutHelper {
    fun buildShortcutInfo(context: Context): ShortcutInfo {
        val pinnedShortcutLabel: String = context.getString(StringRes.app_name)
        val pinnedShortcutIntent =
            Intent().apply {
                `package` = context.packageName
                action = "com.oplus.filemanager.FILE_SAFE"
                putExtra("launch_from_remote", true)
            }
        val activity =
            ComponentName(
                context.packageName,
                "com.oplus.encryption.main.activity.FileSafeActivity"
            )
        // The id must match the one the other two methods look up, because updateShortcuts
        // replaces shortcuts by id.
        val info =
            ShortcutInfo.Builder(context, "private space")
                .setShortLabel(pinnedShortcutLabel)
                .setIcon(Icon.createWithResource(context, DrawableRes.private_safe_icon))
                .setIntent(pinnedShortcutIntent)
                .setActivity(activity).build()
        return info
    }

    fun isPinShortcutExist2(context: Context): Boolean {
        val manager =
            context.getSystemService(Context.SHORTCUT_SERVICE) as? ShortcutManager ?: return false
        val exist = manager.pinnedShortcuts.any { it.id == "private space" }

        EncryptionLog.debug("AppPinShortcutHelper", "isPinShortcutExist() exist=$exist")
        return exist
    }

    fun updatePinnedShortcutLocale2(context: Context) {
        // A configuration context resolves app_name in the locale of the current configuration.
        val contextLocal = context.createConfigurationContext(context.resources.configuration)

        val um = contextLocal.getSystemService(UserManager::class.java)
        // Updates are skipped while the user is locked. A null UserManager does not block the
        // update.
        if(um != null && !um.isUserUnlocked){
            EncryptionLog.warn("AppPinShortcutHelper", "updatePinnedShortcutLocale but user locked")
            return
        }

        val manager =
            contextLocal.getSystemService(Context.SHORTCUT_SERVICE) as? ShortcutManager
                ?: run {
                    EncryptionLog.debug(
                        "AppPinShortcutHelper",
                        "updatePinnedShortcutLocale() manager null"
                    )
                    return
                }

        // updateShortcuts only changes existing shortcuts, so the method returns early when
        // nothing with this id is pinned.
        val pinnedShortcut = manager.pinnedShortcuts.firstOrNull { it.id == "private space" }
            ?: run {
                EncryptionLog.debug("AppPinShortcutHelper",
                    "updatePinnedShortcutLocale() no pinned shortcut")
                return
            }

        // updateShortcuts can throw IllegalArgumentException for invalid info and
        // IllegalStateException when the user is locked. Both are logged, not rethrown.
        try {
            val result = manager.updateShortcuts(listOf(buildShortcutInfo(contextLocal)))
            EncryptionLog.debug("AppPinShortcutHelper",
                "updatePinnedShortcutLocale() update result:$result")
        } catch (ex: IllegalArgumentException) {
            EncryptionLog.error("AppPinShortcutHelper",
                "updatePinnedShortcutLocale exception:$ex")
        } catch (ex: IllegalStateException) {
            EncryptionLog.error("AppPinShortcutHelper",
                "updatePinnedShortcutLocale exception:$ex")
        }
    }
}
