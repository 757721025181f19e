/*
 * Places menuRect horizontally from the menu's own anchorState rather than from the layout state.
 * It centers the menu on the anchor, pushes it inside the left bound and then the right bound, and
 * if it still starts left of the bounds (because the menu is wider than them) centers it on the
 * bounds instead. Top and bottom are kept.
 */
package app.popup;

import android.graphics.Rect;
import android.util.Log;

public final class LocateXRule implements LocateRule {

    public final ContextMenuState menu;

    public LocateXRule(ContextMenuState contextMenuState) {
        this.menu = contextMenuState;
    }

    @Override
    public final void locate(MenuLayoutState menuLayoutState) {
        ContextMenuState popupMenuHelper = menu;
        int centerX = popupMenuHelper.anchorState.anchorRect.centerX() - (popupMenuHelper.menuWidth / 2);
        Rect rect = popupMenuHelper.availableBounds;
        int i2 = rect.left;
        if (centerX < i2) {
            centerX = i2;
        }
        if (centerX + popupMenuHelper.menuWidth > rect.right) {
            centerX = rect.right - popupMenuHelper.menuWidth;
        }
        // This is reached only when the menu is wider than the bounds. With bounds 0 to 500, width
        // 600 and anchor centerX 100, the start goes -200, then 0, then 500 - 600 = -100, and
        // finally 250 - 300 = -50.
        if (centerX < i2) {
            centerX = rect.centerX() - (popupMenuHelper.menuWidth / 2);
        }
        // The log line is built and written only when the shared DEBUG flag is on.
        if (ContextMenuState.DEBUG) {
            Log.d("PopupMenuLocateHelper", "mMainMenuLocateXRule mAnchor [left " + popupMenuHelper.anchorState.anchorRect.left + " top " + popupMenuHelper.anchorState.anchorRect.top + " right " + popupMenuHelper.anchorState.anchorRect.right + " bottom " + popupMenuHelper.anchorState.anchorRect.bottom + "] mMainMenuWidth " + popupMenuHelper.menuWidth + " mAvailableBounds [left " + popupMenuHelper.availableBounds.left + " top " + popupMenuHelper.availableBounds.top + " right " + popupMenuHelper.availableBounds.right + " bottom " + popupMenuHelper.availableBounds.bottom + "] result x = " + centerX);
        }
        Rect rect2 = menuLayoutState.menuRect;
        rect2.set(centerX, rect2.top, popupMenuHelper.menuWidth + centerX, rect2.bottom);
    }
}
