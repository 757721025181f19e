/*
 * Immutable description of one path in a shape: name, an integer index, the animatable shape and a
 * visibility flag. createContent hands the drawable, the layer and this object to a new
 * ShapePathContent, ignoring the composition.
 */
package anim.content.shape;

import com.oplus.anim.EffectiveAnimationDrawable;

import app.log.ErrorLogger;

import anim.drawing.Content;
import anim.drawing.ShapePathContent;

import anim.animatable.AnimatableShapeValue;

public final class ShapePath implements ShapeContentFactory {

    public final boolean visible;
    public final int index;
    public final AnimatableShapeValue shape;
    public final String name;

    public ShapePath(String name, int index, AnimatableShapeValue shape, boolean visible) {
        this.name = name;
        this.index = index;
        this.shape = shape;
        this.visible = visible;
    }

    @Override
    public final Content createContent(EffectiveAnimationDrawable drawable, com.oplus.anim.a_2 composition, com.oplus.anim.model.layer.a_2 layer) {
        return new ShapePathContent(drawable, layer, this);
    }

    @Override
    public final String toString() {
        // Builds the text up to the index label, then passes the index and the closing brace to
        // ErrorLogger.appendAndBuild, whose result is returned.
        return ErrorLogger.appendAndBuild(new StringBuilder("ShapePath{name=").append(this.name).append(", index="), this.index, '}');
    }
}
