/*
 * Holds the current ViewState; setState swaps it in and has it push its values, calling
 * onStateCleared first when the state's class changes.
 */
package com.oplus.encryption.main.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.oplus.encryption.common.utils.runOnMainThread

open class StateViewModel<T : Any>(application: Application) : AndroidViewModel(application) {

    @JvmField
    var state: ViewState<T>? = null

    fun setState(updatingState: ViewState<T>?) {
        if (state?.javaClass != updatingState?.javaClass) {
            this.state = updatingState
            runOnMainThread(::onStateCleared)
        }

        this.state = updatingState
        // Reads state when the block runs, so a later setState in between wins.
        runOnMainThread {
            state?.updateState()
        }
    }

    protected open fun onStateCleared() {

    }
}
