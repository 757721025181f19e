/*
 * Immutable description of a gradient fill: gradient type, path fill type, animatable color stops,
 * start and end points, opacity, a name and a hidden flag, all fixed by the constructor.
 * createContent builds a GradientFillContent from the drawable, composition, layer and this
 * object; like ShapeGroup, and unlike the other factories in this package, it forwards the
 * composition.
 */
package anim.content.shape;

import android.graphics.Path;

import com.oplus.anim.EffectiveAnimationDrawable;
import com.oplus.anim.model.content.GradientType;

import anim.drawing.Content;
import anim.drawing.GradientFillContent;

import anim.animatable.AnimatableFloatValue;
import anim.animatable.AnimatablePointValue;
import anim.animatable.AnimatableShapeValue;

public final class GradientFill implements ShapeContentFactory {

    public final GradientType gradientType;
    public final Path.FillType fillType;
    public final AnimatableShapeValue colorStops;
    public final AnimatablePointValue startPoint;
    public final AnimatableFloatValue endPoint;
    public final AnimatableFloatValue opacity;
    public final String name;
    public final boolean hidden;

    /**
     * Takes name first although the fields declare it later, so callers must follow this argument
     * order rather than the field order.
     */
    public GradientFill(String name, GradientType gradientType, Path.FillType fillType, AnimatableShapeValue colorStops,
                 AnimatablePointValue startPoint, AnimatableFloatValue endPoint,
                 AnimatableFloatValue opacity, boolean hidden) {
        this.gradientType = gradientType;
        this.fillType = fillType;
        this.colorStops = colorStops;
        this.startPoint = startPoint;
        this.endPoint = endPoint;
        this.opacity = opacity;
        this.name = name;
        this.hidden = hidden;
    }

    @Override
    public final Content createContent(EffectiveAnimationDrawable drawable, com.oplus.anim.a_2 composition, com.oplus.anim.model.layer.a_2 layer) {
        return new GradientFillContent(drawable, composition, layer, this);
    }
}
