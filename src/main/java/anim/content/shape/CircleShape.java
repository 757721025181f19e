/*
 * Immutable description of an ellipse: a name, an animatable center position and size, a reversed
 * flag and a visibility flag, all fixed by the constructor. createContent wraps it in a new
 * EllipseContent built from the drawable, the layer and this object, so each call yields separate
 * content, and the composition argument is ignored.
 */
package anim.content.shape;

import android.graphics.PointF;

import com.oplus.anim.EffectiveAnimationDrawable;

import anim.drawing.Content;
import anim.drawing.EllipseContent;

import anim.animatable.AnimatableFloatValue;
import anim.animatable.AnimatableValue;

public final class CircleShape implements ShapeContentFactory {

    public final String name;
    public final boolean reversed;
    public final AnimatableValue<PointF, PointF> position;
    public final AnimatableFloatValue size;
    public final boolean visible;

    public CircleShape(String name, AnimatableValue<PointF, PointF> position, AnimatableFloatValue size, boolean reversed, boolean visible) {
        this.name = name;
        this.position = position;
        this.size = size;
        this.reversed = reversed;
        this.visible = visible;
    }

    @Override
    public final Content createContent(EffectiveAnimationDrawable drawable, com.oplus.anim.a_2 composition, com.oplus.anim.model.layer.a_2 layer) {
        return new EllipseContent(drawable, layer, this);
    }
}
