package com.oplus.encryption.main.view

import android.content.Context
import android.content.DialogInterface
import app.dialog.AlertDialogBuilder

/**
 * Encapsulated for common operations on DialogBuilder
 *
 */
abstract class BaseBuilder<T : BaseAlertDialog<*>>(srcContext: Context, themeResId: Int) {
    val builder: AlertDialogBuilder = AlertDialogBuilder(srcContext, themeResId)

    var onDismissListener: DialogInterface.OnDismissListener? = null

    /**
     * Resolved lazily from the builder, so it is the builder's context rather than srcContext
     * itself.
     */
    private val context: Context by lazy { builder.context }
}
