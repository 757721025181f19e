// Stand-in for the COUI UI library's font-size helper: a text size follows the user's font scale
// (the library's per-level caps are not kept here).
package text;

public final class FontSizeUtils {
    public static float scaledTextSize(int textSize, float fontScale, int level) {
        return textSize * fontScale;
    }
}
