package app.network;

/**
 * Logging contract with an error level and an info level, each taking a tag and a message.
 */
public interface TagLogger {
    void e(String tag,String message);
    void i(String tag,String message);

}
