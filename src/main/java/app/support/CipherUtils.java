package app.support;

/**
 * The form the cloud kit's GUID is kept in its preferences. Hidden values are not coded here: the
 * text is kept and read back as it is.
 */
public final class CipherUtils {
    private CipherUtils() {
    }

    public static String convert(String text) {
        return text;
    }
}
