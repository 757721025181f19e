package util;

/**
 * Joins texts for log lines.
 */
public final class ConcatHelper {
    private ConcatHelper() {
    }

    public static String concatStrings(String first, String second) {
        return first + second;
    }
}
