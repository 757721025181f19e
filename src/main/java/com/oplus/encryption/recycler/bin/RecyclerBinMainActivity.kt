/*
 * Hosts the recycle-bin screen by giving the base container activity a new
 * RecyclerBinMainFragment.
 */
package com.oplus.encryption.recycler.bin

import androidx.fragment.app.Fragment
import com.oplus.encryption.common.activity.BaseFragmentContainerActivity

class RecyclerBinMainActivity : BaseFragmentContainerActivity() {

    override fun createFragment(): Fragment = RecyclerBinMainFragment()
}
