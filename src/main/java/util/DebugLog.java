/*
 * Builds text in steps: newBuilder starts a builder, and each finishWith method appends the last
 * parts and returns the string.
 */
package util;

/**
 * StringBuilder helpers for toString() and log texts.
 */
public final class DebugLog {
    private DebugLog() {
    }

    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text);
    }

    public static String finishWithInt(StringBuilder builder, int value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }

    public static String finishWithChars(StringBuilder builder, String text, char first, char second) {
        // Each char is appended as a character, not summed as an int.
        return builder.append(text).append(first).append(second).toString();
    }
}
