/*
 * Connects settings screens to the cloud sync manager proxy singleton for sign-in, account
 * verification, integration checks and the sync switch. Most proxy calls run on the IO dispatcher,
 * and their results go back to callbacks on the main dispatcher inside viewModelScope, so pending
 * work is cancelled when the ViewModel is cleared. The switch state is shared through the
 * CloudSyncSupportUtils.syncErrorCode LiveData, which both query methods post to. The sign-in flow
 * goes from the login check to verification, then the integration state, then token verification,
 * with nested callbacks carrying the caller's state callback and result function forward.
 */
package com.oplus.encryption.settings.cloud

import android.app.Activity
import android.content.Context
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.oplus.encryption.common.EncryptionLog
import com.oplus.encryption.common.cloud.CloudSyncApi
import com.oplus.encryption.common.cloud.CloudSyncSupportUtils
import com.oplus.encryption.common.cloud.EncryptionCloudSyncManagerProxy
import com.oplus.encryption.common.cloud.EncryptionCloudSyncManagerProxy.LoginCallback
import com.oplus.encryption.common.cloud.EncryptionCloudSyncManagerProxy.OnResultCallback
import com.oplus.encryption.common.cloud.EncryptionCloudSyncManagerProxy.OnStateCallback
import com.oplus.encryption.common.cloud.EncryptionCloudSyncManagerProxy.OnSyncSwitchCallback
import com.oplus.encryption.common.utils.AppBackgroundState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.support.CommonUtils

class EncryptionCloudSyncViewModel : ViewModel() {

  // 是否展示 打开同步的引导弹窗
  val guideDialogVisible: MutableLiveData<Boolean> = MutableLiveData()

  // 检查当前用户是否有 云同步的功能
  fun checkCloudIntegrationState(stateCallback: OnStateCallback, context: Activity) {
    // 是否有 云同步的功能
    EncryptionCloudSyncManagerProxy.getInstance().getCloudIntegrationState { state: CloudSyncApi.CloudIntegrationState ->
      EncryptionLog.debug("EncryptionCloudSyncViewModel", "checkCloudIntegrationState: state= $state")
      val errorCode = state.state
      // A state code of 10005 only shows the state's error message as a long toast, and
      // stateCallback is not called. Every other code, 10002 included, is passed to stateCallback
      // unchanged.
      if (errorCode == 10005) {
        // The proxy's callback thread is not fixed here, so the toast is moved to the main
        // dispatcher.
        viewModelScope.launch(Dispatchers.Main) {
          CommonUtils.showToastMessage(
            context,
            Toast.LENGTH_LONG,
            state.errorMsg
          )
        }
      } else {
        stateCallback.onState(errorCode)
      }
    }
  }

  // 关闭 Sync 状态
  fun closeSyncSwitch(
    context: Context, callback: OnSyncSwitchCallback?
  ) {
    viewModelScope.launch(Dispatchers.IO) {
      val success = EncryptionCloudSyncManagerProxy.getInstance().closeCloudSyncSwitch(context)
      // This child coroutine of the IO job delivers the boolean result on the main thread, and a
      // null callback drops the result.
      launch(Dispatchers.Main) {
        callback?.onResult(success)
      }
    }
  }

  // 异步查询 状态 并 返回状态的 LiveData
  fun triggerCurrentSwitchStateQueryIfNeeded(): MutableLiveData<Int> {
    // The proxy is queried on every call, and the value arrives later through postValue.
    viewModelScope.launch(Dispatchers.IO) {
      val pressSyncState =
        EncryptionCloudSyncManagerProxy.getInstance().getCloudSyncSwitchState()
      postSwitchState(pressSyncState)
    }
    // The shared LiveData is returned at once, so callers observe it rather than read a value from
    // it.
    return CloudSyncSupportUtils.syncErrorCode
  }

  companion object {
    @JvmStatic
    fun postSwitchState(state: Int) {
      // postValue can be called from IO threads. If several values are posted before the main
      // thread runs, observers see only the latest.
      CloudSyncSupportUtils.syncErrorCode.postValue(state)
    }
  }

