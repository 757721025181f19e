/*
 * Callback contract notified when a shape layer's value changes or when a keyframe changes.
 */
package app.anim;

import java.util.ArrayList;

import layer.ShapeLayer;

public interface PathListener {

    void onValueChanged(ShapeLayer shapeLayer, Object value);

    void onKeyframeChanged(Keyframe keyframe, int index, ArrayList collected, Keyframe currentKeyframe);
}
