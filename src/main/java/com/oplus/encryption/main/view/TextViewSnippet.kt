/*
 * Text view that caps its width before showing text and can measure the room left beside its start
 * drawable. The start drawable is taken from the left or right slot by the default locale's layout
 * direction. setText sets maxWidth from a dimension the first time it is called while no max width
 * has been set.
 */
package com.oplus.encryption.main.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import app.res.DimenRes
import app.color.ColorResolver
import com.oplus.encryption.common.EncryptionLog
import com.oplus.encryption.common.utils.AppBackgroundState
import res.ColorTokens
import java.util.Locale

class TextViewSnippet : AppCompatTextView {
    var titleList: List<String>? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        ColorResolver.getAttrColor(context, ColorTokens.couiColorLabelTheme)
    }

    /**
     * Direction 1 is right-to-left, where the start drawable sits in slot 2 (right) instead of
     * slot 0 (left).
     */
    private fun getDrawableStart(): Drawable? {
        return if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == 1) {
            compoundDrawables[2]
        } else {
            compoundDrawables[0]
        }
    }

    /**
     * With width 300, a 24 px start drawable and padding 8, this gives 268; without that drawable
     * it is the full width.
     */
    private fun getWidthButDrawableStart(): Int {
        val drawableWidth = getDrawableStart()?.let { drawableWidth -> drawableWidth.intrinsicWidth +  compoundDrawablePadding } ?: 0
        return width - drawableWidth
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    fun setDMPTitleList(list: List<String>?) {
        titleList = list
        EncryptionLog.info("TextViewSnippet", "setDMPTitleList " + this.titleList)
    }

    fun setHighLightColor(i: Int) {
    }

    override fun setText(charSequence: CharSequence?, bufferType: TextView.BufferType?) {
        // The dimension default is applied only while maxWidth is still unset. Any other value set earlier
        // is kept.
        if (maxWidth == Int.MAX_VALUE) {
            maxWidth =
                (AppBackgroundState.getContext().resources.getDimensionPixelSize(DimenRes.file_list_item_info_selected_width_new_new))
        }
        super.setText(charSequence, bufferType)
    }
}
