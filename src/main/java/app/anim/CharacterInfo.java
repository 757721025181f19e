/*
 * Immutable record of a name with a width and height; the constructor takes width before height,
 * the reverse of the field order.
 */
package app.anim;

public final class CharacterInfo {

    public final String name;
    public final float height;
    public final float width;

    public CharacterInfo(String name, float width, float height) {
        this.name = name;
        this.height = height;
        this.width = width;
    }
}
