/*
 * Centers menuRect vertically on the anchor's center and sets its height to menuHeight, leaving
 * left and right unchanged. The result is clamped into availableBounds only when the bounds are at
 * least as tall as the menu.
 */
package app.popup;

import android.graphics.Rect;

public final class CenterYRule implements LocateRule {

    public final ContextMenuState menu;

    public CenterYRule(ContextMenuState contextMenuState) {
        this.menu = contextMenuState;
    }

    @Override
    public final void locate(MenuLayoutState menuLayoutState) {
        int centerY = menuLayoutState.anchorRect.centerY() - (menu.menuHeight / 2);
        ContextMenuState popupMenuHelper = menu;
        Rect rect = popupMenuHelper.availableBounds;
        if (rect.bottom - rect.top >= popupMenuHelper.menuHeight) {
            int i6 = popupMenuHelper.menuHeight;
            Rect rect2 = popupMenuHelper.availableBounds;
            // With anchor centerY 1900, height 400 and bounds 0 to 2000, the start 1700 is lowered
            // to 2000 - 400 = 1600.
            centerY = Math.min(Math.max(centerY, rect2.top), rect2.bottom - i6);
        }
        Rect rect3 = menuLayoutState.menuRect;
        rect3.set(rect3.left, centerY, rect3.right, popupMenuHelper.menuHeight + centerY);
    }
}
