/*
 * Tracks the cloud-sync state of the encryption app and turns it into SyncStateResult values for
 * registered listeners. Status queries go through doQueryStatusSync onto a single-thread executor,
 * and each QueryStatusRunnable is given syncTipStateHandler. Messages that arrive on that handler
 * are first folded into the cached fields by parseMessage and then routed by their what code to an
 * update method. Each update method computes a state code with getGuideStateCode, and
 * updateStateCode maps that code, together with option, to a result that is passed to every
 * callback. registerBroadCast sets up the local-broadcast, system-broadcast and cloud-status
 * listeners, releaseSyncCloud removes them, and TransferTaskManager task callbacks can start a
 * backup.
 */
package com.oplus.encryption.cloud

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.wifi.WifiManager
import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import android.text.TextUtils
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.heytap.cloud.sdk.base.CloudStatusHelper
import com.oplus.encryption.cloud.utils.CloudLog
import com.oplus.encryption.cloud.utils.EncryptionSyncDBUtils
import com.oplus.encryption.cloud.utils.QueryStatusRunnable
import com.oplus.encryption.cloud.utils.SyncStateHelper
import app.task.BaseTask
import com.oplus.encryption.taskmanager.transfer.AbsOperationTask
import com.oplus.encryption.taskmanager.transfer.AbsTransferTask
import com.oplus.encryption.taskmanager.transfer.ConfigTask
import com.oplus.encryption.taskmanager.transfer.TransferTaskManager
import cloudsync.CloudSyncController
import com.oplus.encryption.common.utils.AppBackgroundState
import com.oplus.encryption.common.cloud.CloudSyncSupportUtils
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.RejectedExecutionException

/**
 * Cached state is written on cloudHandlerThread by parseMessage and the update methods.
 * startSyncBackup and startSyncBackupAfterRecovery call deliverResult from a coroutine, so
 * listeners may be invoked on either thread.
 */
class CloudStateManager : CloudSyncController {

    companion object {
        private const val TAG = "CloudStateManager"
        /**
         * These are the values stored in option. updateLocalBroadcastChange sets DOWNLOAD for sync
         * statuses 200-202 and UPLOAD for 204, and updateStateCode returns different results for
         * the same state code depending on which one is set.
         */
        private const val DOWNLOAD = 100
        private const val UPLOAD = 200
    }

    /**
     * Started in the init block; its looper backs both syncTipStateHandler and the handler of
     * cloudStatusObserver.
     */
    private val cloudHandlerThread = HandlerThread("cloudHandlerThread")

    /**
     * The three listener fields stay null until registerBroadCast creates them, and
     * releaseSyncCloud sets them back to null, which lets a later registerBroadCast register fresh
     * ones.
     */
    var customLocalReceiver: BroadcastReceiver? = null //custom广播

    var systemReceiver: BroadcastReceiver? = null // 系统广播

    var cloudStatusObserver: CloudStatusHelper.CloudStatusObserver? = null //数据监听

    /**
     * Stays 0 until a local sync broadcast arrives. While it is 0, no DOWNLOAD or UPLOAD branch in
     * updateStateCode matches, so state 1004 falls through to result -1. State 1001 still yields
     * 107, because that branch only tests option != UPLOAD.
     */
    var option: Int = 0

    /**
     * Set from arg2 of full-query and single-key messages and from obj of the 107 message;
     * getGuideStateCode returns 1007 when it is zero or below.
     */
    var totalDirtyCount = 0 //总共脏数据

    /**
     * Filled only by the 107 message (arg1 upload, arg2 download), reported through state 1008 and
     * reset to zero on state 1007.
     */
    private var uploadDirtyCount = 0 //上传失败总数

    private var downLoadDirtyCount = 0 //下载失败总数

    /**
     * Holds listener lambdas with set semantics, so adding the same instance twice keeps one
     * entry. Iteration works on a snapshot, which lets a callback register or unregister during
     * delivery.
     */
    private val syncCallbackSet = CopyOnWriteArraySet<(CloudSyncController.SyncStateResult) -> Unit>()

    /**
     * Because the executor has one thread, queries run one at a time in submission order.
     */
    val executorService: ExecutorService =
        Executors.newSingleThreadExecutor()

