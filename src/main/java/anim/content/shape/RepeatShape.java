/*
 * Holds a single animatable float value and, through createContent, builds a RepeatContent from
 * the drawable, the layer and this object; the composition argument is not used.
 */
package anim.content.shape;

import com.oplus.anim.EffectiveAnimationDrawable;

import anim.drawing.Content;
import anim.drawing.RepeatContent;

import anim.animatable.AnimatableSizeValue;
import anim.animatable.AnimatableValue;

public final class RepeatShape implements ShapeContentFactory{

    public final AnimatableValue<Float, Float> value;

    public RepeatShape(String name, AnimatableSizeValue value) {
        this.value = value;
    }

    @Override
    public final Content createContent(EffectiveAnimationDrawable drawable, com.oplus.anim.a_2 composition, com.oplus.anim.model.layer.a_2 layer) {
        return new RepeatContent(drawable, layer, this);
    }
}
