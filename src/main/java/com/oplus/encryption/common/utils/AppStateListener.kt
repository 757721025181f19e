/*
 * Handles system app-switch callbacks and decides whether to close the encrypted pages through
 * AppBackgroundManager.onAppBack. Each callback first clears finishAllOnStop. When this app's own
 * package is resuming, it also resets the lock flags in AppBackgroundState. It then tests the
 * remaining flags and a five-minute window since lastActiveTime. onAppEnter acts only when the
 * launcher comes forward. onAppExit acts for other resuming packages, except the permission
 * controller and the launcher's AddItemActivity.
 */
package com.oplus.encryption.common.utils

import com.oplus.app.OplusAppEnterInfo
import com.oplus.app.OplusAppExitInfo
import com.oplus.encryption.common.EncryptionLog

class AppStateListener : AppBackgroundManager.AppSwitchListener {

    override fun onAppEnter(info : OplusAppEnterInfo?){
        info ?: return
        // Reset on every event, so finishAllOnStop is true only when the latest onAppEnter took
        // the else branch below.
        AppBackgroundManager.finishAllOnStop = false
        val resumingPkgName = info.targetName
        val resumingActivityName = info.intent?.component?.className
        // When this app itself resumes, the first clause of the later check fails, so only this
        // reset takes effect.
        if (AppBackgroundState.getContext().packageName == resumingPkgName) {
            //加密应用切入前台，重置锁定相关状态
            AppBackgroundState.isProactive = false
            AppBackgroundState.isInPassword = false
            AppBackgroundState.isInAccountVerify = false
        }
        EncryptionLog.debug(AppBackgroundManager::class.simpleName,
            "onAppBack [handleAppEnter] isInPassword:${AppBackgroundState.isInPassword}," +
                    "isProactive:${AppBackgroundState.isProactive}," +
                    "isInAccountVerify:${AppBackgroundState.isInAccountVerify}")
        //默认5分钟内返回不需要重新验证
        val checkExpire = System.currentTimeMillis() - AppBackgroundState.lastActiveTime > 300000L
        if (AppBackgroundState.getContext().packageName != resumingPkgName &&
            !AppBackgroundState.isInPassword &&
            resumingPkgName == "com.android.launcher" &&
            (!AppBackgroundState.isInAccountVerify || checkExpire)) {
            //按home键回退桌面，需要finish加密页面
            EncryptionLog.debug(
                AppBackgroundManager::class.simpleName,
                "onAppBack [handleAppEnter]  need finishAllActivity:" + AppBackgroundManager.isInBackground
            )
            // Pages close at once only if the app is already in the background and the launcher is
            // not showing AddItemActivity; otherwise the request is left in finishAllOnStop.
            if (AppBackgroundManager.isInBackground &&
                "com.android.launcher3.dragndrop.AddItemActivity" != resumingActivityName
            ) {
                AppBackgroundManager.onAppBack()
            } else {
                AppBackgroundManager.finishAllOnStop = true
            }
        }
    }

    override fun onAppExit(info : OplusAppExitInfo?) {
        info ?: return
        AppBackgroundManager.finishAllOnStop = false
        val resumingPkgName = info.resumingPackageName
        val resumingActivityName = info.resumingActivityName
        if (AppBackgroundState.getContext().packageName == resumingPkgName) {
            //加密应用切入前台，重置锁定相关状态
            AppBackgroundState.isProactive = false
            AppBackgroundState.isInPassword = false
            AppBackgroundState.isInAccountVerify = false
        }
        EncryptionLog.debug(AppBackgroundManager::class.simpleName,
            "onAppBack [handleAppExit] isInPassword:${AppBackgroundState.isInPassword}," +
                    "isProactive:${AppBackgroundState.isProactive}，isInAccountVerify:${AppBackgroundState.isInAccountVerify}")
        //默认5分钟内返回不需要重新验证
        val checkExpire = System.currentTimeMillis() - AppBackgroundState.lastActiveTime > 300000L
        // Unlike onAppEnter, a proactive lock blocks closing here. For example, after
        // OpenAppSettingsListener sets isProactive, the settings app resuming does not close the
        // pages.
        if (AppBackgroundState.getContext().packageName != resumingPkgName &&
            !AppBackgroundState.isInPassword &&
            "com.android.permissioncontroller" !=  resumingPkgName &&
            "com.android.launcher3.dragndrop.AddItemActivity" != resumingActivityName &&
            !AppBackgroundState.isProactive &&
            (!AppBackgroundState.isInAccountVerify || checkExpire)) {
            //有其他应用切入前台，需要finish加密页面
            EncryptionLog.debug(AppBackgroundManager::class.simpleName,
                "onAppBack [handleAppExit]  need finishAllActivity")
            AppBackgroundManager.onAppBack()
        }
    }
}