    /**
     * -1 means no value has been received yet, and parseMessage also resets a field to -1 when a
     * full-query map lacks its key. getGuideStateCode treats login 0 as logged out and syncSwitch
     * 0 as off, with 1 and 2 meaning on and 2 restricted to WLAN.
     */
    var syncSwitch = -1
    var cloudSpace = -1
    var login = -1
    var syncResult = -1
    var metaDataResult = -1

    /**
     * Only the cancellation callback is overridden, and tasks that are not AbsTransferTask are
     * logged and ignored.
     */
    val taskStateObserver = object : TransferTaskManager.TaskListenerAdapter() {
        override fun onTaskCancelled(task: BaseTask) {
            if (task !is AbsTransferTask) {
                CloudLog.e(TAG, "[onTaskFinish] return! task:$task is not AbsTransferTask")
                return
            }
            when (task) {
                is ConfigTask -> {
                    // A ConfigTask starts the post-recovery backup only when every config task is
                    // done, so config tasks that end while others are still pending start nothing.
                    val isAllConfigTaskFinished = TransferTaskManager.isAllConfigTasksFinished(AppBackgroundState.getContext())
                    CloudLog.w(TAG, "[onTaskFinish] ConfigTask:$task finished! isAllConfigTaskFinished=$isAllConfigTaskFinished")
                    if (isAllConfigTaskFinished) {
                        startSyncBackupAfterRecovery() //恢复完成后立即备份一次
                    }
                }

                is AbsOperationTask<*> -> {
                    // A result that is null or not an OperationResult is skipped, and a null or
                    // empty successList starts no backup either.
                    val operationResult = task.result as? AbsOperationTask.OperationResult<*>
                    if (operationResult != null) {
                        val successList = operationResult.successList
                        CloudLog.w(
                            TAG,
                            "[onTaskFinish] AbsOperationTask:$task finished! successList.size=${successList?.size}"
                        )
                        //成功列表不为空时立即备份一次
                        if (successList?.isNotEmpty() == true) {
                            startSyncBackup()
                        }
                    }
                }
            }

        }
    }

    /**
     * Must stay above syncTipStateHandler: property initializers and init blocks run in
     * declaration order, and the handler reads cloudHandlerThread.looper, which is only available
     * once the thread has been started.
     */
    init {
        cloudHandlerThread.start()
        TransferTaskManager.addObserver(taskStateObserver)
    }


