/*
 * Plain View with no behaviour of its own; its companion keeps one shared PathInterpolator
 * instance for every use.
 */
package com.oplus.encryption.main.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.PathInterpolator

class MaskView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    View(context, attrs) {

    companion object {
        val interpolator = PathInterpolator(0.3F, 0f, 1f, 1f)
    }

}
