package cloud.landevex;

/**
 * The server's clock for request time stamps: local time corrected by the offset learned from the
 * server time of a 402 answer.
 */
public final class CloudClock {
    private static volatile long offset;

    private CloudClock() {
    }

    public static long now() {
        return System.currentTimeMillis() + offset;
    }

    /** serverTime is the server's time when it answered; delay the time the answer took to arrive. */
    public static void calibrate(long serverTime, long delay) {
        offset = serverTime + delay - System.currentTimeMillis();
    }
}
