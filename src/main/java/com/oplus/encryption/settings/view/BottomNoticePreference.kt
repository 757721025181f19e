/*
 * A preference that shows the bottom notice layout and, on bind, picks its icon and caption from
 * SecretKeyManager's hardware checks and its caption color from the platform version. The icon
 * switches to the chip variant when any of the SE chip, NFC chip or StrongBox checks reports
 * support. The caption switches to the chip title only for the SE chip check, so a device with
 * only StrongBox shows the chip icon with the ordinary title.
 */
package com.oplus.encryption.settings.view

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.preference.PreferenceViewHolder

import com.garberex.appcompat.preference.COUIPreference
import com.oplus.encryption.common.ColorRes
import com.oplus.encryption.common.DrawableRes
import com.oplus.encryption.common.IdRes
import com.oplus.encryption.common.LayoutRes
import com.oplus.encryption.common.StringRes
import com.oplus.encryption.common.utils.crypto.secretkey.SecretKeyManager

class BottomNoticePreference @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : COUIPreference(context, attrs) {
    init {
        layoutResource = LayoutRes.bottom_notice_layout
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        (holder.findViewById(IdRes.ll_bottom_notice) as? LinearLayout)?.let {
        }
        (holder.findViewById(IdRes.iv_safe_notice) as ImageView).setImageResource(if (SecretKeyManager.isUsingSeChip() || SecretKeyManager.isNfcChipSupported() || SecretKeyManager.isStrongBoxSupported())  DrawableRes.ic_icon_safe_chip else DrawableRes.ic_icon_safe_notice)
        (holder.findViewById(IdRes.tv_string_bottom) as TextView).let {
            it.text = it.context.getString(if(SecretKeyManager.isUsingSeChip()) StringRes.bottom_chip_title else StringRes.string_bottom_title )
            // The strict greater-than means Android 13 (TIRAMISU) itself gets the 30 percent
            // color, and only later releases get the 54 percent one.
            it.setTextColor(
                it.context.getColor(
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                        ColorRes.black_54_percent
                    } else {
                        ColorRes.black_30_percent
                    }
                )
            )
        }
    }
}
