/*
 * Entry screen that decides where a launch of the encrypted space goes, then finishes. onCreate
 * turns away non-system users, then checkUsePrivacyPolicy reads the permission status and opens
 * the usage guide, the cloud network-permission guide or the password step. The password step asks
 * a coroutine whether a settings password exists, then verifies it, opens settings to create one,
 * or goes straight to startMainActivity. onActivityResult then re-runs the status check, opens the
 * target screen, reopens the password step in lock-task mode, or finishes. The ViewModel keeps
 * launch extras and pending flags across recreation.
 */
package com.oplus.encryption.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.lifecycle.ViewModelProvider;

import app.encryption.savestart.SaveStartExtraViewModel;
import app.log.ErrorLogger;
import app.support.CommonUtils;

import com.oplus.compat.utils.util.UnSupportedApiVersionException;
import com.oplus.encryption.common.AnimRes;
import com.oplus.encryption.common.EncryptionLog;
import com.oplus.encryption.common.StringRes;
import com.oplus.encryption.common.activity.BaseActivity;
import com.oplus.encryption.common.utils.CommonUseUtilsKt;
import com.oplus.encryption.common.utils.PasswordGuideState;
import com.oplus.encryption.common.utils.PermissionStatusUtil;
import com.oplus.encryption.common.utils.SafeHandler;
import com.oplus.encryption.common.utils.SettingsPasswordUtil;
import com.oplus.encryption.settings.cloud.EncryptionCloudSyncViewModel;
import com.oplus.wrapper.os.UserHandle;

import biometric.BiometricManagers;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;

import java.util.HashMap;

import kotlinx.coroutines.Job;

import oplus.system.UserHandleUtils;

/**
 * 根据是否已经上传了隐私政策，来方便跳转到弹窗所在的首页 或者 主页
 */
public class FileSafeActivity extends BaseActivity {
    private static final String TAG = "FileSafeActivity";

    /**
     * Message code that ReopenHandler turns into a fresh password check; it is sent only from
     * setActivityResultFromSettings while in lock-task mode.
     */
    private static final int REOPEN_PASS_ACT = 11;
    /**
     * Delay in milliseconds before the reopen message is delivered.
     */
    private static final int MESSAGE_DELAY_TIME = 150;

    /**
     * Delay in milliseconds before finishing after a cancelled password setup (request 2) or a
     * cloud network dialog result.
     */
    private static final long FINISH_DELAY = 200L;
    /**
     * Obtained through ViewModelProvider, so its pending flags survive recreation; that is why
     * onCreate with saved state only logs them and returns.
     */
    private SaveStartExtraViewModel mViewModel;
    /**
     * Job of the async password check; onDestroy cancels it so the continuation does not drive a
     * destroyed activity.
     */
    private Job mJob;

    /**
     * Result extra keys written by setResultOkToCloud.
     */
    private static final String KEY_STATUS = "status";
    private static final String KEY_SWITCH_STATUS = "switch_status";

    /**
     * Given this activity as its reference, which handleMessage receives back; its queued messages
     * are removed in onDestroy.
     */
    private final ReopenHandler mHandler = new ReopenHandler(this);


    /**
     * Runs the delayed finish calls on the main thread; its callbacks are removed in onDestroy.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    private EncryptionCloudSyncViewModel mCloudSyncViewModel;

    //for configuration change
    private int mOrientation;


    /**
     * Delivers delayed messages to the activity held by SafeHandler. Only REOPEN_PASS_ACT acts,
     * restarting the password check; other codes are ignored.
     */
    public static final class ReopenHandler extends SafeHandler {

        public ReopenHandler(Object reference) {
            super(reference);
        }

        @Override
        public final void handleMessage(Message msg, Object reference) {
            FileSafeActivity fileSafeActivity = (FileSafeActivity) reference;
            switch (msg.what) {
                case REOPEN_PASS_ACT:
                    startPasswordFor(fileSafeActivity);
                    break;
                default:
                    // do nothing
                    break;
            }
        }
    }

