/*
 * Tracks the app's activities and, when the app is to leave the foreground, finishes them all and
 * removes the listeners that were set up with the first activity. AppLifecycleCallbacks keeps each
 * created activity as a weak reference. On the first creation it starts a one-second timer and
 * registers the app-switch observer, a power-saver and battery receiver and a network listener.
 * onAppBack undoes all of this and clears isRegisterAppSwitch, so the next created activity
 * registers everything again. Setting finishAllOnStop makes the next stopped activity call
 * onAppBack, unless an activity resumes first.
 */
package com.oplus.encryption.common.utils

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.PowerManager
import android.util.Log
import com.oplus.app.OplusAppEnterInfo
import com.oplus.app.OplusAppExitInfo
import com.oplus.app.OplusAppSwitchConfig
import com.oplus.app.OplusAppSwitchManager
import com.oplus.encryption.common.EncryptionLog
import com.oplus.encryption.common.cloud.CloudSyncSupportUtils
import com.oplus.encryption.common.cloud.EncryptionCloudSyncManagerProxy
import com.oplus.encryption.common.receiver.PowerSaverAndBatteryChangeReceiver
import com.oplus.networklib.NetworkMonitor
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference
import java.util.Collections
import java.util.LinkedList
import java.util.Timer

/**
 * 用来管理程序进入后台时的一些处理逻辑
 * 1.退后台时关闭所有的Activity
 * 2.当程序切换到后台时执行的操作
 */
object AppBackgroundManager{
    //记录正在运行的activity队列
    private val activityList : MutableList<WeakReference<Activity>> = Collections.synchronizedList(LinkedList<WeakReference<Activity>>())
    //当前应用是否在后台
    var isInBackground = true
    /**
     * Created with the first activity and cancelled in onAppBack; it runs ScreenOffTask every 1000
     * ms, starting at once.
     */
    var timer: java.util.Timer? = null
    //判断程序是否在关闭
    private var isFinishingAll = false
    /**
     * When true, the next onActivityStopped calls onAppBack; onActivityResumed clears it first, so
     * it fires only when no activity comes back.
     */
    var finishAllOnStop = false
    //应用切换监听app是否已注册标记
    private var isRegisterAppSwitch = false
    /**
     * Kept so that onAppBack can unregister the same instance that was registered.
     */
    private var powerSaverReceiver: PowerSaverAndBatteryChangeReceiver? = null
    /**
     * Package names added to the app-switch config when the observer is registered.
     */
    private val appWhiteList = listOf(
        "com.android.launcher",
        "com.heytap.cloud",
        "com.android.settings",
        "com.coloros.filemanager",
        "com.heytap.music",
        "cn.wps.moffice.lite",
        "com.heytap.yoli",
        "com.coloros.video",
        "com.coloros.phonemanager",
        "com.oplus.battery",
        "com.coloros.bootreg.security",
        "com.android.packageinstaller"
    )

    /**
     * Set to a new AppStateListener at registration and cleared in onAppBack; appSwitchObserver
     * forwards app enter and exit events to it and drops them while it is null.
     */
    private var appSwitchListener: AppSwitchListener? = null

