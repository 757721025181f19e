/*
 * Builds colour state lists and checks view state sets. doubleAlphaStates makes a two-entry list
 * with the alpha of each colour doubled, and isEnabledAndInteractive tests a drawable state array.
 */
package app.colors;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.StateSet;

import androidx.core.graphics.ColorUtils;

public final class ColorStateUtils {

    public static final int[] statePressed = new int[]{
            android.R.attr.state_pressed
    };

    public static final int[] stateSelectedPressed = new int[]{
            android.R.attr.state_selected,
            android.R.attr.state_pressed
    };

    public static final int[] stateSelected = new int[]{
            android.R.attr.state_selected
    };

    /**
     * Double the alpha channel value from the given color state list
     */
    public static ColorStateList doubleAlphaStates(ColorStateList list) {
        int[][] stateList = new int[2][];
        int[] colorList = new int[2];

        stateList[0] = stateSelected;
        // The first entry is looked up with both selected and pressed but applied to the selected
        // state. With a null list the colour is 0, which stays 0 after doubling. Alpha 0x40 (64)
        // becomes 128, and alpha 0x90 (144) gives 288, which is clamped to 255.
        int color = list != null ? list.getColorForState(stateSelectedPressed, list.getDefaultColor()) : 0;
        colorList[0] = ColorUtils.setAlphaComponent(color, Math.min(Color.alpha(color) * 2, 255));

        // StateSet.NOTHING matches every state, so it must stay last as the fallback. It takes the
        // list's pressed colour with doubled alpha.
        stateList[1] = StateSet.NOTHING;
        color = list != null ? list.getColorForState(statePressed, list.getDefaultColor()) : 0;
        colorList[1] = ColorUtils.setAlphaComponent(color, Math.min(Color.alpha(color) * 2, 255));

        return new ColorStateList(stateList, colorList);
    }

    /**
     * True only when state_enabled and at least one of focused, pressed or hovered are present.
     * For example, {enabled, pressed} is true, {pressed} is false and an empty array is false.
     */
    public static boolean isEnabledAndInteractive(int[] stateSet) {
        boolean enabled = false;
        boolean interactive = false;
        for (int value : stateSet) {
            if (value == android.R.attr.state_enabled) {
                enabled = true;
            } else if (value == android.R.attr.state_focused || value == android.R.attr.state_pressed || value == android.R.attr.state_hovered) {
                interactive = true;
            }
        }
        return enabled && interactive;
    }
}
