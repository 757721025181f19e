/*
 * Handles a bottom navigation tap by opening the pick screen and fading a mask in over the
 * browser. The pick intent is limited to this app's own package and carries the fragment's
 * positionType and folderId as extras. The mask starts transparent, is made visible and raised
 * above its siblings, then animates to opaque over 400 ms. showMaskOnResume is set so the fragment
 * knows the mask is up when it resumes.
 */
package com.oplus.encryption.main.fragment

import android.content.Intent
import android.view.MenuItem
import android.view.View
import com.oplus.encryption.main.view.MaskView
import com.oplus.encryption.main.viewmodel.browser.EncryptionBrowserViewModel
import app.binding.BrowserFragmentBinding
import com.google.android.material.bottomnavigation.BottomNavigationView

class BrowserPickMenuListener(val fragment: AbsEncryptionBrowserFragment, val binding: BrowserFragmentBinding, val viewModel: EncryptionBrowserViewModel) : BottomNavigationView.OnNavigationItemSelectedListener {
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val f = fragment
        val b = binding
        val vm = viewModel
        val context = f.activity
        // With no attached activity the launch is skipped, but the mask still fades in and the
        // flag is still set.
        if (context != null) {
            context.startActivity(Intent("local.encryption.intent.action.pick").apply {
                setPackage(f.activity?.packageName)
                putExtra("extra_position_type", f.positionType)
                putExtra("extra_folder_id", f.folderId)
            })
        }
        val maskView = b.maskView
        maskView.alpha = 0.0f
        maskView.visibility = View.VISIBLE
        maskView.bringToFront()
        val animation = maskView.animate()
        animation.setDuration(400L)
        animation.setInterpolator(MaskView.interpolator)
        animation.alpha(1.0f)
        animation.start()
        f.showMaskOnResume = true
        // The analytics event is logged only for folderType 0.
        if (vm.folderType == 0) {
            app.support.CommonUtils.logEvent(f.requireContext(), "enter_for_photopick", HashMap())
        }
        // Returning true marks the item as handled.
        return true
    }
}
