package unlock;

import android.os.CountDownTimer;

/**
 * Counts a lockout down in 1 s steps, keeping the time left so it can be stored.
 */
public class UnlockCountdownTimer extends CountDownTimer {
    public long millisLeft;
    public CountdownListener listener;

    public UnlockCountdownTimer(long millisInFuture) {
        super(millisInFuture, 1000L);
        millisLeft = millisInFuture;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        millisLeft = millisUntilFinished;
        if (listener != null) {
            listener.onTimerTick(millisUntilFinished);
        }
    }

    @Override
    public void onFinish() {
        millisLeft = 0L;
        if (listener != null) {
            listener.onTimerFinish();
        }
    }
}
