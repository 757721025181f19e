/*
 * Holds one Boolean LiveData for an enabled state and returns the mutable instance, so callers can
 * both set and observe it.
 */
package com.oplus.encryption.settings

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class UnlockStateViewModel: ViewModel(){
    private val enabledState: MutableLiveData<Boolean> = MutableLiveData()

    fun getEnabledState(): MutableLiveData<Boolean> {
        return enabledState
    }
}
