/*
 * Identifies a glyph by character, font family and style, and carries its size and shape groups
 * along with it.
 */
package app.anim;

import anim.content.shape.ShapeGroup;

import app.log.ErrorLogger;

import java.util.ArrayList;
import java.util.List;

public final class GlyphKey {

    public final char character;
    public final String fontFamily;
    public final String style;
    public final double size;
    public final List<ShapeGroup> shapes;

    public GlyphKey(ArrayList shapes, char character, double size, String fontFamily, String style) {
        this.shapes = shapes;
        this.character = character;
        this.size = size;
        this.fontFamily = fontFamily;
        this.style = style;
    }

    /**
     * Size and shapes are left out of the hash, so keys that differ only in those hash alike.
     */
    public final int hashCode() {
        return hash(this.character, this.style, this.fontFamily);
    }

    /**
     * Static, so a lookup hash can be computed from the parts without building a key; a null
     * fontFamily throws NullPointerException.
     */
    public static int hash(char character, String style, String fontFamily) {
        int computeHash = ErrorLogger.computeHash(style, character * 31, 31);
        return fontFamily.hashCode() + computeHash;
    }
}
