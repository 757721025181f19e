/*
 * Centers menuRect horizontally on the anchor's center and sets its width to menuWidth, leaving
 * top and bottom unchanged. The result is clamped into availableBounds only when the bounds are at
 * least as wide as the menu.
 */
package app.popup;

import android.graphics.Rect;

public final class CenterXRule implements LocateRule {

    public final ContextMenuState menu;

    public CenterXRule(ContextMenuState popupMenuHelper) {
        this.menu = popupMenuHelper;
    }

    @Override
    public final void locate(MenuLayoutState menuLayoutState) {
        int centerX = menuLayoutState.anchorRect.centerX() - (menu.menuWidth / 2);
        ContextMenuState popupMenuHelper = menu;
        Rect rect = popupMenuHelper.availableBounds;
        // When the bounds are narrower than the menu, the centered x is kept as it is and may lie
        // outside the bounds.
        if (rect.right - rect.left >= popupMenuHelper.menuWidth) {
            int i2 = popupMenuHelper.menuWidth;
            Rect rect2 = popupMenuHelper.availableBounds;
            // With anchor centerX 100, width 300 and bounds 0 to 1080, the start is -50 and is
            // clamped up to 0.
            centerX = Math.min(Math.max(centerX, rect2.left), rect2.right - i2);
        }
        Rect rect3 = menuLayoutState.menuRect;
        rect3.set(centerX, rect3.top, popupMenuHelper.menuWidth + centerX, rect3.bottom);
    }
}
