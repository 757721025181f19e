/*
 * Turns a transformation into a scale transformation derived from fixed bounds, and passes scale
 * transformations through unchanged.
 */
package app.layout;

import android.graphics.RectF;

import transform.ScaleTransformation;
import transform.Transformation;
import transform.Transforms.Transformer;

public final class AspectRatioMapper implements Transformer {

    public final RectF bounds;

    public AspectRatioMapper(RectF bounds) {
        this.bounds = bounds;
    }

    @Override
    public final Transformation transform(Transformation original) {
        if (original instanceof ScaleTransformation) {
            return original;
        }
        // Divides what the original yields for the bounds by their height, so 200 over a height of
        // 100 gives a scale of 2; a zero height gives infinity or NaN.
        float aspectRatio = original.apply(bounds) / bounds.height();
        return new ScaleTransformation(aspectRatio);
    }
}
