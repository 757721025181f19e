// Stand-in for the COUI UI library's animation settings of the device; this host reports the high level.
package uiutil;

import com.garberex.appcompat.uiutil.AnimLevel;

public final class AnimSettings {
    public static AnimLevel animLevel = AnimLevel.LEVEL_HIGH;
}
