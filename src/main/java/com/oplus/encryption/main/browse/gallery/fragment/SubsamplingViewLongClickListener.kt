/*
 * Long-pressing the subsampling image view also starts the fragment's live photo playback, and
 * returning true marks the long press as consumed.
 */
package com.oplus.encryption.main.browse.gallery.fragment

import android.view.View
import com.oplus.encryption.common.EncryptionLog

class SubsamplingViewLongClickListener(private val fragment: BrowserImageFragment): View.OnLongClickListener  {
    override fun onLongClick(view: View?): Boolean {
        EncryptionLog.debug("BrowserImageFragment", "[setOnLongClickListener] subsamplingScaleImageView")
        fragment.playOLive()
        return true
    }
}
