package click;

import android.os.SystemClock;
import android.view.View;

/**
 * Click listener that drops a click coming within 500 ms of the last one it took.
 */
public abstract class SafeClickListener implements View.OnClickListener {
    private static final long MIN_INTERVAL = 500L;
    private long lastClickTime;

    @Override
    public final void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < MIN_INTERVAL) {
            return;
        }
        lastClickTime = now;
        onSingleClick(v);
    }

    public abstract void onSingleClick(View v);
}