    /**
     * All status replies are handled here on cloudHandlerThread, so parseMessage and the update
     * methods run one message at a time.
     */
    val syncTipStateHandler = object : Handler(cloudHandlerThread.looper) {

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Runs before the dispatch so that the update methods see the values carried by this
            // very message.
            parseMessage(msg)
            when (msg.what) {

                // The listeners are registered only after a switch state has been stored.
                // startSyncBackup sends code 100 with the switch key, so the first backup request
                // is what sets them up.
                100 -> {
                    if (syncSwitch > -1) {
                        registerBroadCast()
                    }
                }

                //查询下载状态
                200, 201 -> {
                    // parseMessage has already replaced every cached field from the full-query map
                    // before updateInit evaluates it.
                    updateInit()
                }

                101 -> {
                    updateLoginChange()
                }

                102 -> {
                    updateSpaceChange()
                }


                107 -> {
                    updateSyncErrorCount()
                }

                202, 204 -> {
                    updateSyncing()
                }

                210 -> {
                    updateSyncEnd()
                }
                103 -> {
                    // Same rule as updateSyncing: dirty data pending (1100) is shown as syncing
                    // (1006), and any other code is reported as it is.
                    val stateCode = getGuideStateCode()
                    if (1100 == stateCode) {
                        updateStateCode(1006)
                    } else {
                        updateStateCode(stateCode)
                    }
                }
            }
        }
    }


    /**
     * Runs each callback on the calling thread; an exception thrown by one callback stops delivery
     * to the rest.
     */
    private fun deliverResult(result: CloudSyncController.SyncStateResult) {
        syncCallbackSet.forEach { it(result) }
    }

    /**
     * Statuses other than 200, 201, 202 and 204 are ignored, leaving option unchanged. The status
     * is reused as the query code, so 200/201 later reach updateInit and 202/204 reach
     * updateSyncing.
     */
    private fun updateLocalBroadcastChange(syncStatus: Int) {
        CloudLog.d(TAG, "updateLocalBroadcastChange resultCode = $syncStatus")
        when (syncStatus) {
            200, 201, 202 -> {
                option = DOWNLOAD
                doQueryStatusSync(syncStatus, null)
            }

            204 -> {
                option = UPLOAD
                doQueryStatusSync(syncStatus, null)
            }
        }
    }


    /**
     * msgType tells handleMessage and parseMessage how to read the reply, and key names the single
     * field for single-key codes. If the executor rejects the task, the query is logged and
     * dropped, and no reply follows.
     */
    fun doQueryStatusSync(msgType: Int, key: String?) {
        try{
            val queryStatusRunnable =
                QueryStatusRunnable(AppBackgroundState.getContext(), this@CloudStateManager.syncTipStateHandler, msgType, key)
            executorService.execute(queryStatusRunnable)
        }catch (e: RejectedExecutionException){
            CloudLog.e(TAG, "[doQueryStatusSync] e=$e")
        }
    }

    /**
     * 获取各种状态
     */
    fun getGuideStateCode(): Int {
        // Checks run in a fixed priority and the first match wins: 0 logged out or off, 1001
        // WLAN-only without WLAN, 1002 offline, 1000 cloud full, 1005 local space, 1002 metadata
        // limit, 1003 power saving, 1004 low battery, 1010 other error, 1007 nothing dirty, else
        // 1100. For example, with login 1 and syncSwitch 2 on validated mobile data it returns
        // 1001 without looking at any other field.
        CloudLog.d(TAG, " getGuideStateCode")
        //未登录或者开关是关闭
        if (login == 0 || syncSwitch == 0) {
            CloudLog.w(TAG, " getGuideStateCode , not login or switch disable ")
            return 0
        }

        val connectivityManager =
            AppBackgroundState.getContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork: Network? = connectivityManager.activeNetwork
        val wlanCapabilities = activeNetwork?.let { connectivityManager.getNetworkCapabilities(it) }
        // Counts as WLAN only if the active network is Wi-Fi and has been validated; an
        // unvalidated Wi-Fi network also fails this test.
        var isWlan = wlanCapabilities != null &&
                wlanCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) &&
                wlanCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)

        if (!isWlan) {
            CloudLog.d(TAG, " getGuideStateCode , wlan not Connected")
            if (2 == syncSwitch) {
                CloudLog.w(TAG, " getGuideStateCode , SYNC_STATE_ON_ONLY_WLAN")
                return 1001
            }
        }

        // Falls back to any validated internet network. Being offline returns 1002 only when
        // syncSwitch is 1 and syncResult is -1 or 4. For example, offline with syncResult 9 falls
        // through and ends at 1003.
        if (!isWlan) {
            //是否有已验证可用的网络
            val networkManager =
                AppBackgroundState.getContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val network: Network? = networkManager.activeNetwork
            val networkCapabilities = network?.let { networkManager.getNetworkCapabilities(it) }
            isWlan = networkCapabilities != null &&
                    networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                    networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            if (!isWlan) {
                CloudLog.w(TAG, " getGuideStateCode , no netWork")
                if ((syncResult == -1 || syncResult == 4) && syncSwitch == 1) {
                    CloudLog.w(TAG, " getGuideStateCode , SYNC_STATE_ON_IS_UNLIMITED ")
                    return 1002
                }
            }
        }

        // option != DOWNLOAD includes the initial 0, so a full cloud is reported unless a download
        // is known to be running.
        if ((cloudSpace == 1000 || syncResult == 6) && option != DOWNLOAD) {
            CloudLog.w(TAG, " getGuideStateCode , CLOUD_DISK_IS_FULL ")
            return 1000
        }

        if (11 == metaDataResult || 11 == syncResult) {
            CloudLog.d(TAG, " getGuideStateCode , RESULT_LOCAL_INSUFFICIENT_SPACE ")
            return 1005
        }

        if (metaDataResult == 5) {
            CloudLog.w(TAG, " getGuideStateCode , mMetaDataResult,CLOUD_NETWORK_OFF_UNLIMITED ")
            return 1002
        }

        if (9 == syncResult) {
            CloudLog.d(TAG, " getGuideStateCode , RESULT_POWER_SAVING_MODE ")
            return 1003
        }

        if (10 == syncResult || 25 == syncResult) {
            CloudLog.d(TAG, " getGuideStateCode , RESULT_LOW_BATTERY ")
            return 1004
        }

        // Codes handled by the earlier checks (6, 9, 10, 11, 25) win over this generic group.
        if (isOtherErrorResult(syncResult)) {
            CloudLog.d(TAG, " getGuideStateCode , CLOUD_SYNC_OTHER_ERROR ")
            return 1010
        }

        if (totalDirtyCount <= 0) {
            CloudLog.d(TAG, " getGuideStateCode , not dirty , sync end")
            return 1007
        }

        CloudLog.d(TAG, " getGuideStateCode , has dirty data")

        return 1100
    }


    /**
     * 参数按type存到不同的属性中
     */
    fun parseMessage(msg: Message) {
        // The what code picks the message layout. Full-query codes carry a map in obj, single-key
        // codes carry the key name in obj and the value in arg1, and 107 carries the total in obj.
        // A message whose obj has the wrong type only logs, and every cached field stays as it
        // was.
        if (isQueryAllMsg(msg.what)) {
            if (msg.obj is Map<*, *>) {
                // arg2 is taken as the dirty total for full-query and single-key messages alike.
                totalDirtyCount = msg.arg2
                val map = msg.obj as Map<String, Int>
                // Absent keys reset the field to -1 instead of keeping its earlier value.
                syncSwitch = map["key_sync_switch_state"] ?: -1
                cloudSpace = map["key_space_state"] ?: -1
                login = map["key_login_state"] ?: -1
                syncResult = map["key_sync_result_code"] ?: -1
                metaDataResult = map["key_sync_metadata_code"] ?: -1
            } else {
                CloudLog.w(TAG, " parseMessage ,isQueryAllMsg , wrong msg")
            }
        } else if (isQueryKeyMsg(msg.what)) {
            //单独更新某一个字段
            if (msg.obj is String) {
                totalDirtyCount = msg.arg2
                // An unrecognised key name updates only totalDirtyCount.
                when (msg.obj as String) {
                    "key_sync_switch_state" -> {
                        syncSwitch = msg.arg1
                    }

                    "key_space_state" -> {
                        cloudSpace = msg.arg1
                    }

                    "key_login_state" -> {
                        login = msg.arg1
                    }

                    "key_sync_result_code" -> {
                        syncResult = msg.arg1
                    }

                    "key_sync_metadata_code" -> {
                        metaDataResult = msg.arg1
                        // Code 104 has no branch in handleMessage, so a metadata code of 11 or 5
                        // triggers a full 103 query; that query's handling can then report 1005 or
                        // 1002.
                        if (11 == metaDataResult ||
                            5 == metaDataResult
                        ) {
                            doQueryStatusSync(
                                103,
                                null
                            )
                        }
                    }
                }
            } else {
                CloudLog.w(TAG, " parseMessage ,isQueryKeyMsg , wrong msg")
            }
        } else if (isQueryDirtyMsg(msg.what)) {
            if (msg.obj is Int) {
                // Dirty replies carry upload failures in arg1, download failures in arg2 and the
                // total in obj.
                uploadDirtyCount = msg.arg1
                downLoadDirtyCount = msg.arg2
                totalDirtyCount = msg.obj as Int
            } else {
                CloudLog.w(TAG, " parseMessage ,isQueryDirtyMsg , wrong msg")
            }
        }
        CloudLog.d(
            TAG,
            " parseMessage login: $login space: $cloudSpace  syncSwitch : $syncSwitch" +
                    " syncResult : $syncResult  metaData : $metaDataResult" +
                    " dirtyCount : $totalDirtyCount uploadFailedCount : $uploadDirtyCount " +
                    "downLoadFailedCount : $downLoadDirtyCount"
        )
    }

    /**
     * Each listener is created and registered only while its field is null, so repeated 100
     * messages do not register it twice.
     */
    fun registerBroadCast() {
        if (customLocalReceiver == null) {
            val intentFilter = IntentFilter()
            intentFilter.addAction("local.encrption.intent.action.ACTION_UPDATE_SYNC_STATE_CHANGED")
             customLocalReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    val action = intent.action
                    CloudLog.d(TAG, "[customLocalReceiver] onReceive action:$action")
                    when (action) {
                        "local.encrption.intent.action.ACTION_UPDATE_SYNC_STATE_CHANGED" -> {
                            val syncStatus = intent.getIntExtra(
                                "sync_status_change_broad_cast",
                                -1
                            )
                            // A broadcast without the extra reads as -1 and is ignored.
                            if (-1 == syncStatus) {
                                CloudLog.w(
                                    TAG,
                                    "[customLocalReceiver] illegal syncStatus , so return"
                                )
                                return
                            }
                            updateLocalBroadcastChange(syncStatus)
                        }
                    }
                }
            }
            LocalBroadcastManager.getInstance(AppBackgroundState.getContext())
                .registerReceiver(customLocalReceiver!!, intentFilter)
        }

        //注册监听系统状态的广播
        if (systemReceiver == null) {
            systemReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    val action = intent.action
                    CloudLog.d(TAG, "[systemReceiver], onReceive action:$action")
                    if (TextUtils.isEmpty(action)) {
                        return
                    }
                    when (action) {
                        // Any connectivity or Wi-Fi change triggers a full 103 query, so
                        // network-dependent codes 1001 and 1002 are re-evaluated.
                        ConnectivityManager.CONNECTIVITY_ACTION,
                        WifiManager.NETWORK_STATE_CHANGED_ACTION,
                        WifiManager.WIFI_STATE_CHANGED_ACTION -> {
                            doQueryStatusSync(
                                103,
                                null
                            )
                        }

                        Intent.ACTION_PACKAGE_DATA_CLEARED -> {
                            EncryptionSyncDBUtils.getInstance().clearLocalSyncStatusForLogout()
                        }
                    }
                }
            }
            val systemIntentFilter = IntentFilter()
            systemIntentFilter.addAction(Intent.ACTION_PACKAGE_DATA_CLEARED)
            systemIntentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
            systemIntentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION)
            systemIntentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION)
            // RECEIVER_NOT_EXPORTED limits delivery to broadcasts the system or this app sends.
            AppBackgroundState.getContext().registerReceiver(
                systemReceiver,
                systemIntentFilter,
                Context.RECEIVER_NOT_EXPORTED
            )
            CloudLog.v(TAG, "[systemReceiver] register ok")
        }

        if (cloudStatusObserver == null) {
            // Because its handler uses cloudHandlerThread's looper, onChange runs on that thread.
            cloudStatusObserver =
                object : CloudStatusHelper.CloudStatusObserver(Handler(cloudHandlerThread.looper)) {
                    override fun onChange(key: String) {
                        CloudLog.d(TAG, "cloudStatusObserver onChange:$key")
                        // Login and space changes fetch a single key (101, 102), metadata changes
                        // fetch 104, and sync and result changes run a full 103 query.
                        when (key) {
                            "/common/login" -> doQueryStatusSync(
                                101,
                                "key_login_state"
                            )

                            "/common/space" -> doQueryStatusSync(
                                102,
                                "key_space_state"
                            )

                            "/privatesafe/sync" -> doQueryStatusSync(
                                103,
                                null
                            )

                            "/privatesafe/metadata_result" -> doQueryStatusSync(
                                104,
                                "key_sync_metadata_code"
                            )

                            "/privatesafe/result" -> doQueryStatusSync(
                                103,
                                null
                            )

                        }
                    }
                }
            // The observer is registered under the "privatesafe" module; the keys above use paths
            // under it.
            CloudStatusHelper.registerCloudStatusChange(
                AppBackgroundState.getContext(),
                "privatesafe",
                cloudStatusObserver
            )
        }

    }

    /**
     * Unregisters each listener that exists and clears the fields so that registerBroadCast can
     * run again.
     */
    override fun releaseSyncCloud() {
        customLocalReceiver?.let {
            LocalBroadcastManager.getInstance(AppBackgroundState.getContext()).unregisterReceiver(it)
        }
        systemReceiver?.let {
            AppBackgroundState.getContext().unregisterReceiver(it)
        }

        cloudStatusObserver?.let {
            CloudStatusHelper.unRegisterCloudStatusChange(AppBackgroundState.getContext(), it)
        }
        customLocalReceiver = null
        cloudStatusObserver = null
        systemReceiver = null
        // Drops pending replies. syncCallbackSet, the TransferTaskManager observer, the executor
        // and the handler thread are left as they are.
        syncTipStateHandler.removeCallbacksAndMessages(null)
    }


    /**
     * 初始化进来,如果有最新的错误码提示,满足条件的显示
     */

    fun updateInit() {
        // On entry, pending dirty data (1100) and nothing to sync (1007) are both reported as
        // state 200, which gives result 10. Error codes are mapped as usual.
        val stateCode = getGuideStateCode()
        if (1100 == stateCode || 1007 == stateCode) {
            updateStateCode(200)
        } else {
            updateStateCode(stateCode)
        }
    }

    /**
     * 关于登录的情况发生改变，涉及到登出，登录
     */
    fun updateLoginChange() {
        CloudLog.i(TAG, "updateLoginChange mLogin = $login")
        // Logging out is reported at once as 0; any other login value leads to a full 103 query,
        // whose reply is handled by the 103 case.
        if (login == 0) {
            updateStateCode(0)
        } else {
            doQueryStatusSync(103, null)
        }
    }

    /**
     * 关于空间的更新，这里只对空间不足的情况做处理
     */
    fun updateSpaceChange() {
        CloudLog.i(TAG, "updateSpaceChange mSpace = $cloudSpace")
        // A full cloud is reported as 1000 only outside a download; otherwise a full 103 query
        // re-runs every check.
        if (cloudSpace != 1000 && syncResult != 6) {
            //正常的空间
            doQueryStatusSync(103, null)
        } else {
            if (option != DOWNLOAD) {
                //空间超限了
                updateStateCode(1000)
            } else {
                doQueryStatusSync(103, null)
            }
        }
    }

    /**
     * 把状态码转换成同步结果并通知所有监听者，部分结果与option相关
     */
    fun updateStateCode(stateCode: Int) {
        CloudLog.d(TAG, "[updateStateCode] stateCode=$stateCode mCurrentOption=$option")
        // 1010 is not delivered directly. It fetches the dirty counts with code 107, whose reply
        // reaches updateSyncErrorCount and becomes 1008 or 1007.
        if (stateCode == 1010) {
            doQueryStatusSync(107, null)
            return
        }
        deliverResult(
            when {
                stateCode == 0 -> CloudSyncController.SyncStateResult(0)

                stateCode == 1000 -> CloudSyncController.SyncStateResult(101)

                // Codes 1004, 1003, 1002 and 1006 each have a download and an upload result; for
                // example, 1003 gives 105 while downloading and 106 while uploading.
                stateCode == 1004 && option == DOWNLOAD -> CloudSyncController.SyncStateResult(103)

                stateCode == 1004 && option == UPLOAD -> CloudSyncController.SyncStateResult(104)

                stateCode == 1003
                        && option == DOWNLOAD -> CloudSyncController.SyncStateResult(105)

                stateCode == 1003
                        && option == UPLOAD -> CloudSyncController.SyncStateResult(106)

                stateCode == 1001 && option != UPLOAD
                -> CloudSyncController.SyncStateResult(107)

                stateCode == 1001 && option == UPLOAD ->
                    CloudSyncController.SyncStateResult(108)

                stateCode == 1002 && option == DOWNLOAD ->
                    CloudSyncController.SyncStateResult(109)

                stateCode == 1002 && option == UPLOAD ->
                    CloudSyncController.SyncStateResult(110)

                stateCode == 1005 ->
                    CloudSyncController.SyncStateResult(102)

                stateCode == 202 ->
                    CloudSyncController.SyncStateResult(12)

                stateCode == 204 ->
                    CloudSyncController.SyncStateResult(13)

                stateCode == 201 ->
                    CloudSyncController.SyncStateResult(10)

                stateCode == 200 ->
                    CloudSyncController.SyncStateResult(10)

                // Reports the failure counts from the last 107 reply, download first.
                stateCode == 1008 ->
                    CloudSyncController.SyncStateResult(downLoadDirtyCount, uploadDirtyCount)

                stateCode == 1006
                        && option == DOWNLOAD ->
                    CloudSyncController.SyncStateResult(12)

                stateCode == 1006
                        && option == UPLOAD ->
                    CloudSyncController.SyncStateResult(13)

                // Finishing clean zeroes both failure counts, so a later 1008 starts from fresh
                // values.
                stateCode == 1007 -> {
                    uploadDirtyCount = 0
                    downLoadDirtyCount = 0
                    CloudSyncController.SyncStateResult(1)
                }

                else -> CloudSyncController.SyncStateResult(-1)
            }
        )
    }


    /**
     * If dirty data remains when a sync ends, the failure counts are fetched with 107 and
     * reported, instead of a generic state.
     */
    fun updateSyncEnd() {
        val stateCode = getGuideStateCode()
        if (1100 == stateCode) {
            doQueryStatusSync(107, null)
        } else {
            updateStateCode(stateCode)
        }
        CloudLog.d(TAG, "updateSyncEnd:code:$stateCode")
    }

    /**
     * 上传或者下载的失败条数刷新
     */

    fun updateSyncErrorCount() {
        // Relies on totalDirtyCount having just been set from the 107 reply that routed here.
        if (totalDirtyCount > 0) {
            updateStateCode(1008)
        } else {
            //没有脏数据了
            CloudLog.d(TAG, " updateDownLoadError , not dirty")
            updateStateCode(1007)
        }
    }

    /**
     * 更新显示同步中的界面
     */
    fun updateSyncing() {
        CloudLog.d(TAG, "updateSyncing")
        // getGuideStateCode is evaluated again for the non-1100 case, so that call reflects the
        // network state at that moment.
        if (1100 == getGuideStateCode()) {
            updateStateCode(1006)
            return
        }
        updateStateCode(getGuideStateCode())
    }

    /**
     * 判断结果码中是否是其他错误
     */
    private fun isOtherErrorResult(code: Int): Boolean {
        // Only getGuideStateCode uses this, where a match becomes state 1010.
        return code == 3
                || code == 5
                || code == 12
                || code == 23
                || code == 7
                || code == 8
                || code == 18
                || code == 19
    }


    /**
     * Codes whose replies carry a full map of every state field.
     */
    private fun isQueryAllMsg(what: Int): Boolean {
        return what == 103 ||
                what == 204 ||
                what == 210 ||
                what == 200 ||
                what == 201 ||
                what == 202
    }

    /**
     * The only code whose reply carries failure counts.
     */
    private fun isQueryDirtyMsg(what: Int): Boolean {
        return what == 107
    }

    /**
     * Codes whose replies carry one field, named in obj.
     */
    private fun isQueryKeyMsg(what: Int): Boolean {
        return what == 100 || what == 101
                || what == 102 || what == 104
    }

    /**
     * The same lambda instance must be passed to unRegisterCloudStatusListener to remove it.
     */
    override fun registerCloudStatusListener(syncCallback: (CloudSyncController.SyncStateResult) -> Unit){
        syncCallbackSet.add(syncCallback)
    }


    override fun unRegisterCloudStatusListener(syncCallback: (CloudSyncController.SyncStateResult) -> Unit) {
        syncCallbackSet.remove(syncCallback)
    }

    /**
     * 手动触发备份/同步
     */
    fun startSyncBackup() {
        // Runs off the calling thread. When cloud sync is not supported, listeners get result -1
        // and no query or backup starts. Otherwise the switch query, which also leads to listener
        // registration, is queued before backupNow is called.
        GlobalScope.launch {
            if (!CloudSyncSupportUtils.isCloudSyncEnabled()) {
                deliverResult(
                    CloudSyncController.SyncStateResult(-1)
                )
                return@launch
            }

            CloudLog.d(TAG, "[startSyncBackup]")
            doQueryStatusSync(100, "key_sync_switch_state")
            SyncStateHelper.getInstance(AppBackgroundState.getContext()).backupNow()
        }

    }

    /**
     * 恢复完成后触发备份
     */
    override fun startSyncBackupAfterRecovery() {
        // Same flow as startSyncBackup but calls backupAfterRecoveryNow; TransferTaskManager's
        // observer calls it once all config tasks have finished.
        GlobalScope.launch {
            if (!CloudSyncSupportUtils.isCloudSyncEnabled()) {
                deliverResult(
                    CloudSyncController.SyncStateResult(-1)
                )
                return@launch
            }
            CloudLog.d(TAG, "[startSyncBackupAfterRecovery]")
            doQueryStatusSync(100, "key_sync_switch_state")
            SyncStateHelper.getInstance(AppBackgroundState.getContext()).backupAfterRecoveryNow()
        }
    }

}
