/*
 * Mutable path geometry: a start point, a closed flag and an ordered list of cubic segments. The
 * list reference is final, but its contents and the other two fields may change after
 * construction.
 */
package anim.content.shape;

import android.graphics.PointF;

import app.anim.CubicSegment;

import java.util.ArrayList;
import java.util.List;

public final class ShapeData {
    public final ArrayList<CubicSegment> curves;
    public boolean closed;
    public PointF initialPoint;

    public ShapeData(PointF initialPoint, boolean closed, List<CubicSegment> curves) {
        this.initialPoint = initialPoint;
        this.closed = closed;
        // Copies the given list, so later edits to the caller's list do not reach curves.
        this.curves = new ArrayList<>(curves);
    }

    public final void setInitialPoint(float x, float y) {
        // Reuses the existing PointF when there is one, so anyone holding initialPoint sees the
        // new coordinates; a new one is made only when it is null, as after the no-argument
        // constructor.
        if (this.initialPoint == null) {
            this.initialPoint = new PointF();
        }
        this.initialPoint.set(x, y);
    }

    @Override
    public final String toString() {
        return "ShapeData{" + "numCurves=" + this.curves.size() + "closed=" + this.closed + '}';
    }

    /**
     * Leaves initialPoint null and closed false until they are set.
     */
    public ShapeData() {
        this.curves = new ArrayList<>();
    }
}
