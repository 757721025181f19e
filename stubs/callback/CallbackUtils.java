// Stand-in for the UI library's dialog callback bookkeeping: remembers which owner handled the last click.
package callback;

import java.lang.ref.WeakReference;

public final class CallbackUtils {
    private static WeakReference<Object> lastOwner = new WeakReference<>(null);

    public static void onDialogClicked(Object owner) {
        lastOwner = new WeakReference<>(owner);
    }

    private CallbackUtils() {
    }
}
