/*
 * A checkbox that keeps its checked flag in the integer state of COUICheckBox, and setChecked
 * writes only CHECKED or UNCHECKED.
 */
package com.oplus.encryption.main.view

import android.content.Context
import android.util.AttributeSet
import com.garberex.appcompat.checkbox.COUICheckBox

class SingleCheckBox : COUICheckBox {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun setChecked(checked: Boolean) {
        state = if (checked) CHECKED else UNCHECKED
    }

    /**
     * Any state value other than CHECKED reads as unchecked.
     */
    override fun isChecked(): Boolean {
        return state == CHECKED
    }

    companion object {
        private const val CHECKED = 2
        private const val UNCHECKED = 0
    }
}
