/*
 * Reacts to a dialog being cancelled by branching on the type given at construction.
 */
package com.oplus.encryption.recycler.bin

import android.content.DialogInterface
import app.log.ErrorLogger

/**
 * Type 0 resets the dialog state of the [RecyclerBinMainViewModel] held in [target].
 */
class CancelListener(private val type: Int, private val target: Any) : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface) {
        when (type) {
            0 -> {
                (target as RecyclerBinMainViewModel).run {
                    dialogStatusLiveData.value = 0
                    this.dialog = null
                }
            }

            else -> {
                ErrorLogger.log(target)
            }
        }
    }
}
