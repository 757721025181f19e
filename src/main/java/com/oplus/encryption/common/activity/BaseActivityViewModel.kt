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

    /** The same flag under the names the fragments use; select mode intercepts back presses. */
    val interceptBackPressed get() = isInterceptBackPressed
    val selectModeData get() = isInterceptBackPressed
}
