/*
 * Tells the host activity whether the picker fragment's child back stack holds more than one
 * entry, by posting that flag to the activity's isInterceptBackPressed LiveData on every back
 * stack change.
 */
package com.oplus.encryption.main.selector

import androidx.fragment.app.FragmentManager
import com.oplus.encryption.common.activity.BaseActivity

class BackStackListener(private val fragment: FilePickerContentFragment) :
    FragmentManager.OnBackStackChangedListener {
    override fun onBackStackChanged() {
        val activity = fragment.requireActivity() as BaseActivity
        val liveData = activity.baseViewModel?.isInterceptBackPressed
        // The flag is true only from two entries up, and nothing is posted when baseViewModel is
        // null.
        liveData?.postValue(fragment.childFragmentManager.backStackEntryCount > 1)
    }
}
