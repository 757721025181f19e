package com.oplus.encryption.common.cts;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import com.oplus.encryption.common.StringRes;
import com.oplus.encryption.common.activity.BaseSelfFinishActivity;
import com.oplus.encryption.common.activity.DialogActionClickListener;
import com.oplus.encryption.common.activity.PermissionDialogCancelListener;
import com.oplus.encryption.common.activity.PermissionDialogClickListener;
import app.ui.callbacks.DialogCancelListener;
import app.ui.callbacks.DialogClickListener;
import taldelia.panel.DialogClickHandler;
import app.dialog.AlertDialogBuilder;

/**
 * 定制提示框显示εPermissionAlertActivity
 *
 */
public class PermissionAlertActivity extends BaseSelfFinishActivity
        implements RuntimePermissionHelper.PermissionCallback {

    /**
     * State value passed to the negative-button and cancel listeners of the reject-forever dialog.
     */
    public static final int DEFAULT_STATE = 0;

    public AlertDialog permissionDialog;

    public AlertDialogBuilder permissionDialogBuilder;

    public AlertDialog privacyDialog;

    public AlertDialogBuilder privacyDialogBuilder;

    public RuntimePermissionHelper permissionHelper;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Return from the screen opened with request code 1002. Re-running the check either shows
        // the dialog again or reports the grant.
        if (1002 == requestCode) {
            permissionHelper.handlePermissionCheck(this);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置状态栏和导航栏透明
        Window window = getWindow();
        // This flag is needed for the transparent status and navigation bar colours below to take
        // effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);
        // Stops the system from adding a contrast scrim behind the transparent navigation bar.
        window.setNavigationBarContrastEnforced(false);

        // Light status bar gives dark icons. This call replaces any other system UI visibility
        // flags.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        // 设置标题为空
        setTitle(null);
        // The callback must be set before the first check, because a missing permission is
        // reported through it without a null test.
        permissionHelper = new RuntimePermissionHelper();
        permissionHelper.callback = this;
        permissionHelper.handlePermissionCheck(this);
        // postValue delivers on the main thread later, so observers see the flag after onCreate
        // returns.
        getBaseViewModel().getPermissionPageShowing().postValue(true);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Only a showing dialog is dismissed and dropped. A built but hidden one keeps its
        // reference.
        if (null != permissionDialog && permissionDialog.isShowing()) {
            permissionDialog.dismiss();
            permissionDialog = null;
            permissionDialogBuilder = null;
        }
        if (null != privacyDialog && privacyDialog.isShowing()) {
            privacyDialog.dismiss();
            privacyDialog = null;
            privacyDialogBuilder = null;
        }
        // Clearing the callback stops the helper from calling back into this destroyed Activity.
        if (null != permissionHelper.callback) {
            permissionHelper.callback = null;
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // 屏蔽掉回退按键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Consuming BACK keeps the user on this screen until a dialog choice is made.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 6.0 权限请求回调
     * @param requestCode 请求码
     * @param permissions 权限
     * @param grantResults 结果值
     */
    @SuppressLint("MissingSuperCall")
    @Override
    public final void onRequestPermissionsResult(
            int requestCode, String[] permissions, int[] grantResults) {
        // Super is not called, as the lint suppression allows. All results go only to the helper.
        permissionHelper.handleRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public final void onNoAllFilesAccess() {
        // Built once and reused. Later calls only show the same dialog again.
        if (null == privacyDialog) {
            privacyDialogBuilder =
                    new AlertDialogBuilder(this);
            privacyDialogBuilder.setTitle(
                    getString(StringRes.encryption_privacy_policy_permission_required));
            privacyDialogBuilder.setMessage(
                    getString(StringRes.encryption_privacy_policy_description));
            privacyDialogBuilder.setPositiveButton(
                    StringRes.encryption_privacy_policy_setting,
                    new PermissionDialogClickListener(1,this));
            privacyDialogBuilder.setNegativeButton(
                    StringRes.encryption_privacy_policy_cancel,
					new DialogActionClickListener(1,this));
            // Back-press or outside-touch cancel has its own listener, separate from the negative
            // button.
            privacyDialogBuilder.params.onCancelListener =
                    new PermissionDialogCancelListener(1,this);
            privacyDialog = privacyDialogBuilder.create();
        }
        privacyDialog.show();
        // Kept after show(), so the dialog window exists when the builder updates it.
        privacyDialogBuilder.updateAfterShow();
    }

    /**
     * Same build-once pattern as the all-files dialog, but with different click and cancel
     * listeners that get DEFAULT_STATE.
     */
    @Override
    public final void onRejectForever() {
        if (null == permissionDialog) {
            permissionDialogBuilder =
                    new AlertDialogBuilder(this);
            permissionDialogBuilder.setTitle(
                    getString(StringRes.encryption_privacy_policy_permission_required));
            permissionDialogBuilder.setMessage(
                    getString(StringRes.encryption_privacy_policy_description));
            permissionDialogBuilder.setPositiveButton(
                    StringRes.encryption_privacy_policy_setting,
                    new DialogClickHandler(1,this));
            permissionDialogBuilder.setNegativeButton(
                    StringRes.encryption_privacy_policy_cancel,
                    new DialogClickListener(DEFAULT_STATE,this));
            permissionDialogBuilder.params.onCancelListener =
                    new DialogCancelListener(DEFAULT_STATE,this);
            permissionDialog = permissionDialogBuilder.create();
        }
        permissionDialog.show();
        permissionDialogBuilder.updateAfterShow();
    }
}
