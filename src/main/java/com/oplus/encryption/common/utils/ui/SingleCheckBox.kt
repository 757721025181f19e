/*
 * Maps the checkbox's boolean checked API onto its state value, so any state other than 2 reads as
 * unchecked.
 */
package com.oplus.encryption.common.utils.ui

import android.content.Context
import android.util.AttributeSet
import com.garberex.appcompat.checkbox.COUICheckBox

class SingleCheckBox(context: Context, attr: AttributeSet?) : COUICheckBox(context, attr) {
    // State 2 is checked, 0 is unchecked
    override fun isChecked(): Boolean {
        return state == 2
    }

    override fun setChecked(check: Boolean) {
        state = if (check) 2 else 0
    }
}
