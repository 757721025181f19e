/*
 * Supplies four ready ColorInterpolator lambdas that turn a fraction within a dynamic range into
 * start and end alpha values. Each is built on LayoutUtils.mapIntRange, so a fraction below the
 * range takes the ramp's first alpha and one above it takes the last.
 */
package app.layout;

import app.log.StringUtils;

public final class ColorRamps {

    /**
     * Start stays opaque while end rises from 0 to 255; this is the only ramp that sets inverted.
     */
    public static final ColorInterpolator ALPHA_FADE_IN = (fraction, dynamicRangeMin, dynamicRangeMax) -> {
        int endAlpha = LayoutUtils.mapIntRange(dynamicRangeMin, dynamicRangeMax, fraction, 0, 255);
        return new AlphaPair(255, endAlpha, true);
    };

    /**
     * End stays opaque while start falls from 255 to 0.
     */
    public static final ColorInterpolator ALPHA_FADE_OUT = (fraction, dynamicRangeMin, dynamicRangeMax) -> {
        int startAlpha = LayoutUtils.mapIntRange(dynamicRangeMin, dynamicRangeMax, fraction, 255, 0);
        return new AlphaPair(startAlpha, 255, false);
    };

    public static final ColorInterpolator CROSS_FADE = (fraction, dynamicRangeMin, dynamicRangeMax) -> {
        int startAlpha = LayoutUtils.mapIntRange(dynamicRangeMin, dynamicRangeMax, fraction, 255, 0);
        int endAlpha = LayoutUtils.mapIntRange(dynamicRangeMin, dynamicRangeMax, fraction, 0, 255);
        return new AlphaPair(startAlpha, endAlpha, false);
    };

    public static final ColorInterpolator MIDPOINT_FADE = (fraction, dynamicRangeMin, dynamicRangeMax) -> {
        // This is the same call LayoutUtils.lerp makes, so it equals lerp(min, max, 0.35f); start
        // fades out before this point and end fades in after it, so the two ramps never overlap.
        float midpoint = StringUtils.interpolate(dynamicRangeMax, dynamicRangeMin, 0.35f, dynamicRangeMin);
        int startAlpha = LayoutUtils.mapIntRange(dynamicRangeMin, midpoint, fraction, 255, 0);
        int endAlpha = LayoutUtils.mapIntRange(midpoint, dynamicRangeMax, fraction, 0, 255);
        return new AlphaPair(startAlpha, endAlpha, false);
    };
}
