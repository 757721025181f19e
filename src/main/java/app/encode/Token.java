/*
 * Holds a piece of text with a kind code and an index and a visible flag. toString returns only
 * the text, which StreamEncoder joins while reading kind to decide where to put '/' separators.
 */
package app.encode;

public final class Token {
    public boolean visible;
    public int index;
    public String text;
    public int kind;

    public Token(String text, int kind) {
        this.text = text;
        this.kind = kind;
    }

    @Override
    public final String toString() {
        int i = kind;
        return text;
    }
}
