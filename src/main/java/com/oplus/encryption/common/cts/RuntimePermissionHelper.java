/*
 * Decides whether the app holds all-files storage access. It turns that answer, or a
 * runtime-permission result, into one of the four PermissionCallback methods. hasAllFilesAccess
 * reads the app-op for the current uid and falls back to a plain permission check when the op is
 * in default mode. handlePermissionCheck acts on that answer. handleRequestPermissionsResult sorts
 * the grant results of request 1001 into permanent rejection, one-time rejection or grant.
 */
package com.oplus.encryption.common.cts;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;

import com.oplus.encryption.common.EncryptionLog;
import com.oplus.encryption.common.utils.AppBackgroundState;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限帮助类，方便统一在需要弹窗的地方实现回调
 *
 */
public final class RuntimePermissionHelper {

    public interface PermissionCallback {

        /**
         * onNoAllFilesAccess
         */
        void onNoAllFilesAccess();

        /**
         * onRejectForever
         */
        void onRejectForever();

        /**
         * onGranted
         */
        void onGranted();

        /**
         * onRejectOnce
         */
        void onRejectOnce();
    }

    /**
     * Set by the owner. When it is null, a granted check finishes the activity instead, and result
     * handling reports nothing.
     */
    public PermissionCallback callback;

    /**
     * 检查是否拥有所有文件访问权限
     */
    public static boolean hasAllFilesAccess() {
        Context context = AppBackgroundState.getContext();
        AppOpsManager appOpsManager =
                (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        int mode;
        try {
            // noteOpNoThrow returns a mode instead of throwing on denial, and it also records the
            // op as noted for this uid and package.
            mode = appOpsManager.noteOpNoThrow("android:manage_external_storage", Process.myUid(),
                    context.getPackageName(), null, null);
            // Example: MODE_DEFAULT with the permission granted returns true, while MODE_IGNORED
            // or MODE_ERRORED fall through to the final line and give false, since only
            // MODE_ALLOWED counts there.
            if (mode == AppOpsManager.MODE_DEFAULT) {
                // 默认模式下以权限检查结果为准
                return AppBackgroundState.getContext()
                        .checkPermission("android.permission.MANAGE_EXTERNAL_STORAGE", Process.myPid(),
                        Process.myUid()) == PackageManager.PERMISSION_GRANTED;
            }
        } catch (Exception e) {
            EncryptionLog.error("RuntimePermissionAlert",
                    "hasAllFilesAccess check fail = " + e.getMessage());
            // Any exception during the lookup counts as no access.
            return false;
        }
        return mode == AppOpsManager.MODE_ALLOWED;
    }

    /**
     * 检查程序权限，如果有则执行用户回调，没有则弹框
     *
     * @param activity 上下文Activity
     */
    public void handlePermissionCheck(Activity activity) {
        // The no-access path calls the callback directly, so the owner sets it first; only the
        // granted path falls back to finishing the activity when no callback is set.
        if (!hasAllFilesAccess()) {
            // 无权限，提示用户前往设置页面授权
            callback.onNoAllFilesAccess();
        } else {
            // 有权限，执行正常逻辑
            if (null != callback) {
                callback.onGranted();
            } else {
                // 销毁申请权限的activity
                activity.finish();
            }
        }
    }

    /**
     * 6.0 权限请求回调
     */
    public void handleRequestPermissionsResult(
            Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        // A null or empty result array ends handling with no callback, so neither a grant nor a
        // rejection is reported.
        if (grantResults == null || grantResults.length == 0) {
            EncryptionLog.debug(
                    "RuntimePermissionAlert",
                    "requestPermissionsResult ,grantResults is null or length is zero");
            return;
        }
        // Only request code 1001 is handled; any other code is ignored without a callback.
        if (1001 == requestCode) {
            List<String> rejectPermission = new ArrayList<>();
            boolean isReject = false;
            // Example: results {GRANTED, DENIED with rationale false, DENIED with rationale true}
            // put only the second permission in rejectPermission and set isReject, so
            // onRejectForever fires once and onRejectOnce does not.
            for (int i = 0; i < grantResults.length; i++) {
                if (PackageManager.PERMISSION_GRANTED != grantResults[i]) {
                    // The rationale check is false after a denial with "don't ask again", so such
                    // a permission counts as rejected permanently.
                    if (!activity.shouldShowRequestPermissionRationale(permissions[i])) {
                        rejectPermission.add(permissions[i]);
                    }
                    isReject = true;
                }
            }
            // 没有权限但勾选了"禁止后不再询问",用户回调
            if (!rejectPermission.isEmpty()) {
                if (null != callback) {
                    EncryptionLog.debug("RuntimePermissionAlert", "doAfterRejectForever");
                    callback.onRejectForever();
                }
            } else if (isReject) {
                // 直接拒绝，用户回调
                if (null != callback) {
                    EncryptionLog.debug("RuntimePermissionAlert", "doAfterRejectOnce");
                    callback.onRejectOnce();
                }
            } else {
                // 有权限，执行正常逻辑
                if (null != callback) {
                    EncryptionLog.debug("RuntimePermissionAlert", "doAfterGranted");
                    callback.onGranted();
                }
            }
        }
    }
}
