/*
 * Holds one cubic curve segment as a vertex and two control points, each a mutable PointF.
 */
package app.anim;

import android.annotation.SuppressLint;
import android.graphics.PointF;

public final class CubicSegment {

    public final PointF controlPoint1;
    public final PointF controlPoint2;
    public final PointF vertex;

    /**
     * Starts all three points at the origin, since PointF's no-argument constructor sets both
     * coordinates to zero.
     */
    public CubicSegment() {
        this.controlPoint1 = new PointF();
        this.controlPoint2 = new PointF();
        this.vertex = new PointF();
    }

    /**
     * String.format without a locale uses the device default, so the decimal separator follows
     * device settings; the vertex prints before the control points.
     */
    @Override
    @SuppressLint("DefaultLocale")
    public final String toString() {
        return String.format("v=%.2f,%.2f cp1=%.2f,%.2f cp2=%.2f,%.2f", this.vertex.x, this.vertex.y,
                this.controlPoint1.x, this.controlPoint1.y, this.controlPoint2.x, this.controlPoint2.y);
    }

    /**
     * Keeps the given PointF references as they are, so later changes made by the caller show
     * through this segment.
     */
    public CubicSegment(PointF controlPoint1, PointF controlPoint2, PointF vertex) {
        this.controlPoint1 = controlPoint1;
        this.controlPoint2 = controlPoint2;
        this.vertex = vertex;
    }
}
