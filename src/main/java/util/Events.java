package util;

/**
 * StringBuilder helper for toString() texts: a value, a closing char, then the next label.
 */
public final class Events {
    private Events() {
    }

    public static StringBuilder appendWithChar(StringBuilder builder, String text, char c, String next) {
        return builder.append(text).append(c).append(next);
    }
}
