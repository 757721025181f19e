/*
 * A bottom sheet dialog that sizes its panel each time it is shown and keeps an optional
 * configuration listener registered only while it is attached to a window. On large screens
 * updatePanelHeight caps the height; on other screens it lets the sheet use its maximum height.
 */
package com.oplus.encryption.settings.view

import android.content.Context
import com.garberex.appcompat.panel.COUIBottomSheetDialog
import com.oplus.encryption.settings.SettingsDimens
import app.security.FoldingScreenUtils

class NoticePanelDialog(context: Context?, themeResId: Int) : COUIBottomSheetDialog(
    context, themeResId
) {
    var configCallbacks: ConfigurationChangeListener? = null

    /**
     * 大屏设备上按屏幕高度限制面板高度
     */
    fun updatePanelHeight() {
        if (FoldingScreenUtils.isLargeScreen()) {
            setIsShowInMaxHeight(false)
            var height: Int = FoldingScreenUtils.getScreenSize(context)[1]
            val marginPx = context.resources.getDimension(SettingsDimens.panel_margin).toInt()
            val maxMarginPx = context
                .resources
                .getDimension(SettingsDimens.max_panel_margin)
                .toInt()
            // Subtracts the margin from both ends, then keeps the smaller of that and the maximum;
            // with height 2000, margin 40 and maximum 1800, 1920 is not below 1800, so the result
            // is 1800.
            height = if (height - marginPx * 2 < maxMarginPx) {
                height - marginPx * 2
            } else {
                maxMarginPx
            }
            panelMaxHeight = height
            val view = dragableLinearLayout
            if (view != null) {
                val layoutParams = view.layoutParams
                // A zero height is never applied, so the layout keeps its existing height.
                if (panelMaxHeight != 0) {
                    layoutParams.height = panelMaxHeight
                }
                view.layoutParams = layoutParams
            }
            contentView?.requestLayout()
        } else {
            setIsShowInMaxHeight(true)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registration here is paired with unregistration on detach, so the listener does not
        // outlive the window.
        context.registerComponentCallbacks(configCallbacks)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        context.unregisterComponentCallbacks(configCallbacks)
    }

    override fun show() {
        // The height is set before super.show so that the first layout already uses the capped
        // value.
        updatePanelHeight()
        super.show()
    }
}
