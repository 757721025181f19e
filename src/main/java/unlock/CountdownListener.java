/*
 * Callbacks of a countdown: one per tick with the remaining time, then one when it finishes.
 */
package unlock;

public interface CountdownListener {
    void onTimerTick(long remaining);

    void onTimerFinish();
}
