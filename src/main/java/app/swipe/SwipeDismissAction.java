/*
 * Implements a view command that acts only when the swipe behavior's check on the view passes.
 * When it does, the command moves the view one full width sideways, makes it fully transparent and
 * returns true; otherwise it returns false and leaves the view as it is.
 */
package app.swipe;

import android.view.View;

import androidx.core.view.g0_2;
import androidx.core.view.y_2;

import com.google.android.material.behavior.SwipeDismissBehavior;

import java.util.WeakHashMap;

import l0.ViewCommand;

public final class SwipeDismissAction implements ViewCommand {
    public final SwipeDismissBehavior swipeBehavior;
    public SwipeDismissAction(SwipeDismissBehavior behavior) {
        this.swipeBehavior = behavior;
    }

    @Override
    public final boolean perform(View view, ViewCommand.Arguments command) {
        SwipeDismissBehavior behavior = this.swipeBehavior;
        if (behavior.b(view)) {
            WeakHashMap<View, g0_2> viewMap = y_2.a;
            // The sideways direction depends on field c together with this layout-direction value,
            // and a result of exactly 1 is what sets isRtl.
            boolean isRtl = y_2.e_2.d(view) == 1;
            int direction = behavior.c;
            boolean shouldSwipeLeft = (direction == 0 && isRtl) || (direction == 1 && !isRtl);
            // For a 300-pixel-wide view, c of 0 with isRtl true gives -300, and c of 1 with isRtl
            // false also gives -300; every other combination gives +300.
            int offset = shouldSwipeLeft ? -view.getWidth() : view.getWidth();
            view.offsetLeftAndRight(offset);
            view.setAlpha(0.0F);
            return true;
        }
        return false;
    }
}
