/*
 * Runs an app restore through the removable-app system service and reports the result on the main
 * thread. startRestore saves the callback and title, then posts an install dialog runnable.
 * restoreApp runs when serviceConnection reports the binding, and it passes RestoreClient as the
 * listener for the result. RestoreClient dismisses the progress dialog and posts
 * callback.onComplete to the main-looper handler, which DialogMessageHandler also serves. The
 * connection flag, service proxy and both dialogs are shared across these paths, and destroy
 * clears all of them.
 */
package com.oplus.encryption.main.utils

import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.RemoteException
import android.widget.TextView
import app.log.logEncryptedFlag
import com.oplus.encryption.common.EncryptionLog
import com.oplus.encryption.main.view.LoadingDialog
import com.oplus.exsystemservice.removableapp.aidl.IRemovableApp
import com.oplus.exsystemservice.removableapp.aidl.IRemovableAppClient
import app.res.AppStrings
import ui.ViewIds

class AppRestoreHelper(val context: Context) {
    companion object {
        const val TAG = "AppRestoreHelper"
    }

    var callback: RestoreCallback? = null
    var progressView: LoadingDialog? = null
    var dialog: androidx.appcompat.app.AlertDialog? = null
    var title: CharSequence? = null
    /**
     * Bound to the main looper, so work that RestoreClient posts from its binder callback runs on
     * the UI thread; DialogMessageHandler handles the messages sent here, such as what=1.
     */
    val handler = Handler(Looper.getMainLooper(), DialogMessageHandler(this))
    var removableAppService: IRemovableApp? = null
    /**
     * Set only by the connection callbacks and destroy; restoreApp and destroy check it, so the
     * service is called or unbound only while bound.
     */
    var connected = false
    val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(componentName: ComponentName, iBinder: IBinder) {
            EncryptionLog.debug(TAG, "onServiceConnected")
            removableAppService = IRemovableApp.Stub.asInterface(iBinder)
            connected = true
            // Starting here means each successful connection triggers one restore, with no
            // separate call needed after binding.
            restoreApp()
        }

        override fun onServiceDisconnected(componentName: ComponentName) {
            EncryptionLog.debug(TAG, "onServiceDisconnected")
            connected = false
        }
    }
    val client = RestoreClient(this)

    fun startRestore(
        filePath: String,
        message: String,
        resId: Int,
        callback: RestoreCallback
    ) {
        this.callback = callback
        title = message
        // Posted rather than run directly, so the dialog is built on the main thread whichever
        // thread calls this.
        handler.post(InstallDialogRunnable(this, resId, filePath))
    }

    fun showProgressDialog() {
        // Keeps a second loading dialog from stacking on one that is still visible.
        if (progressView != null && progressView?.isShowing == true) {
            return
        }
        val builder = LoadingDialog.Builder(context, true)

        builder.onDismissListener = (object : DialogInterface.OnDismissListener {
            override fun onDismiss(dialog: DialogInterface?) {

            }
        })
        val loadingDialog = LoadingDialog(builder)
        loadingDialog.showProgress()
        progressView = loadingDialog
        val decorView = loadingDialog.dialog?.window?.decorView
        val progressTipsTextView = decorView?.findViewById<TextView>(ViewIds.progress_tips)
        progressTipsTextView?.text = decorView?.context?.getString(AppStrings.app_install_progress_title)
    }

    fun destroy() {
        title = null
        // A null token drops every pending runnable and message, including a queued install dialog
        // and the delayed message 1.
        handler.removeCallbacksAndMessages(null)
        if (connected) {
            connected = false

            try {
                context.unbindService(serviceConnection)
            } catch (e: IllegalArgumentException) {
                EncryptionLog.error(TAG, "destroy() IllegalArgumentException e:$e")
            }
        }
        if (progressView?.isShowing == true) {
            progressView?.dialog?.dismiss()
            progressView = null
        }
        if (dialog?.isShowing == true) {
            dialog?.dismiss()
            dialog = null
        }
    }

    fun restoreApp() {
        logEncryptedFlag("restoreApp isConnected = ", connected, TAG)
        if (!connected) {
            return
        }

        try {
            val bundle = Bundle()
            // Names this app's package as the requester of the restore.
            bundle.putString("installer", context.packageName)
            removableAppService?.restoreRemovableApp(
                "com.coloros.filemanager",
                client,
                bundle
            )
        } catch (e: RemoteException) {
            EncryptionLog.error(TAG, "restoreApp $e")
        }
    }

    class RestoreClient(val appRestoreHelper: AppRestoreHelper) :
        IRemovableAppClient.Stub() {
        override fun onRestoreFinished(returnCode: Int, packageName: String, intent: Intent?) {
            EncryptionLog.info(TAG, "onRestoreFinished returnCode: $returnCode")
            if (appRestoreHelper.progressView?.isShowing == true) {
                appRestoreHelper.progressView?.dialog?.dismiss()
            }
            val handler = appRestoreHelper.handler
            // Only returnCode 1 counts as success, and success also schedules message 1 one second
            // later; removeMessages runs first, so only one copy is ever pending. Every other code
            // only reports completion.
            if (returnCode == 1) {
                EncryptionLog.info(TAG, "restoreFinish INSTALL_SUCCEEDED")
                handler.post(Runnable {
                    appRestoreHelper.callback?.onComplete()
                })
                handler.removeMessages(1)
                handler.sendEmptyMessageDelayed(1, 1000L)
                return
            }
            handler.post(Runnable {
                appRestoreHelper.callback?.onComplete()
            })
        }
    }

    interface RestoreCallback {
        fun onComplete()
    }
}
