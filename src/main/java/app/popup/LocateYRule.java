/*
 * Chooses the vertical position of menuRect against the anchor bounds filled in by the layout
 * state. The menu goes below or above the anchor, whichever side preferAbove tries first and has
 * room for menuHeight. If neither side fits, the menu goes at the top of the bounds. The chosen
 * top is kept in y after each call.
 */
package app.popup;

import android.graphics.Rect;
import android.util.Log;

public final class LocateYRule implements LocateRule {

    public int y;
    public final ContextMenuState menu;

    public LocateYRule(ContextMenuState contextMenuState) {
        this.menu = contextMenuState;
        this.y = 0;
    }

    @Override
    public final void locate(MenuLayoutState menuLayoutState) {
        Rect rect = new Rect();
        menuLayoutState.copyAnchorRect(rect);
        ContextMenuState popupMenuHelper = menu;
        // Resetting y here makes the top of the bounds the fallback when neither side has room.
        this.y = popupMenuHelper.availableBounds.top;
        // max is the anchor bottom raised to at least the bounds top, and min is the anchor top
        // lowered to at most the bounds bottom. These are the edges used to measure the room below
        // and above the anchor.
        int max = Math.max(rect.bottom, this.y);
        int min = Math.min(rect.top, popupMenuHelper.availableBounds.bottom);
        // With preferAbove the menu tries above first and then below; otherwise it tries below
        // first. For example, with bounds 0 to 2000, anchor 1500 to 1600, height 600 and below
        // preferred: the room below is 400, which is too small, and the room above is 1500, so y =
        // 900.
        if (popupMenuHelper.preferAbove) {
            Rect rect2 = popupMenuHelper.availableBounds;
            if (min - rect2.top >= popupMenuHelper.menuHeight) {
                this.y = min - popupMenuHelper.menuHeight;
            } else if (rect2.bottom - max >= popupMenuHelper.menuHeight) {
                this.y = max;
            }
        } else if (popupMenuHelper.availableBounds.bottom - max >= popupMenuHelper.menuHeight) {
            this.y = max;
        } else if (min - popupMenuHelper.availableBounds.top >= popupMenuHelper.menuHeight) {
            this.y = min - popupMenuHelper.menuHeight;
        }
        if (ContextMenuState.DEBUG) {
            Log.d("PopupMenuLocateHelper", "mMainMenuLocateYRule anchorBounds [left " + rect.left + " top " + rect.top + " right " + rect.right + " bottom " + rect.bottom + "] mMainMenuHeight " + popupMenuHelper.menuHeight + " mAvailableBounds [left " + popupMenuHelper.availableBounds.left + " top " + popupMenuHelper.availableBounds.top + " right " + popupMenuHelper.availableBounds.right + " bottom " + popupMenuHelper.availableBounds.bottom + "] result y = " + this.y);
        }
        Rect rect3 = menuLayoutState.menuRect;
        rect3.set(rect3.left, this.y, rect3.right, this.y + popupMenuHelper.menuHeight);
    }
}
