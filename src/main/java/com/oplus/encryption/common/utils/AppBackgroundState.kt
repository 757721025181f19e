/*
 * Process-wide flags that AppStateListener, ScreenOffTask and OpenAppSettingsListener read and
 * write to decide when encrypted pages close. The cast in getContext throws ClassCastException
 * unless context has first been set to a Context.
 */
package com.oplus.encryption.common.utils

import android.annotation.SuppressLint
import android.content.Context

/**
 * 应用后台状态，记录加密文件应用切换到后台时用到的状态
 */

@SuppressLint("StaticFieldLeak")
object AppBackgroundState {
    @SuppressLint("StaticFieldLeak")
    @JvmField
    var context: Any = Any()

    @JvmStatic
    fun getContext(): Context {
        return context as Context
    }

    //锁定页面是否在前台
    var isInPassword = false

    //本次是否是主动锁定的；非主动锁定时，其他应用切入前台需要重新验证
    var isProactive = false

    //账号验证状态
    var isInAccountVerify = false

    //最后一次活跃时间
    var lastActiveTime: Long = 0

    //解密保存路径弹窗是否已显示
    var isDecryptionDialogShown = false




}
