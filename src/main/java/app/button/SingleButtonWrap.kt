package app.button

import android.util.SparseArray
import app.resources.button.ButtonDimenRes
import com.garberex.appcompat.button.COUIButton
import com.garberex.appcompat.grid.COUIResponsiveUtils

/**
 * Single-button wrap as the file picker wires it by hand: the label wraps to two lines when it
 * does not fit, and on a small screen the button's width is capped (cached per screen width).
 */
class SingleButtonWrap : COUIButton.OnSizeChangeListener, COUIButton.OnTextChangeListener {
    lateinit var button: COUIButton
    var widthCache = SparseArray<Int>()
    var lineCount = 0
    var textWidth = 0
    var horizontalPadding = 0
    var layoutCallback: Runnable? = null

    class LayoutCallback(private val helper: SingleButtonWrap) : Runnable {
        override fun run() {
            helper.updateText()
            helper.button.setNeedLimitMaxWidth(helper.needLimitMaxWidth())
        }
    }

    fun needLimitMaxWidth(): Boolean =
        COUIResponsiveUtils.isSmallScreen(button.context, button.resources.displayMetrics.widthPixels)

    fun updateButtonWidth() {
        val screenWidth = button.resources.displayMetrics.widthPixels
        val width = widthCache.get(screenWidth) ?: button.resources.getDimensionPixelSize(ButtonDimenRes.coui_larger_btn_width)
            .coerceAtMost(screenWidth).also { widthCache.put(screenWidth, it) }
        button.maxWidth = if (needLimitMaxWidth()) width else Int.MAX_VALUE
    }

    fun updateText() {
        textWidth = button.paint.measureText(button.text?.toString() ?: "").toInt()
        val room = button.measuredWidth - horizontalPadding * 2
        val lines = if (room > 0 && textWidth > room) 2 else 1
        if (lines != lineCount) {
            lineCount = lines
            button.requestLayout()
        }
    }

    override fun onSizeChanged(width: Int, height: Int, oldWidth: Int, oldHeight: Int) {
        if (width != oldWidth) {
            button.removeCallbacks(layoutCallback)
            button.post(layoutCallback)
        }
    }

    override fun onTextChanged(text: CharSequence?) {
        updateText()
    }

    fun release() {
        button.setOnTextChangeListener(null)
        button.setOnSizeChangeListener(null)
        button.removeCallbacks(layoutCallback)
    }
}