  // 检查当前账号是否 已登录
  fun checkAccountIsLogin(
    activity: Activity, stateCallback: OnStateCallback, resultFun: Function1<Boolean, Unit>
  ) {
    viewModelScope.launch {
      val isLogin = withContext(Dispatchers.IO) {
        EncryptionCloudSyncManagerProxy.getInstance().checkAccountLogin(activity)
      }
      if (isLogin) {
        val instance = EncryptionCloudSyncManagerProxy.getInstance()
        val logonResult = instance.hasAccountVerify(activity)
        // A logged-in, verified account does not reach resultFun(isLogin) below. resultFun is
        // handed to verifyAccount instead, directly or through VerifyResultCallback.
        if (logonResult) {
          withContext(Dispatchers.IO) {
            // If the cached integration code is already 10002, the integration query is skipped
            // and the token is verified at once.
            if (CloudSyncSupportUtils.getIntegrationStateCode() != 10002) {
              this@EncryptionCloudSyncViewModel.checkCloudIntegrationState(
                VerifyResultCallback(
                  activity,
                  stateCallback,
                  resultFun
                ), activity
              )
            } else {
              val token = EncryptionCloudSyncManagerProxy.getInstance().getAccountToken()
              instance.verifyAccount(
                activity,
                token,
                resultFun
              )
            }
          }
          // 此分支不回调登录结果
          return@launch
        } else {
          // A logged-in but unverified account rechecks integration with the caller's callback,
          // unless the cached code is 10002. It then falls through to resultFun(true).
          if (CloudSyncSupportUtils.getIntegrationStateCode() != 10002) {
            this@EncryptionCloudSyncViewModel.checkCloudIntegrationState(stateCallback, activity)
          }
        }
      } else {
        // 未登录 请求登录账号
        withContext(Dispatchers.Main) {
          val instance = EncryptionCloudSyncManagerProxy.getInstance()
          // Sign-in uses the application-wide context from AppBackgroundState, not the activity.
          // After the request, resultFun(false) still runs at the end.
          val context = AppBackgroundState.getContext()
          instance.getCloudManager()?.reqSignInAccount(
            context, LoginResultCallback(
              this@EncryptionCloudSyncViewModel, stateCallback, activity
            )
          )
        }
      }
      EncryptionLog.debug("EncryptionCloudSyncViewModel", "checkAccountIsLogin: isLogin = $isLogin")
      resultFun(isLogin)
    }
  }

  // 打开 CloudSync
  fun openSynSwitchALL(context: Context, changeSyncSwitchResultListener: OnSyncSwitchCallback?) {
    viewModelScope.launch(Dispatchers.IO) {
      val success = EncryptionCloudSyncManagerProxy.getInstance().openCloudSyncSwitchAll(context)
      launch(Dispatchers.Main) {
        changeSyncSwitchResultListener?.onResult(success)
      }
    }
  }

  // 打开 CloudSyncWifi
  fun openSyncSwitchOnlyWiFi(
    context: Context,
    changeSyncSwitchResultListener: OnSyncSwitchCallback?
  ) {
    viewModelScope.launch(Dispatchers.IO) {
      val success =
        EncryptionCloudSyncManagerProxy.getInstance().openCloudSyncSwitchOnlyWifi(context)
      launch(Dispatchers.Main) {
        changeSyncSwitchResultListener?.onResult(success)
      }
    }
  }

  // 获取当前的 sync 状态
  fun querySwitchState(listener: OnResultCallback?) {
    viewModelScope.launch(Dispatchers.IO) {
      // sync 状态
      val pressSyncState =
        EncryptionCloudSyncManagerProxy.getInstance().getCloudSyncSwitchState()
      postSwitchState(pressSyncState)
      launch(Dispatchers.Main) {
        listener?.onResult(pressSyncState)
      }
    }
  }

  // 显示开启 CloudSync 的 引导页
  fun showOpenSyncSwitchGuideDialog(
    context: FragmentActivity, callback: OnSyncSwitchCallback?
  ): Function1<Boolean, Unit> {
    // No dialog is shown here. The caller gets a function to call later with a resume flag.
    return { resume: Boolean ->
      if (resume && CloudSyncSupportUtils.isCloudSyncSupported() && !context.isFinishing) {
        EncryptionCloudSyncManagerProxy.getInstance()
          .showOpenSyncSwitchDialog(context, callback)
      }
      // The visibility flag is cleared even when the dialog is skipped. Setting value directly
      // requires the main thread.
      guideDialogVisible.value = false
    }
  }

  /**
   * 登录账号后的回调
   */
  private class LoginResultCallback(
    private val model: EncryptionCloudSyncViewModel,
    private val stateCallback: OnStateCallback,
    private val activity: Activity
  ) :
    LoginCallback {
    override fun onLoginFailed() {
      EncryptionLog.debug("EncryptionCloudSyncViewModel", "checkAccountIsLogin: onLoginFailed")
      // A failed sign-in posts true to the shared loggedInFlag and does not call stateCallback.
      CloudSyncSupportUtils.loggedInFlag.postValue(true)
    }

    override fun onLoginSuccess() {
      EncryptionLog.debug("EncryptionCloudSyncViewModel", "checkAccountIsLogin: onLoginSuccess")
      // After a successful sign-in, the integration check is rerun with the original state
      // callback. This is not VerifyResultCallback, so no token verification follows.
      model.checkCloudIntegrationState(stateCallback, activity)
    }
  }

  /**
   * Wraps the caller's callback so that an integration state of 10002 continues to token
   * verification instead of being reported.
   */
  private class VerifyResultCallback(
    private val activity: Activity,
    private val stateCallback: OnStateCallback,
    private val resultFun: Function1<Boolean, Unit>
  ) :
    OnStateCallback {
    override fun onState(state: Int) {
      // For 10002, resultFun gets the result of verifyAccount. Any other state goes out through
      // the wrapped stateCallback.
      if (state == 10002) {
        EncryptionLog.debug("EncryptionCloudSyncViewModel", "hasAccountVerify: true")
        val instance = EncryptionCloudSyncManagerProxy.getInstance()
        val token = EncryptionCloudSyncManagerProxy.getInstance().getAccountToken()
        instance.verifyAccount(
          activity,
          token,
          resultFun
        )
      } else {
        // 状态往外提出
        stateCallback.onState(state)
      }
    }
  }
}
