/*
 * Contract for one slide direction: compute scale factors from progress, test for overflow, and
 * inset bounds by a ratio.
 */
package app.layout;

import android.graphics.RectF;

import scale.ScaleFactors;

public interface SlideStrategy {

    boolean isOverflowing(ScaleFactors scaleFactors);

    ScaleFactors computeSlide(float progress, float dynamicRangeMin, float dynamicRangeMax, float baseWidth, float baseHeight, float maxWidth, float maxHeight);

    /**
     * The ratio scales the inset; the horizontal implementation treats its ratio as a horizontal
     * one and applies the inset to both sides.
     */
    void applySlide(RectF bounds, float verticalRatio, ScaleFactors scaleFactors);
}
