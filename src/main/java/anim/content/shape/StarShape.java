/*
 * Immutable description of a star shape: name, animatable position and size, an animatable radius
 * and a hidden flag, fixed by the constructor. createContent hands the drawable, the layer and
 * this object to a new StarContent, and the composition argument is not used.
 */
package anim.content.shape;

import com.oplus.anim.EffectiveAnimationDrawable;

import anim.drawing.Content;
import anim.drawing.StarContent;

import anim.animatable.AnimatableRadiusValue;
import anim.animatable.AnimatableSizeValue;

public final class StarShape implements ShapeContentFactory {

    public final String name;
    public final boolean hidden;
    public final AnimatableSizeValue position;
    public final AnimatableSizeValue size;
    public final AnimatableRadiusValue radius;

    public StarShape(String name, AnimatableSizeValue position, AnimatableSizeValue size, AnimatableRadiusValue radius, boolean hidden) {
        this.name = name;
        this.position = position;
        this.size = size;
        this.radius = radius;
        this.hidden = hidden;
    }

    @Override
    public final Content createContent(EffectiveAnimationDrawable drawable, com.oplus.anim.a_2 composition, com.oplus.anim.model.layer.a_2 layer) {
        return new StarContent(drawable, layer, this);
    }
}
