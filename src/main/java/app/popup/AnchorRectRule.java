/*
 * When the menu reports a scaled anchor, writes into outRect a copy of menuRect that is narrower
 * by arrowWidth and shorter in the same proportion. It then moves that copy right by 0, half or
 * all of arrowWidth according to where the anchor's center lies, and moves it up if the menu top
 * is too close to the bottom bound. Otherwise outRect becomes an exact copy of menuRect.
 */
package app.popup;

import android.graphics.Rect;

public final class AnchorRectRule implements LocateRule {

    public final ContextMenuState menu;

    public AnchorRectRule(ContextMenuState contextMenuState) {
        this.menu = contextMenuState;
    }

    @Override
    public final void locate(MenuLayoutState menuLayoutState) {
        ContextMenuState popupMenuHelper = menu;
        if (popupMenuHelper.isAnchorScaled()) {
            // Keeps the aspect ratio: with arrowWidth 20 and a 200x100 menu, the height trimmed is
            // 20/200*100 = 10.
            int height = (int) (((float) popupMenuHelper.arrowWidth / ((float) menuLayoutState.menuRect.width())) * ((float) menuLayoutState.menuRect.height()));
            int i2 = menuLayoutState.menuRect.left;
            Rect rect = menuLayoutState.menuRect;
            menuLayoutState.outRect.set(i2, rect.top, rect.right - popupMenuHelper.arrowWidth, menuLayoutState.menuRect.bottom - height);
            // An anchor more than 1 pixel left of the menu center gives 0, more than 1 pixel right
            // gives arrowWidth, and anything within that band gives half of arrowWidth.
            int i6 = menuLayoutState.anchorRect.centerX() < menuLayoutState.menuRect.centerX() - 1 ? 0 : menuLayoutState.anchorRect.centerX() > menuLayoutState.menuRect.centerX() + 1 ? popupMenuHelper.arrowWidth : popupMenuHelper.arrowWidth / 2;
            int i7 = menuLayoutState.menuRect.top;
            int offsetY = 0;
            // With bounds bottom 1000, margins 10 and 10, and top 990, the sum 1010 reaches the
            // bottom, so offsetY = 1000 - 10 - 10 - 990 = -10 and the rect moves up 10.
            if (i7 + popupMenuHelper.marginTop + popupMenuHelper.marginBottom >= popupMenuHelper.availableBounds.bottom) {
                offsetY = (popupMenuHelper.availableBounds.bottom - popupMenuHelper.marginBottom) - popupMenuHelper.marginTop - i7;
            }
            menuLayoutState.outRect.offset(i6, offsetY);
            return;
        }
        menuLayoutState.outRect.set(menuLayoutState.menuRect);
    }
}
