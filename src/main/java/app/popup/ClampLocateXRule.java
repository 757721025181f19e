/*
 * Copies the menu's x and y offsets onto the layout state and moves menuRect by them. The moved
 * rect is then clamped into availableBounds, keeping its width and height.
 */
package app.popup;

import android.graphics.Rect;

public final class ClampLocateXRule implements LocateRule {
    public final ContextMenuState menu;

    public ClampLocateXRule(ContextMenuState menu) {
        this.menu = menu;
    }

    @Override
    public final void locate(MenuLayoutState menuLayoutState) {
        ContextMenuState offsetXY = this.menu;
        int i6 = offsetXY.offsetX;
        menuLayoutState.offsetX = i6;
        menuLayoutState.offsetY = offsetXY.offsetY;
        Rect rect = offsetXY.availableBounds;
        Rect rect2 = menuLayoutState.menuRect;
        // The max is applied before the min, so when the rect is wider than the bounds the
        // right-edge limit wins and left can fall below bounds.left. With bounds 0 to 1000, width
        // 300, left 800 and offset 0, the result is min(800, 700) = 700.
        int height = Math.min(Math.max(rect.left, i6 + rect2.left), rect.right - rect2.width());
        int height2 = Math.min(Math.max(rect.top, offsetXY.offsetY + rect2.top), rect.bottom - rect2.height());
        rect2.set(height, height2, rect2.width() + height, rect2.height() + height2);
    }
}
