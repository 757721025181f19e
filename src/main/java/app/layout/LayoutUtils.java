/*
 * Helpers for views and interpolation: an ancestor search by id, a view's rectangle on screen, and
 * range mapping that turns progress into a fraction for lerp. mapRange and mapIntRange clamp to
 * their end values in the same way; mapIntRange then truncates its result to an int.
 */
package app.layout;

import android.graphics.RectF;
import android.view.View;
import android.view.ViewParent;

import app.log.ErrorLogger;
import app.log.StringUtils;

public final class LayoutUtils {

    /**
     * One static scratch rectangle shared by every user of this class.
     */
    public static final RectF TEMP_RECT = new RectF();

    public static View findAncestorById(int targetId, View view) {
        // Resolved before the walk only for the error message; an id with no matching resource
        // makes this throw Resources.NotFoundException.
        String targetName = view.getResources().getResourceName(targetId);
        View current = view;
        // The walk starts at the view itself, so a view whose own id matches is returned, and it
        // stops at the first parent that is not a View.
        while (current != null) {
            int id = current.getId();
            if (id == targetId) {
                return current;
            }
            ViewParent parent = current.getParent();
            if (parent instanceof View) {
                current = (View) parent;
            } else {
                current = null;
            }
        }
        throw new IllegalArgumentException(ErrorLogger.concat(targetName, " is not a valid ancestor"));
    }

    public static RectF getScreenBounds(View view) {
        int[] location = new int[2];
        // Fills location with the x and y on screen; a 100 by 50 view at (10, 20) yields the
        // rectangle (10, 20, 110, 70).
        view.getLocationOnScreen(location);
        int left = location[0];
        int top = location[1];
        int right = left + view.getWidth();
        int bottom = top + view.getHeight();
        return new RectF(left, top, right, bottom);
    }

    public static float lerp(float start, float end, float progress) {
        // Argument order differs from lerp's own: end first, then start, progress and start again.
        return StringUtils.interpolate(end, start, progress, start);
    }

    public static float mapRange(float startValue, float endValue, float min, float max, float progress,
                                 boolean clampLinear) {
        // With clampLinear set, a progress outside [0, 1] is interpolated directly, ignoring min and max.
        if (clampLinear && (progress < 0.0f || progress > 1.0f)) {
            return lerp(startValue, endValue, progress);
        }
        // Apart from that case, progress outside [min, max] clamps to the nearer end value.
        if (progress < min) {
            return startValue;
        }
        if (progress > max) {
            return endValue;
        }
        // Assumes max differs from min; min 0.2, max 0.6 and progress 0.4 give a fraction of 0.5.
        float fraction = (progress - min) / (max - min);
        return lerp(startValue, endValue, fraction);
    }

    public static int mapIntRange(float min, float max, float progress, int startValue, int endValue) {
        if (progress < min) {
            return startValue;
        }
        if (progress > max) {
            return endValue;
        }
        float fraction = (progress - min) / (max - min);
        // The cast truncates toward zero, so an interpolated 127.9 becomes 127.
        return (int) lerp(startValue, endValue, fraction);
    }
}