    /**
     * 退后台时关闭所有的Activity，并解除应用切换、广播及网络监听
     */
    fun onAppBack() {
        // Makes onActivityDestroyed calls that arrive while the list is being emptied return
        // early.
        isFinishingAll = true
        synchronized(activityList){
            // Each live activity is finished, and its reference is removed whether or not it was
            // cleared. Holding the list lock keeps concurrent adds out until the list is empty.
            val iterator = activityList.iterator()
            while(iterator.hasNext()){
                iterator.next().get()?.finish()
                iterator.remove()
            }
            activityList.clear()
        }
        timer?.cancel()
        // Teardown runs only after a first-activity registration. The flag is reset first, so the
        // next created activity registers everything again.
        if(isRegisterAppSwitch){
            isRegisterAppSwitch = false
            val context = AppBackgroundState.getContext()
            EncryptionLog.debug(
                "AppBackgroundManager",
                "onAppBack [unregisterAppSwitch] isRegisterAppSwitch:$isRegisterAppSwitch"
            )
            OplusAppSwitchManager.getInstance().unregisterAppSwitchObserver(
                context,
                appSwitchObserver
            )
            appSwitchListener = null
            synchronized(AppBackgroundManager){
                // 解除动态广播的注册
                EncryptionLog.debug(
                    "AppBackgroundManager",
                    "[unregisterReceiver] power_save_mode And battery changed"
                )

                // The cloud-sync flags are reset along with the receiver and the network listener.
                CloudSyncSupportUtils.firstSyncDoneFlag = false
                CloudSyncSupportUtils.wifiOnlyFlag = false
                powerSaverReceiver?.let {
                    AppBackgroundState.getContext().unregisterReceiver(it)
                    powerSaverReceiver = null
                }
                NetworkMonitor.removeNetStateListener(AppBackgroundState.getContext(), netStateListener)
            }
        }
        // On every path, the proactive state is reset and isFinishingAll is lowered again, so
        // later destroy events are handled.
        AppBackgroundState.isProactive = false
        isFinishingAll = false
    }

    private val netStateListener =  object : NetworkMonitor.NetStateListener{
        // Each network change waits 500 ms on a coroutine. Recovery and backup start only when
        // checkSyncStatus returns null, no sync is running and permission is granted.
        override fun onStateChange(state: NetworkMonitor.NetworkType) {
            GlobalScope.launch {
                delay(500)
                EncryptionLog.debug("AppBackgroundManager", "[onStateChange] state = $state")
                if(EncryptionCloudSyncManagerProxy.getInstance().checkSyncStatus() == null
                    && !EncryptionCloudSyncManagerProxy.getInstance().isSyncing()
                    && PermissionStatusUtil.isPermissionGranted(AppBackgroundState.getContext())) {
                    //网络变化 云同步模块恢复备份
                    EncryptionLog.debug("AppBackgroundManager", "[onStateChange] startRecoveryAndBackup")
                    CloudSyncSupportUtils.updateSyncState(12)
                    EncryptionCloudSyncManagerProxy.getInstance().startRecoveryAndBackup()
                }
            }
        }
    }

    /**
     * Receives the app-level enter and exit events that appSwitchObserver forwards.
     */
    interface AppSwitchListener {
        fun onAppEnter(info: OplusAppEnterInfo?)
        fun onAppExit(info: OplusAppExitInfo?)
    }

    /**
     * Activity-level enter and exit events are ignored; only app-level events reach
     * appSwitchListener.
     */
    private val appSwitchObserver = object : OplusAppSwitchManager.OnAppSwitchObserver{
        override fun onActivityEnter(info: OplusAppEnterInfo) {

        }

        override fun onActivityExit(info: OplusAppExitInfo) {

        }

        override fun onAppEnter(info: OplusAppEnterInfo) {
            appSwitchListener?.onAppEnter(info)
        }

        override fun onAppExit(info: OplusAppExitInfo) {
            appSwitchListener?.onAppExit(info)
        }
    }

