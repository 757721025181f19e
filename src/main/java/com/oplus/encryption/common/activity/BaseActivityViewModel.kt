package com.oplus.encryption.common.activity

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Activity通用的ViewModel
 */

class BaseActivityViewModel : ViewModel() {
    /**
     * Empty until first set; true turns back interception on, false turns it off.
     */
    val isInterceptBackPressed by lazy {
        MutableLiveData<Boolean>()
    }
}
