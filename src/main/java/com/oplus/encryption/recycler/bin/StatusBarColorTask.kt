/*
 * Runnable that sets the fragment's bar background to one of two theme colors, chosen by the flag
 * given at construction.
 */
package com.oplus.encryption.recycler.bin

import res.ColorRes

class StatusBarColorTask(private val transparent: Boolean, private val fragment: RecyclerBinMainFragment) : Runnable {
    override fun run() {
        if (!transparent) {
            fragment.setBarBackgroundColor(fragment.mContext.getColor(ColorRes.coui_transparence))
        } else {
            fragment.setBarBackgroundColor(fragment.mContext.getColor(ColorRes.coui_color_bar))
        }
    }
}
