/*
 * Abstract base for popup transitions. It holds the shared layout state, the start and end views
 * and an optional listener, which is null by default. Subclasses implement the prepare, start,
 * update, end, visibility, cancel and finish steps.
 */
package app.popup;

import android.view.View;
import android.view.ViewGroup;

public abstract class PopupTransition {
    public Listener listener = null;
    public MenuLayoutState state;
    public View startView;
    public View endView;

    public interface Listener {}

    public abstract void cancel();
    public abstract void finish();
    public abstract void onStart(ViewGroup viewGroup);

    public abstract void onEnd(ViewGroup viewGroup);
    public abstract void prepare();
    public abstract void setVisible(boolean z2);
    public abstract void update();
}
