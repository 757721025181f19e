/*
 * Immutable description of a solid fill: name, an enabled flag, path fill type, animatable color
 * and opacity, and a hidden flag, all set by the constructor. createContent hands the drawable,
 * the layer and this object to a new FillContent, and the composition argument is ignored.
 */
package anim.content.shape;

import android.graphics.Path;

import com.oplus.anim.EffectiveAnimationDrawable;

import anim.drawing.Content;
import anim.drawing.FillContent;

import anim.animatable.AnimatableColorValue;
import anim.animatable.AnimatablePointValue;

public final class ShapeFill implements ShapeContentFactory {

    public final AnimatableColorValue color;
    public final AnimatablePointValue opacity;
    public final Path.FillType fillType;
    public final String name;
    public final boolean hidden;
    public final boolean fillEnabled;

    public ShapeFill(String name, boolean fillEnabled, Path.FillType fillType, AnimatableColorValue color, AnimatablePointValue opacity, boolean hidden) {
        this.name = name;
        this.fillEnabled = fillEnabled;
        this.fillType = fillType;
        this.color = color;
        this.opacity = opacity;
        this.hidden = hidden;
    }

    @Override
    public final Content createContent(EffectiveAnimationDrawable drawable, com.oplus.anim.a_2 composition, com.oplus.anim.model.layer.a_2 layer) {
        return new FillContent(drawable, layer, this);
    }

    @Override
    public final String toString() {
        return "ShapeFill{color=, fillEnabled=" + this.fillEnabled + '}';
    }
}
