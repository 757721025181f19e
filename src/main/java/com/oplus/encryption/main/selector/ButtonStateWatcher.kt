/*
 * Keeps a button enabled only while the watched text field holds at least one character,
 * re-checking after every edit.
 */
package com.oplus.encryption.main.selector

import android.text.Editable
import android.text.TextWatcher
import android.widget.Button

class ButtonStateWatcher(private val button: Button) : TextWatcher {
    override fun beforeTextChanged(
        charSequence: CharSequence?,
        i: Int, i2: Int, i3: Int
    ) {
    }

    override fun onTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {}
    override fun afterTextChanged(editable: Editable?) {
        // A null Editable counts as empty, so the button is disabled.
        button.isEnabled = !(editable == null || editable.isEmpty())
    }
}
