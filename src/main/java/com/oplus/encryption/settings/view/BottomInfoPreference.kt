/*
 * A preference that only shows the bottom info layout and leaves all binding to COUIPreference.
 */
package com.oplus.encryption.settings.view

import android.content.Context
import android.util.AttributeSet

import com.garberex.appcompat.preference.COUIPreference
import com.oplus.encryption.settings.SettingsLayouts

class BottomInfoPreference @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : COUIPreference(context, attrs) {

    init {
        layoutResource = SettingsLayouts.bottom_info_layout
    }
}
