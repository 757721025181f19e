/*
 * Immutable description of a rectangle: name, animatable position and size, corner radius and a
 * reversed flag, set once by the constructor. createContent hands the drawable, the layer and this
 * object to a new RectangleContent, and the composition argument is not used.
 */
package anim.content.shape;

import android.graphics.PointF;

import com.oplus.anim.EffectiveAnimationDrawable;

import anim.drawing.Content;
import anim.drawing.RectangleContent;

import anim.animatable.AnimatableFloatValue;
import anim.animatable.AnimatableSizeValue;
import anim.animatable.AnimatableValue;

public final class RectangleShape implements ShapeContentFactory {

    public final String name;
    public final boolean reversed;
    public final AnimatableSizeValue cornerRadius;
    public final AnimatableValue<PointF, PointF> position;
    public final AnimatableValue<PointF, PointF> size;

    public RectangleShape(String name, AnimatableValue position, AnimatableFloatValue size, AnimatableSizeValue cornerRadius, boolean reversed) {
        this.name = name;
        this.position = position;
        this.size = size;
        this.cornerRadius = cornerRadius;
        this.reversed = reversed;
    }

    @Override
    public final Content createContent(EffectiveAnimationDrawable drawable, com.oplus.anim.a_2 composition, com.oplus.anim.model.layer.a_2 layer) {
        return new RectangleContent(drawable, layer, this);
    }

    @Override
    public final String toString() {
        // Only position and size appear in the text; name, cornerRadius and reversed are left out.
        return "RectangleShape{position=" + position + ", size=" + size + "}";
    }
}
