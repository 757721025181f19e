/*
 * Named, optionally hidden group of child shape factories. createContent builds a
 * ShapeGroupContent from the drawable, the layer, this object and the composition.
 */
package anim.content.shape;

import com.oplus.anim.EffectiveAnimationDrawable;

import anim.drawing.Content;
import anim.drawing.ShapeGroupContent;

import java.util.Arrays;
import java.util.List;

public final class ShapeGroup implements ShapeContentFactory {

    public final String name;
    public final boolean hidden;
    public final List<ShapeContentFactory> shapes;

    public ShapeGroup(String name, List<ShapeContentFactory> shapes, boolean hidden) {
        this.name = name;
        // Stores the caller's list by reference, so later changes to that list show up in this
        // group.
        this.shapes = shapes;
        this.hidden = hidden;
    }

    @Override
    public final Content createContent(EffectiveAnimationDrawable drawable, com.oplus.anim.a_2 composition, com.oplus.anim.model.layer.a_2 layer) {
        return new ShapeGroupContent(drawable, layer, this, composition);
    }

    @Override
    public final String toString() {
        // Prints each child through its own toString, so nested groups print recursively.
        return "ShapeGroup{name='" + this.name + "' Shapes: " + Arrays.toString(this.shapes.toArray()) + '}';
    }
}