    /**
     * Must be registered on the Application for the activity list and the listener registrations
     * to be kept up to date.
     */
    class AppLifecycleCallbacks: Application.ActivityLifecycleCallbacks {

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            // 记录新创建的activity
            isFinishingAll = false
            synchronized(activityList){
                activityList.add(WeakReference(activity))
            }
            // Only the first creation after start, or after onAppBack, registers the timer and the
            // listeners; later activities only join the list.
            if(!isRegisterAppSwitch) {
                isRegisterAppSwitch = true
                // A non-daemon timer thread; the task starts at once and repeats every 1000 ms.
                val newTimer = java.util.Timer("", false)
                newTimer.scheduleAtFixedRate(ScreenOffTask(), 0, 1000)
                timer = newTimer
                val context = AppBackgroundState.getContext()
                val appSwitchListener = AppStateListener()
                EncryptionLog.debug(
                    "AppBackgroundManager",
                    "onAppBack [registerAppSwitch] isRegisterAppSwitch:$isRegisterAppSwitch"
                )
                AppBackgroundManager.appSwitchListener = appSwitchListener
                val appSwitchConfig = OplusAppSwitchConfig()
                appSwitchConfig.addAppConfig(2, appWhiteList)
                OplusAppSwitchManager.getInstance()
                    .registerAppSwitchObserver(
                        context,
                        appSwitchObserver,
                        appSwitchConfig
                    )

                //设置广播接收者监听powerSaving变化
                // 使用动态广播的注册方式实现监听
                EncryptionLog.debug(
                    "AppBackgroundManager",
                    "[registerReceiver] power_save_mode And battery changed"
                )
                val powerManager = AppBackgroundState.getContext().getSystemService(
                    Context.POWER_SERVICE
                ) as PowerManager
                // The current power-saver state and cloud switch state are published at
                // registration, so readers have values before any broadcast arrives.
                val isPowerSaverMode = powerManager.isPowerSaveMode
                CloudSyncSupportUtils.onPowerSaverModeChanged(isPowerSaverMode)
                val switchState =
                    EncryptionCloudSyncManagerProxy.getInstance().getCloudSyncSwitchState()
                CloudSyncSupportUtils.syncErrorCode.postValue(switchState)
                EncryptionLog.debug(
                    "AppBackgroundManager",
                    "[registerReceiver] update isPowerSaverMode: $isPowerSaverMode, switchState: $switchState"
                )

                // 监听省电模式与电量变化
                val powerSaverFilter = IntentFilter().apply {
                    addAction(PowerManager.ACTION_POWER_SAVE_MODE_CHANGED)
                    addAction(Intent.ACTION_BATTERY_CHANGED)
                }
                // An existing receiver instance is reused.
                if (powerSaverReceiver == null) {
                    powerSaverReceiver = PowerSaverAndBatteryChangeReceiver()
                }
                AppBackgroundState.getContext().registerReceiver(
                    powerSaverReceiver,
                    powerSaverFilter,
                    Context.RECEIVER_EXPORTED
                )
                // 注册网络状态监听，首个监听者加入时启动网络监测
                val networkContext = AppBackgroundState.getContext()
                val listeners = NetworkMonitor.netStateListeners
                // Locking the shared listener collection makes the empty check and the add one
                // step, so the monitor is started only when the first listener is added.
                synchronized(listeners) {
                    if (listeners.isEmpty()) {
                        NetworkMonitor.startMonitor(networkContext)
                    }
                    Log.d("NetWorkMonitor", "addNetStateListener :${listeners.add(netStateListener)}")
                }
            }
        }

        override fun onActivityDestroyed(activity: Activity) {
            //activity销毁时清除数组中记录的数据
            if(activityList.isEmpty() || isFinishingAll) return
            synchronized(activityList){
                var findWf: WeakReference<Activity>? = null
                val iterator = activityList.iterator()
                while(iterator.hasNext()){
                    val wf = iterator.next()
                    val activity1 = wf.get()
                    // Only a live reference whose activity equals the destroyed one matches;
                    // cleared references stay until onAppBack.
                    if(activity1 != null && activity1 == activity){
                        findWf = wf
                        break
                    }
                }
                if(findWf != null){
                    activityList.remove(findWf)
                }
            }
        }

        override fun onActivityPaused(activity: Activity) {
            // Pause marks the app as in the background; a later resume clears this.
            isInBackground = true
        }

        override fun onActivityResumed(activity: Activity) {
            isInBackground = false
            // A resumed activity cancels a pending finishAllOnStop, so a return to the app before
            // the stop does not close it.
            finishAllOnStop = false
        }

        override fun onActivitySaveInstanceState(
            activity: Activity,
            outState: Bundle
        ) {
        }

        override fun onActivityStarted(activity: Activity) {
        }

        override fun onActivityStopped(activity: Activity) {
            if(finishAllOnStop){
                EncryptionLog.debug("AppBackgroundManager", "onActivityStopped finishAllActivity")
                // Cleared before onAppBack, so a single stop triggers it only once.
                finishAllOnStop = false
                onAppBack()
            }
        }
    }
}