    //主动去请求权限的拒绝时，请求码
    private static final int GET_NETWORK_PERMISSION_REQUEST_CODE = 3;
    /**
     * Request code of the usage guide; onActivityResult sends it to handleUserGuide, while 3 is
     * the network-permission guide and 1 and 2 go to setActivityResultFromSettings.
     */
    private static final int USER_GUIDE_REQUEST_CODE = 4;

    @Override
    public boolean getDisableScreenshots() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Captured before super.onCreate so onConfigurationChanged can tell whether the
        // orientation really changed.
        mOrientation = getResources().getConfiguration().orientation;
        super.onCreate(savedInstanceState);
        // Logged on every creation, including recreation and launches by users who are then turned
        // away.
        app.support.CommonUtils.logEvent(this, "daily_activity_of_users", new HashMap<>());
        setTitle(null);
        setNaviBarColor(getColor(res.ColorRes.coui_transparence));
        // Launch extras are parsed into the ViewModel; the later routing reads fromPrivacy,
        // fromSpaceType, toCategory and the other fields from there.
        mViewModel = new ViewModelProvider(this).get(SaveStartExtraViewModel.class);
        mViewModel.initExtras(getIntent());

        mCloudSyncViewModel = new ViewModelProvider(this).get(EncryptionCloudSyncViewModel.class);
        //不在主用户不能进行加密操作
        boolean isSystemUser;
        try {
            // Uses the wrapper user id when supported, otherwise compares the utility's id to 0.
            if (BiometricManagers.isWrapperSupported()) {
                isSystemUser = UserHandle.myUserId() == UserHandle.USER_SYSTEM;
            } else {
                isSystemUser = UserHandleUtils.getCurrentUserId() == 0;
            }
        } catch (UnSupportedApiVersionException e) {
            EncryptionLog.error("AddonSysApiUtils", "[onCreate] get myUserId() error: " + e);
            // If the API version is unsupported, the user is treated as the system user and the
            // flow continues.
            isSystemUser = true;
        }
        // Any other user gets a toast and the activity ends before any routing.
        if (!isSystemUser) {
            CommonUtils.showToastMessage(this, 1, getString(StringRes.privacy_current_user_not_support));
            finish();
            return;
        }

        // A recreated activity keeps its in-progress flow, because the pending flags are held by
        // the ViewModel, so routing must not start again.
        if (savedInstanceState != null) {
            EncryptionLog.debug(TAG, "[onCreate] mInPrivacyLock" + mViewModel.pendingRemoteFlag + ", InPermissionProcess=" + mViewModel.pendingSyncFlag);
            return;
        }

