// Stand-in for the COUI UI library's tab of COUITabLayout (the callers name it tab.TabItem).
package tab;

import android.widget.TextView;

public class TabItem {
    public CharSequence text;
    public int position = -1;
    public TextView view;

    /** Shows text on the tab's view. */
    public void updateView() {
        if (view != null) {
            view.setText(text);
        }
    }
}
