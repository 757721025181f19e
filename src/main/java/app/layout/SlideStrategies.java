/*
 * Provides two SlideStrategy objects: one interpolates a width and insets vertically, the other
 * interpolates a height and insets horizontally. Each computeSlide builds ScaleFactors from
 * progress within the dynamic range. isOverflowing then compares the resulting size with its
 * maximum, and applySlide insets the bounds by the gap between them times a ratio.
 */
package app.layout;

import android.graphics.RectF;

import scale.ScaleFactors;

public final class SlideStrategies {

    public static final SlideStrategy VERTICAL_SLIDE = new SlideStrategy() {
        @Override
        public final boolean isOverflowing(ScaleFactors scaleFactors) {
            // The comparison is strict, so equal heights do not count as overflowing.
            return scaleFactors.height > scaleFactors.maxHeight;
        }

        @Override
        public final ScaleFactors computeSlide(float progress, float dynamicRangeMin, float dynamicRangeMax,
                                               float baseWidth, float baseHeight, float maxWidth, float maxHeight) {
            // If this yields 150 for baseWidth 100 and maxWidth 200, then scaleX is 1.5 and scaleY
            // is 0.75.
            float scale = LayoutUtils.mapRange(baseWidth, maxWidth, dynamicRangeMin, dynamicRangeMax, progress, true);
            float scaleX = scale / baseWidth;
            float scaleY = scale / maxWidth;
            // The interpolated width fills both width arguments, while the base and max heights
            // are each scaled by their own factor.
            return new ScaleFactors(scaleX, scaleY, scale, baseHeight * scaleX, scale, maxHeight * scaleY);
        }

        @Override
        public final void applySlide(RectF bounds, float verticalRatio, ScaleFactors scaleFactors) {
            // Math.abs makes the offset independent of which height is larger; heights 240 and 300
            // with ratio 0.5 raise only the bottom edge, by 30.
            float offset = Math.abs(scaleFactors.maxHeight - scaleFactors.height) * verticalRatio;
            bounds.bottom -= offset;
        }
    };

    public static final SlideStrategy HORIZONTAL_SLIDE = new SlideStrategy() {
        @Override
        public final boolean isOverflowing(ScaleFactors scaleFactors) {
            return scaleFactors.width > scaleFactors.maxWidth;
        }

        @Override
        public final ScaleFactors computeSlide(float progress, float dynamicRangeMin, float dynamicRangeMax,
                                               float baseWidth, float baseHeight, float maxWidth, float maxHeight) {
            // Mirrors the vertical case using heights: baseHeight 100 and maxHeight 200 yielding
            // 150 give scaleX 1.5 and scaleY 0.75.
            float scale = LayoutUtils.mapRange(baseHeight, maxHeight, dynamicRangeMin, dynamicRangeMax, progress, true);
            float scaleX = scale / baseHeight;
            float scaleY = scale / maxHeight;
            return new ScaleFactors(scaleX, scaleY, baseWidth * scaleX, scale, maxWidth * scaleY, scale);
        }

        @Override
        public final void applySlide(RectF bounds, float horizontalRatio, ScaleFactors scaleFactors) {
            // Half the gap goes to each side, which keeps the rectangle centred; widths 240 and
            // 300 with ratio 1 move both edges in by 30.
            float offset = Math.abs(scaleFactors.maxWidth - scaleFactors.width) / 2.0f * horizontalRatio;
            bounds.left += offset;
            bounds.right -= offset;
        }
    };
}