        // When an orientation change is pending, routing waits for onConfigurationChanged so it
        // runs only once.
        if (!this.isChangeOrientation()) {
            // 进行隐私数据免责声明和同意的弹窗和隐私数据密码失败弹过去的弹窗。
            checkUsePrivacyPolicy();
        }
    }

    /**
     * 启动密码验证流程
     *
     * @param activity fileSafeActivity
     */
    public static void startPasswordFor(FileSafeActivity activity) {
        // Static entry used by ReopenHandler to restart the password check.
        activity.startPasswordActivity();
    }

    private void startPasswordActivity() {
        // The check runs asynchronously; resumeWith receives the boxed Boolean and hands it to
        // startPrivacyPasswordFor.
        mJob = SettingsPasswordUtil.hasSettingsPasswordAsync(this, new Continuation<Boolean>() {
            @Override
            public CoroutineContext getContext() {
                return EmptyCoroutineContext.INSTANCE;
            }

            @Override
            public void resumeWith(Object o) {
                startPrivacyPasswordFor(FileSafeActivity.this, (boolean) o);
            }
        });
    }

    public static void startPrivacyPasswordFor(FileSafeActivity activity, boolean needVerify) {
        activity.startPrivacyPasswordActivity(needVerify);
    }

    private void startPrivacyPasswordActivity(boolean hasSettingsPassword) {
        // A launch from the privacy entry that already has a password skips verification and goes
        // straight to the target screen.
        if (mViewModel.fromPrivacy && hasSettingsPassword) {
            EncryptionLog.info(TAG, "[startPrivacyLockActivity], needVerify false");
            startMainActivity();
            finish();
            return;
        }
        if (hasSettingsPassword) {
            //密码验证的逻辑
            if (!directStartNoNeedPassword(this)) {
                int fromRemoteAnim = mViewModel.fromRemoteAnim;
                // Example: fromRemoteAnim 1 passes (true, true), 0 passes (false, true), and -1,
                // set by onStop, passes (false, false).
                if (SettingsPasswordUtil.confirmSettingsPassword(this, fromRemoteAnim == 1, fromRemoteAnim != -1)) {
                    // Marks a result as pending; setActivityResultFromSettings clears it.
                    mViewModel.pendingRemoteFlag = true;
                }
                overridePendingTransition(com.oplus.encryption.R.anim.coui_zoom_fade_enter, com.oplus.encryption.R.anim.coui_push_down_exit);
            }
        } else {
            //设置密码的逻辑
            closeCloudSyncSwitch();
            Uri passwordUri = SettingsPasswordUtil.PASSWORD_URI;
            boolean started = false;
            Intent intent = new Intent();
            intent.putExtra("choose_password_type", 3);
            intent.setClassName("com.android.settings", "com.oplus.settings.privacy.ChooseGenericPrivacy");
            try {
                // Request 2 brings the result back through setActivityResultFromSettings; if the
                // settings screen cannot be started, the error is logged and started stays false.
                startActivityForResult(intent, 2);
                started = true;
            } catch (Exception e) {
                EncryptionLog.error("SettingsPasswordUtil", e.getMessage());
            }
            // Both guide-state flags record whether the settings screen actually opened.
            PasswordGuideState.passwordGuideStarted = started;
            PasswordGuideState.passwordGuidePending = started;
            app.support.CommonUtils.logEvent(this, "guide_to_set_password", new HashMap<>());
            if (started) {
                mViewModel.pendingRemoteFlag = true;
            }
        }
    }

    /**
     * 不需要密码直接打开
     */
    private boolean directStartNoNeedPassword(Activity activity) {
        // Only fromSpaceType 1 bypasses the password; the method finishes the activity itself and
        // returns true so the caller skips verification.
        if (activity instanceof FileSafeActivity && mViewModel.fromSpaceType == 1) {
            ((FileSafeActivity) activity).startMainActivity();
            activity.finish();
            return true;
        }
        return false;
    }

    /**
     * 检查隐私政策同意的情况，跳转到不同的界面。
     */
    private void checkUsePrivacyPolicy() {
        int permissionStatus = PermissionStatusUtil.getPermissionStatus(this);
        //1 is allow permission, 0 is first enter privacy, 2 is set settings password
        ErrorLogger.logValue("[checkUsePrivacyPolicy] permissionStatus=", permissionStatus, TAG);
        // Any status other than 0, 1 or 2 leaves the activity open without navigating anywhere.
        switch (permissionStatus) {
            case 0:
                startGuideWithExtra();
                break;
            case 1:
                baseAgreeStart();
                break;
            case 2:
                startPasswordActivity();
                break;
            default:
                break;
        }
    }


    /**
     * 通过隐私政策后的跳转：从云同步开关进入时先走云同步权限的流程，否则进入密码流程。
     */
    private void baseAgreeStart() {
        // A launch from the cloud sync switch must first pass the network-permission guide; any
        // other launch goes to the password step.
        if (mViewModel.formCloudSyncSwitch) {
            startGuideWithExtraForCloudPermission();
        } else {
            startPasswordActivity();
        }
    }

    private void setActivityResultFromSettings(int resultCode, int requestCode) {
        // The pending result has arrived, so the flag is cleared before either branch.
        mViewModel.pendingRemoteFlag = false;
        //从Settings activity结果返回
        if (resultCode == Activity.RESULT_OK) {
            startMainActivity();
            finish();
            overridePendingTransition(0, com.oplus.encryption.R.anim.coui_push_down_exit);
        } else {
            setResult(Activity.RESULT_CANCELED);
            // In lock-task mode the activity is not closed; the password step is reopened after
            // 150 ms through mHandler.
            if (CommonUseUtilsKt.isInLockMode(getApplicationContext())) {
                EncryptionLog.debug(TAG, "InLockTaskMode reload secret code act");
                mHandler.sendEmptyMessageDelayed(REOPEN_PASS_ACT, MESSAGE_DELAY_TIME);
            } else {
                // A cancelled password setup (request 2) finishes after 200 ms with no animation;
                // other cancellations finish at once with the push-down exit.
                if (requestCode == 2) {
                    mMainHandler.postDelayed(() -> {
                        finish();
                        overridePendingTransition(0, 0);
                    }, FINISH_DELAY);
                } else {
                    finish();
                    overridePendingTransition(0, com.oplus.encryption.R.anim.coui_push_down_exit);
                }
            }
        }
    }


    /**
     * 关闭云空间拉取功能
     */
    private void closeCloudSyncSwitch() {
        // The callback reports success; only then is switch state 0 posted to observers.
        mCloudSyncViewModel.closeSyncSwitch(this, isSuccess -> {
            ErrorLogger.log("[closeCloudSyncSwitch]-closeSyncSwitch isSuccess:", isSuccess, TAG);
            if (isSuccess) {
                EncryptionCloudSyncViewModel.postSwitchState(0);
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        // Resetting to -1 makes any later password confirmation in this instance pass false for
        // both animation flags.
        mViewModel.fromRemoteAnim = -1;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Runs only when onCreate deferred routing and the orientation really changed; the flag is
        // cleared first so routing happens once.
        if (isChangeOrientation() && (mOrientation != newConfig.orientation)) {
            this.setChangeOrientation(false);
            mOrientation = newConfig.orientation;
            checkUsePrivacyPolicy();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EncryptionLog.info(TAG, "onDestroy");

        // Removing queued messages and callbacks and cancelling the job keeps a reopen, a delayed
        // finish or the password continuation from running after destroy.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (mMainHandler != null) {
            mMainHandler.removeCallbacksAndMessages(null);
        }
        if (mJob != null) {
            mJob.cancel(null);
        }
    }

    /**
     * 根据来源跳转到对应的加密界面
     */
    private void startMainActivity() {
        String packageName = mViewModel.packageName;
        // The caller package is compared with the gallery package string; such launches always
        // open the folder screen.
        boolean isGallery = "com.coloros.gallery3d".equals(packageName);
        int category;
        // Precedence: the cloud sync switch wins (101), then the gallery caller (0), then
        // toCategory. Example: toCategory 10 from another app starts the recycler action with
        // position type 3.
        if (mViewModel.formCloudSyncSwitch) {
            category = 101;
        } else if (isGallery) {
            category = 0;
        } else {
            category = mViewModel.toCategory;
        }
        switch (category) {
            case 0:
                startEncryptCategory("local.encryption.intent.action.FOLDSER", 0);
                break;
            case 2:
                startEncryptCategory("local.encryption.intent.action.BROWSER", 2);
                break;
            case 10:
                startEncryptCategory("com.oplus.encryption.recycler.bin.MAIN", 3);
                break;
            case 100:
                startEncryptHome("local.encryption.intent.action.MAIN");
                break;
            case 101:
                startEncryptHome("local.action.encryption.settings.CLOUD_SYNC_SWITCH");
                break;
            // An unknown category starts nothing, but the entry source is still logged and the
            // callers still finish.
            default:
                break;
        }
        app.support.CommonUtils.logEnterFrom(this, category, packageName);
    }

    /**
     * Starts an action within this app's package, then finishes; if starting throws, the error is
     * logged and the activity stays open because finish is skipped.
     */
    private void startEncryptCategory(String action, int extraPositionType) {
        try {
            Intent intent = new Intent(action);
            intent.setComponent(null);
            intent.setFlags(131072);
            intent.putExtra("extra_position_type", extraPositionType);
            intent.setPackage(getPackageName());
            startActivity(intent);
            finish();
            overridePendingTransition(AnimRes.push_up_enter, 0);
        } catch (Exception e) {
            EncryptionLog.error(TAG, e.getMessage());
        }
    }


    /**
     * 打开加密空间首页
     */
    private void startEncryptHome(String action) {
        // Unlike startEncryptCategory, this does not finish or animate; every caller finishes
        // afterwards.
        Intent intent = new Intent();
        intent.setAction(action);
        intent.setComponent(null);
        intent.setFlags(67108864);
        // Passes the caller's package to the home screen.
        intent.putExtra("navigate_parent_package", mViewModel.packageName);
        intent.setPackage(getPackageName());
        startActivity(intent);
    }

    private void startGuideWithExtra() {
        Intent intent = new Intent("local.encryption.intent.action.PRIVATE_USAGE_METHOD");
        intent.setPackage(getPackageName());
        // Copies the saved launch extras onto the guide intent.
        mViewModel.saveExtras(intent);
        startActivityForResult(intent, USER_GUIDE_REQUEST_CODE);
        // External launches open the guide without a transition animation.
        if (mViewModel.fromExternalApp) {
            overridePendingTransition(0, 0);
        }
    }

    private void startGuideWithExtraForCloudPermission() {
        Intent intent = new Intent("local.encryption.intent.action.PRIVATE_USAGE_METHOD");
        intent.setPackage(getPackageName());
        mViewModel.saveExtras(intent);

        // Request 3 routes the result to handleCloudNetWorkPermission; the pending flag set next
        // is cleared there.
        startActivityForResult(intent, GET_NETWORK_PERMISSION_REQUEST_CODE);
        mViewModel.pendingSyncFlag = true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        EncryptionLog.debug(TAG, "onActivityResult requestCode=" + requestCode + " resultCode=" + resultCode + " data=" + data);
        // Any unexpected request code finishes the activity.
        switch (requestCode) {
            case 1:
            case 2:
                setActivityResultFromSettings(resultCode, requestCode);
                break;
            case 3:
                handleCloudNetWorkPermission(resultCode, data);
                break;
            case USER_GUIDE_REQUEST_CODE:
                handleUserGuide(resultCode);
                break;
            default:
                EncryptionLog.warn(TAG, "[onActivityResult] default");
                this.finish();
                break;
        }
        EncryptionLog.debug(TAG, "onActivityResult end");
    }

    private void handleUserGuide(int resultCode) {
        // Success re-runs checkUsePrivacyPolicy, which reads the status again; if it is still 0
        // the guide opens again, while any other result ends the activity.
        if (resultCode == Activity.RESULT_OK) {
            checkUsePrivacyPolicy();
        } else {
            finish();
        }
    }

    private void handleCloudNetWorkPermission(int resultCode, Intent data) {
        mViewModel.pendingSyncFlag = false;
        //申请网络使用的权限，授权成功或失败，重新check权限状态
        //只有用户同意，才重新走申请权限的流程，否则finish掉页面
        if (resultCode == Activity.RESULT_OK && PermissionStatusUtil.getPermissionStatus(this) == 2) {
            checkUsePrivacyPolicy();
        } else if (data != null && data.getBooleanExtra("key_extra_could_network_dialog", false)) {
            //针对只能自己主动打开需要网络的权限申请，增加一个延迟退出
            mMainHandler.postDelayed(this::finish, FINISH_DELAY);
        } else {
            finish();
        }
    }

    /**
     * Reports the switch as on with status 2 to the caller as RESULT_OK, then finishes.
     */
    private void setResultOkToCloud() {
        Intent data = new Intent();
        data.putExtra(KEY_SWITCH_STATUS, true);
        data.putExtra(KEY_STATUS, 2);
        this.setResult(RESULT_OK, data);
        finish();
    }


}
