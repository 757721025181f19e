/*
 * Acts as both a menu click listener and a per-type cloud data action, routing by the owner and
 * argument objects it carries. onMenuItemClick sends code 1 to the browser fragment's static
 * handler and every other code to the pick screen's encryption start. forEach ignores actionId and
 * deletes the module for each given type through the scheduler.
 */
package com.heytap.cloudkit.libsync.io.scheduler

import android.view.MenuItem
import com.heytap.cloudkit.libsync.service.CloudDataType
import com.oplus.encryption.main.fragment.AbsEncryptionBrowserFragment
import com.oplus.encryption.main.fragment.EncryptionPickFragment
import com.oplus.encryption.main.viewmodel.browser.EncryptionBrowserViewModel
import com.oplus.encryption.main.viewmodel.pick.EncryptionPickViewModel
import navigation.NavigationMenuView.MenuItemCallback
import app.res.IdRes

class MenuActionListener(
    @JvmField val actionId: Int,
    @JvmField val owner: Any?,
    @JvmField val argument: Any?
) : CloudDataType.CloudDataTypeAction, MenuItemCallback {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (actionId) {
            1 -> AbsEncryptionBrowserFragment.handleMenuItemClick(
                owner as AbsEncryptionBrowserFragment,
                argument as EncryptionBrowserViewModel,
                item
            )
            else -> {
                val fragment = owner as EncryptionPickFragment
                val model = argument as EncryptionPickViewModel
                // Ignore taps that follow the previous one within 500 ms
                if (item.itemId == IdRes.action_encryption &&
                    System.currentTimeMillis() - fragment.lastClickTime > 500L
                ) {
                    // The time is stored only when a tap is accepted, so rejected taps do not
                    // extend the window. Taps at 0, 400 and 600 ms: 400 is rejected, and 600
                    // passes because 600 − 0 > 500.
                    fragment.lastClickTime = System.currentTimeMillis()
                    model.startEncryption()
                }
            }
        }
        // Every click is reported as consumed, including ones filtered out above or with other
        // item ids.
        return true
    }

    override fun forEach(type: CloudDataType) {
        // Casts owner and argument regardless of actionId, so this listener must be built with a
        // CloudIOScheduler owner and a String argument when used as a type action.
        CloudIOScheduler.invokeDeleteModuleByType(
            owner as CloudIOScheduler,
            argument as String, type
        )
    }
}
