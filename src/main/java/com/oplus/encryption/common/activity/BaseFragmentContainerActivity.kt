/*
 * Hosts a single fragment from createFragment, but only after a runtime permission check has
 * passed. onCreate builds the container and hands this activity to a RuntimePermissionHelper as
 * its callback. The helper then answers through onGranted, onNoAllFilesAccess, onRejectOnce or
 * onRejectForever. needsPermissionCheck is set in onStop and read in onResume, so coming back from
 * the background repeats the check until a fragment has been attached. On refusal, a dialog is
 * shown or a guide view is laid over the container.
 */
package com.oplus.encryption.common.activity

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import app.click.ActionClickListener
import app.popup.SwitchClickListener
import com.oplus.encryption.common.IdRes
import com.oplus.encryption.common.LayoutRes
import com.oplus.encryption.common.StringRes
import com.oplus.encryption.common.cts.RuntimePermissionHelper
import com.oplus.encryption.common.utils.DragEventListener
import app.dialog.AlertDialogBuilder

abstract class BaseFragmentContainerActivity : BaseSelfFinishActivity(),
    RuntimePermissionHelper.PermissionCallback {
    private var permissionDialog: AlertDialog? = null
    private var fragmentAttached: Boolean = false
    private var permissionDialogBuilder: AlertDialogBuilder? = null
    private var permissionChecker: RuntimePermissionHelper? = null
    private var permissionGuideView: View? = null
    private lateinit var rootView: FrameLayout
    private lateinit var fragment: Fragment
    private var needsPermissionCheck = true

    abstract fun createFragment(): Fragment

    override fun onNoAllFilesAccess() {
        // The dialog is built only once; later calls show the same instance again.
        if (null == permissionDialog) {
            permissionDialogBuilder = AlertDialogBuilder(this).apply {
                setTitle(getString(StringRes.string_permission_title))
                setMessage(getString(StringRes.string_permission_content))

                setPositiveButton(StringRes.encryption_privacy_policy_setting, PermissionDialogClickListener(0, this@BaseFragmentContainerActivity))
                setNegativeButton(StringRes.encryption_privacy_policy_cancel, DialogActionClickListener(0, this@BaseFragmentContainerActivity))
                setOnCancelListener(DialogCancelListener(0, this@BaseFragmentContainerActivity))
            }
            permissionDialog = permissionDialogBuilder?.create()
        }

        permissionDialog?.show()
        permissionDialogBuilder?.updateAfterShow()
    }

    override fun onRejectForever() {
        // The guide view is inflated only once, so repeated refusals, including onRejectOnce,
        // return here without adding a second copy.
        if (null != permissionGuideView) {
            return
        }

        permissionGuideView = layoutInflater.inflate(LayoutRes.permission_guide_layout, null)
        if (rootView.indexOfChild(permissionGuideView) < 0) {
            // It is appended as the container's last child, so it draws above any fragment view
            // already in the container.
            rootView.addView(permissionGuideView)
        }
        permissionGuideView?.findViewById<View>(IdRes.top_back_icon)?.setOnClickListener(ActionClickListener(5, this))
        permissionGuideView?.findViewById<View>(IdRes.permission_setting_btn)?.setOnClickListener(SwitchClickListener(3, this))
        permissionGuideView?.findViewById<TextView>(IdRes.permission_toolbar_title)?.text = getString(StringRes.app_name)
    }

    override fun onGranted() {
        // Set first, so no later onResume starts another permission check once a fragment has been
        // requested.
        fragmentAttached = true
        val fragment = createFragment()
        supportFragmentManager.beginTransaction().apply {
            // replace drops whatever fragment the container held, and commit is asynchronous, so
            // the fragment may not be attached yet when onFragmentShown runs.
            replace(IdRes.fragment_container, fragment)
            commit()
        }
        this.fragment = fragment
        onFragmentShown()
    }

    override fun onRejectOnce() {
        onRejectForever()
    }

    /**
     * Throws UninitializedPropertyAccessException if called before onGranted has assigned the
     * lateinit field.
     */
    fun getFragment(): Fragment = fragment

    open fun onFragmentShown() {
    }

    override fun onBackPressed() {
        // Back is swallowed only while the hosted fragment is a BaseSystemBarFragment whose
        // isImmersive returns true; before any fragment exists, back behaves normally.
        val fragment = if (this::fragment.isInitialized) getFragment() as? BaseSystemBarFragment else null
        if (null == fragment || !fragment.isImmersive()) {
            super.onBackPressed()
        }
    }

    /**
     * Goes through onBackPressed so the same immersive rule applies.
     */
    override fun onBackPressedDeal() {
        onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes.activity_fragment_container)
        // rootView is the fragment container itself, while rootView.rootView is the top of the
        // view hierarchy, where the drag listener is installed.
        rootView = findViewById(IdRes.fragment_container)!!
        rootView.rootView.setOnDragListener(DragEventListener(this))
        // Cleared so the onResume that follows onCreate does not start a second check alongside
        // this one.
        needsPermissionCheck = false
        if (null == permissionChecker) {
            permissionChecker = RuntimePermissionHelper().apply {
                callback = this@BaseFragmentContainerActivity
            }
        }
        permissionChecker?.handlePermissionCheck(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        permissionDialog?.dismiss()
        permissionDialogBuilder = null
        // Detaches this activity from the helper so that later helper results are not delivered to
        // it.
        permissionChecker?.callback = null
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The result is handled here, so the resume that follows does not trigger a fresh check.
        needsPermissionCheck = false
        permissionChecker?.handleRequestPermissionsResult(
            this, requestCode, permissions, grantResults
        )
    }

    override fun onResume() {
        super.onResume()
        // Example: the user leaves for settings, onStop sets the flag, and on return this block
        // runs once and clears it again.
        if (!fragmentAttached && needsPermissionCheck) {
            needsPermissionCheck = false
            if (null == permissionChecker) {
                permissionChecker = RuntimePermissionHelper().apply {
                    callback = this@BaseFragmentContainerActivity
                }
            }
            permissionChecker?.handlePermissionCheck(this)
        }
    }

    override fun onStop() {
        super.onStop()
        needsPermissionCheck = true
    }
}
