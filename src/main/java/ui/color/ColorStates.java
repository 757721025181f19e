/*
 * Builds a two-entry ColorStateList that maps the disabled state to one color and every other
 * state to the other.
 */
package ui.color;

import android.content.res.ColorStateList;

public final class ColorStates {
    public static final int[] emptyStateSet = new int[0];

    /**
     * 创建colorstatelist
     * @param normalColor 正常状态的颜色
     * @param disabledColor disabled状态的颜色
     * @return colorstatelist
     */
    public static ColorStateList createColorStateList(int normalColor, int disabledColor) {
        int[][] states = new int[2][];
        states[0] = new int[]{-android.R.attr.state_enabled}; // disabled
        // States are matched in order and the first match wins, so the empty catch-all set must
        // come last, or normalColor would always be chosen.
        states[1] = emptyStateSet;

        // Colors are index-aligned with states: disabled first, then normal.
        int[] colors = new int[]{disabledColor, normalColor};
        return new ColorStateList(states, colors);
    }
}
