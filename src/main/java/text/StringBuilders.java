package text;

/**
 * Starts a StringBuilder from the given text pieces.
 */
public final class StringBuilders {
    public static StringBuilder of(String text) {
        return new StringBuilder().append(text);
    }

    public static StringBuilder of(String first, String second) {
        return new StringBuilder(first).append(second);
    }
}
