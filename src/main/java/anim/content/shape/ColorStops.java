/*
 * Gradient stops kept as two parallel arrays, positions and color ints, where index i of each
 * describes one stop. interpolate resamples these stops onto another set of positions and returns
 * a new object, leaving this one unchanged.
 */
package anim.content.shape;

import androidx.transition.SharedHelpers;

import java.util.Arrays;

public final class ColorStops {
    public final int[] colors;
    public final float[] positions;

    public ColorStops(float[] positions, int[] colors) {
        this.positions = positions;
        this.colors = colors;
    }

    public final ColorStops interpolate(float[] positions) {
        int[] colors = new int[positions.length];
        for (int i = 0; i < positions.length; i++) {
            float percentage = positions[i];
            // Needs this.positions sorted ascending for binarySearch to work; an exact match takes
            // that stop's color unchanged.
            int idx = Arrays.binarySearch(this.positions, percentage);
            if (idx < 0) {
                // A miss returns -(insertion point) - 1, so this recovers the index of the first
                // stop above the requested position; 0 means it lies before every stop.
                idx = -(idx + 1);
                if (idx == 0) {
                    colors[i] = this.colors[0];
                } else if (idx >= this.positions.length || idx >= this.colors.length) {
                    // past the last stop
                    colors[i] = this.colors[this.colors.length - 1];
                } else {
                    int leftIdx = idx - 1;
                    float leftStopOffset = this.positions[leftIdx];
                    float rightStopOffset = this.positions[idx];
                    int leftColor = this.colors[leftIdx];
                    int rightColor = this.colors[idx];
                    // Fraction of the way from the left stop to the right one, e.g. stops at 0.2
                    // and 0.6 with position 0.5 give t = 0.3 / 0.4 = 0.75.
                    float t = (percentage - leftStopOffset) / (rightStopOffset - leftStopOffset);
                    colors[i] = SharedHelpers.interpolateColor(leftColor, rightColor, t);
                }
            } else {
                colors[i] = this.colors[idx];
            }
        }
        // The array passed in is kept by reference as the new object's positions.
        return new ColorStops(positions, colors);
    }
}
