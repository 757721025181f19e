/*
 * Drives the main screen's counts, cloud-sync status and biometric-unlock prompt. On construction
 * it registers a repository data-change observer and a dispatcher listener, then queues a
 * LoadCountTask; each finished load is split into per-type LiveData, sets the sync flag and cloud
 * state, and is reported once per instance. It also queues UpdateSearchIndexTask once all config
 * tasks are finished, either at once or through a TransferTaskManager observer.
 * checkBiometricsUnlockDialog separately picks which biometrics to recommend and posts
 * showSettingsDialog, and onCleared removes all three registrations.
 */
package com.oplus.encryption.main.viewmodel

import android.app.Application
import android.content.SharedPreferences
import android.preference.PreferenceManager
import androidx.core.content.edit
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.task.BaseTask
import com.oplus.encryption.common.EncryptionLog
import com.oplus.encryption.common.cloud.CloudSyncApi
import com.oplus.encryption.common.cloud.CloudSyncSupportUtils
import com.oplus.encryption.common.cloud.EncryptionCloudSyncManagerProxy
import com.oplus.encryption.common.repository.DataChangeObserver
import com.oplus.encryption.common.repository.EncryptionRepository
import com.oplus.encryption.common.utils.DeviceInfoUtils
import com.oplus.encryption.main.model.tasks.LoadCountTask
import com.oplus.encryption.main.model.tasks.UpdateSearchIndexTask
import com.oplus.encryption.settings.EncryptionSettingsFragment
import com.oplus.encryption.taskmanager.transfer.ConfigTask
import com.oplus.encryption.taskmanager.transfer.TransferTaskManager
import dispatcher.TaskDispatcher
import app.support.CommonUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.res.AppStrings
import app.security.UnlockHelper

/**
 * 负责主页面数据加载、统计更新、指纹识别对话框检查
 */
class EncryptionMainViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Written by checkBiometricsUnlockDialog on an IO thread from the hardware checks, so they
     * hold false until that method has run.
     */
    var fingerprintEnabled: Boolean = false
    var faceEnabled: Boolean = false
    var palmprintEnabled:Boolean = false

    /**
     * Makes the KV event and per-type reports happen only for the first LoadCountTask result this
     * instance receives.
     */
    private var hasReportedCount = false
    /**
     * messageResId and buttonResId are assigned just before showSettingsDialog is posted, so they
     * already hold the chosen strings when the posted value is delivered.
     */
    var messageResId: Int? = null
    var buttonResId: Int? = null

    /**
     * Holds only the sum of types 2 and 1, not the total of all five types.
     */
    val totalCount = MutableLiveData(0)
    val category0Count = MutableLiveData(0)
    val category3Count = MutableLiveData(0)
    val category4Count = MutableLiveData(0)
    /**
     * Pair of the load result's recyclerCount and recyclerSize.
     */
    val storageStats = MutableLiveData<Pair<Int, Long>>()
    /**
     * Posted true to show the dialog, false when a non-realme device has the privacy password
     * enabled, and not posted at all when nothing is recommended.
     */
    val showSettingsDialog = MutableLiveData<Boolean>()
    /**
     * Kept only when config tasks were unfinished at construction, so onCleared can detach the
     * observer if it never removed itself.
     */
    private var configTaskObserver: TransferTaskManager.TaskListenerAdapter? = null


    // 数据变化监听 (监听到变化后重新加载统计)
    private val dataChangeListener = object : DataChangeObserver {
        // Each data change queues a fresh LoadCountTask; its result reaches the LiveData through
        // taskListener, not through this callback.
        override fun onFinished() {
            EncryptionLog.debug(TAG, "[onDataChange]")
            TaskDispatcher.addTask(LoadCountTask(getApplication()))
        }
    }

    /**
     * Sees every task the dispatcher finishes; anything other than a LoadCountTask carrying a
     * LoadCountResult is ignored.
     */
    private val taskListener = object : TaskDispatcher.TaskStateListener() {
        override fun onTaskFinish(task: BaseTask) {
            if (task is LoadCountTask) {
                val taskResult = task.result
                if (taskResult is LoadCountTask.LoadCountResult) {
                    val countByType = taskResult.countByType

                    // A type missing from the map counts as 0.
                    val type2Count = countByType[2] ?: 0
                    val type1Count = countByType[1] ?: 0
                    val type0Count = countByType[0] ?: 0
                    val type3Count = countByType[3] ?: 0
                    val type4Count = countByType[4] ?: 0
                    // Example: counts {1:3, 2:5, 0:2} give partialCount 8 and totalAllCount 10, so
                    // totalCount shows 8 while the sync flag and the report use 10.
                    val partialCount = type2Count + type1Count
                    val totalAllCount = partialCount + type0Count + type3Count + type4Count

                    // postValue is used because it can be called from whichever thread the
                    // dispatcher reports on.
                    totalCount.postValue(partialCount)
                    category0Count.postValue(type0Count)
                    category3Count.postValue(type3Count)
                    category4Count.postValue(type4Count)

                    // The sync flag is true as soon as any of the five types has an item, and it
                    // is posted only when it differs from the current value.
                    val tempUpdate = totalAllCount > 0
                    if (CloudSyncSupportUtils.syncingFlag.value != tempUpdate) {
                        CloudSyncSupportUtils.syncingFlag.postValue(tempUpdate)
                    }

                    storageStats.postValue(
                        Pair(
                            taskResult.recyclerCount,
                            taskResult.recyclerSize
                        )
                    )

                    // Without cloud sync support the state is forced to -1 on every load.
                    if (!CloudSyncSupportUtils.isCloudSyncSupported()) {
                        EncryptionLog.debug(
                            TAG,
                            "[needUpdateCloudStateData] -->LoadCountTask:not support cloud! cloudStateManager is null!"
                        )
                        CloudSyncSupportUtils.updateSyncState(-1)
                    } else {
                        val proxy = EncryptionCloudSyncManagerProxy.getInstance()
                        if (proxy.checkSyncConditions()) {
                            val isNeedShowSuccess = proxy.isNeedShowSuccess()
                            val currentState = proxy.currentSyncState()
                            EncryptionLog.debug(TAG,
                                "[needUpdateCloudStateData]" + "-->LoadCountTask:isNeedShowSuccess:" + isNeedShowSuccess + ",currentSyncState:" + currentState
                            )
                            // The pending-success flag is cleared before state 3 is pushed, so
                            // later loads do not push it again while the state stays -2.
                            if (isNeedShowSuccess && currentState == -2) {
                                proxy.setNeedShowSuccess(false)
                                EncryptionLog.debug(TAG,
                                    "[needUpdateCloudStateData]" + "-->LoadCountTask:updateCloudStateData cloudStateCode:" + 3
                                )
                                CloudSyncSupportUtils.updateSyncState(3)
                            }
                        }
                    }

                    // The flag is set before reporting, so even an exception during reporting does
                    // not trigger a second report.
                    if(!hasReportedCount) {
                        hasReportedCount = true
                        if (totalAllCount >= 0) {
                            // "file" carries the count across all five types; "folder" and
                            // "duration" are always sent as "0".
                            val map = HashMap<String, String?>()
                            map["file"] = totalAllCount.toString()
                            map["folder"] = "0"
                            map["duration"] = "0"
                            CommonUtils.logKvEvent(getApplication<Application>(), "KVEvent",  "safebox_count", map)
                        }

                        // 上报各分类文件数量
                        CommonUtils.logExistFiles(getApplication<Application>(), 2, type2Count)
                        CommonUtils.logExistFiles(getApplication<Application>(), 1, type1Count)
                        CommonUtils.logExistFiles(getApplication<Application>(), 0, type0Count)
                        CommonUtils.logExistFiles(getApplication<Application>(), 3, type3Count)
                        CommonUtils.logExistFiles(getApplication<Application>(), 4, type4Count)
                    }
                }
            }
        }
    }

    /**
     * Both observers are registered before the first LoadCountTask is queued, so its finish cannot
     * slip past taskListener.
     */
    init {
        EncryptionRepository.observeDataChange(dataChangeListener)
        val taskDispatcher = TaskDispatcher
        taskDispatcher.addObserver(taskListener)
        taskDispatcher.addTask(LoadCountTask(getApplication()))

        val instance = TransferTaskManager
        // The search-index update waits until every config task is finished; otherwise the
        // observer in the else branch queues it later.
        if (instance.isAllConfigTasksFinished(getApplication<Application>())) {
            taskDispatcher.addTask(UpdateSearchIndexTask(getApplication()))

            // Runs on the IO dispatcher inside viewModelScope, so the login check is cancelled if
            // the ViewModel is cleared first.
            viewModelScope.launch(Dispatchers.IO) {
              // This local shadows the outer TransferTaskManager alias for the rest of the
              // coroutine.
              val instance: EncryptionCloudSyncManagerProxy = EncryptionCloudSyncManagerProxy.getInstance()

                val isLogin = instance.checkAccountLogin (getApplication())

                EncryptionLog.debug(TAG,
                    "[updateCloudIntegrationState] isLogin".plus(" = ").plus(isLogin)
                )
                // When logged in, the integration state is only requested and logged here; when
                // logged out, a CloudIntegrationState built from 0 and an empty string is pushed
                // instead.
                if (isLogin) {
                    EncryptionCloudSyncManagerProxy.getInstance()
                        .getCloudIntegrationState { cloudIntegrationState ->
                            EncryptionLog.debug(TAG, "[updateCloudIntegrationState] state = $cloudIntegrationState"
                            )
                        }
                } else {
                    EncryptionLog.debug(TAG, "[updateCloudIntegrationState] loginFalse")
                    CloudSyncSupportUtils.updateIntegrationState(
                            CloudSyncApi.CloudIntegrationState(
                                0,
                                (""),
                            ),
                    )
                }
            }
        } else {
            // 如果任务还没完成，注册监听器以便稍后触发
            instance.addObserver(object : TransferTaskManager.TaskListenerAdapter() {
                override fun onTaskAdded(task: BaseTask) {
                    // No-op
                }

                // Config task completion is seen through onTaskCancelled; each ConfigTask event
                // rechecks them all, and the observer queues the index update and removes itself
                // once they are all finished, so it fires once.
                override fun onTaskCancelled(task: BaseTask) {
                    if (task is ConfigTask) {
                        EncryptionLog.debug(TAG, "configTask finished=" + task.taskName)
                        val transferTaskManager =
                            TransferTaskManager
                        if (transferTaskManager.isAllConfigTasksFinished(getApplication<Application>())) {
                            TaskDispatcher
                                .addTask(UpdateSearchIndexTask(getApplication()))
                            transferTaskManager.removeObserver(this)
                        }
                    }
                }
            }.also { configTaskObserver = it })
        }
    }

    /**
     * These registrations live on process-wide objects and would keep this ViewModel reachable if
     * not removed.
     */
    override fun onCleared() {
        EncryptionRepository.removeDataChangeObserver(dataChangeListener)
        TaskDispatcher.removeObserver(taskListener)
        // configTaskObserver is null when config tasks were already finished at construction, so
        // there is nothing to remove then.
        configTaskObserver?.let { TransferTaskManager.removeObserver(it) }
    }

    /**
     * Runs entirely on the IO dispatcher. For each of fingerprint, face and palm, a method counts
     * as handled if its first_set flag is stored or it is already enabled for unlocking, and it is
     * recommended only when the hardware is present and it is not handled.
     */
    fun checkBiometricsUnlockDialog() {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val sharedPreferences =
                    PreferenceManager.getDefaultSharedPreferences(getApplication<Application>())

                val firstSetFingerprint = sharedPreferences.getBoolean("first_set_fingerprint", false)
                val isSetFingerprint = UnlockHelper.isFingerprintEncryptionEnabled(getApplication<Application>())
                // Example: a stored first_set_fingerprint of true makes fingerprintState true even
                // if fingerprint unlock was later turned off, so it is never recommended again.
                val fingerprintState = firstSetFingerprint || isSetFingerprint

                val firstSetFace = sharedPreferences.getBoolean("first_set_face", false)
                val isSetFace = UnlockHelper.isFaceEncryptionEnabled(getApplication<Application>())
                val faceState = firstSetFace || isSetFace

                val firstSetPalmPrint = sharedPreferences.getBoolean("first_set_palmprint", false)
                val isSetPalmPrint = UnlockHelper.isPalmEncryptionEnabled(getApplication<Application>())
                val palmprintState = firstSetPalmPrint || isSetPalmPrint

                // 初始化硬件状态
                fingerprintEnabled = UnlockHelper.hasFingerprint(getApplication<Application>())
                faceEnabled = UnlockHelper.hasFace(getApplication<Application>())
                palmprintEnabled = UnlockHelper.hasPalm(getApplication<Application>())

                //状态和硬件状态的判断准则
                val hasRecommendFace = faceEnabled && !faceState
                val hasRecommendFingerprint = fingerprintEnabled && !fingerprintState;
                val hasRecommendPalm = palmprintEnabled && !palmprintState

                EncryptionLog.debug(TAG,"hasPalmPrint: $palmprintEnabled , palmprintState: $palmprintState , hasRecommendPalm: $hasRecommendPalm")

                // The hardware fields above are still refreshed when this early return skips the
                // rest.
                if (fingerprintState && faceState && palmprintState) return@withContext
                EncryptionLog.debug(TAG,"[checkBiometricsUnlockDialog]  fingerprint = $fingerprintEnabled fingerprintState = $fingerprintState faceState = $faceState face = $faceEnabled")

                var messageId: Int?
                var buttonId: Int?

                if (hasRecommendFace && hasRecommendFingerprint && hasRecommendPalm) {
                    // Branches run from all three, through the pairs face+palm, fingerprint+palm
                    // and face+fingerprint, down to single methods, and the first match wins; e.g.
                    // face and palm recommended without fingerprint takes the second branch and
                    // marks only those two.
                    messageId = AppStrings.string_use_fingerprint_face_palmprint_message
                    buttonId = AppStrings.string_use_face_fingerprint_palmprint_button
                    // Flags are stored before the privacy-password check below, so a
                    // recommendation counts as made even when showSettingsDialog is then posted
                    // false.
                    firstSet(sharedPreferences, "first_set_fingerprint")
                    firstSet(sharedPreferences, "first_set_face")
                    firstSet(sharedPreferences, "first_set_palmprint")
                } else if (hasRecommendFace && hasRecommendPalm) {
                    messageId = AppStrings.string_use_face_palmprint_message
                    buttonId = AppStrings.string_use_face_palmprint_button
                    firstSet(sharedPreferences, "first_set_face")
                    firstSet(sharedPreferences, "first_set_palmprint")
                } else if (hasRecommendFingerprint && hasRecommendPalm) {
                    messageId = AppStrings.string_use_fingerprint_palmprint_message
                    buttonId = AppStrings.string_use_fingerprint_palmprint_button
                    firstSet(sharedPreferences, "first_set_fingerprint")
                    firstSet(sharedPreferences, "first_set_palmprint")
                } else if (hasRecommendFace && hasRecommendFingerprint) {
                    messageId = AppStrings.string_use_fingerprint_face_message
                    buttonId = AppStrings.string_use_fingerprint_face_button
                    firstSet(sharedPreferences, "first_set_fingerprint")
                    firstSet(sharedPreferences, "first_set_face")
                } else if (hasRecommendFace) {
                    messageId = AppStrings.string_use_face_message
                    buttonId = AppStrings.string_use_face_button
                    firstSet(sharedPreferences, "first_set_face")
                } else if (hasRecommendFingerprint) {
                    messageId = AppStrings.string_use_fingerprint_message
                    buttonId = AppStrings.string_use_fingerprint_button
                    firstSet(sharedPreferences, "first_set_fingerprint")
                } else if (hasRecommendPalm) {
                    messageId = AppStrings.string_use_palmprint_message
                    buttonId = AppStrings.string_use_palmprint_button
                    firstSet(sharedPreferences, "first_set_palmprint")
                }else{
                    messageId = null
                    buttonId = null
                }

                // Both ids are either set together or null together; returning here leaves the
                // earlier resource ids and showSettingsDialog untouched.
                if (messageId == null || buttonId == null)return@withContext

                buttonResId = buttonId
                messageResId = messageId

                // Only on devices whose brand is not "realme" does an enabled privacy password
                // turn the dialog off; realme devices always get true.
                if ("realme" != DeviceInfoUtils.getDeviceBrand()) {
                    if (EncryptionSettingsFragment.isPrivacyPasswordEnabled(getApplication<Application>())) {
                        showSettingsDialog.postValue(false)
                        return@withContext
                    }
                }
                showSettingsDialog.postValue(true)
            }
        }
    }

    /**
     * Stores true under the given key through the core-ktx edit block, which applies
     * asynchronously by default.
     */
    private fun firstSet(
        sharedPreferences: SharedPreferences,
        firstSet: String,
    ) {
        sharedPreferences.edit { putBoolean(firstSet, true) }
    }

    companion object {
        private const val TAG = "EncryptionMainViewModel"
    }
}
