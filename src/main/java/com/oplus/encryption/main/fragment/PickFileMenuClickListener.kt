/*
 * When a bottom-navigation item is chosen, opens this app's pick screen with the position type and
 * an all-folders id, then marks the fragment to refresh on resume.
 */
package com.oplus.encryption.main.fragment

import android.content.Intent
import android.view.MenuItem
import com.google.android.material.bottomnavigation.BottomNavigationView

class PickFileMenuClickListener(private val fragment: AbsEncryptionFolderFragment, val position: Int): BottomNavigationView.OnNavigationItemSelectedListener {
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        fragment.activity?.let {
            val intent = Intent("local.encryption.intent.action.pick")
            intent.`package` = fragment.activity?.packageName
            intent.putExtra("extra_position_type", position)
            intent.putExtra("extra_folder_id", "all")
            it.startActivity(intent)
        }
        // This flag is set even when there is no activity and nothing was started.
        fragment.isResumeRefreshPending = true
        return true
    }
}
