// Stand-in for the COUI UI library's listener of layout (size) changes of a responsive helper's view.
package listener;

import android.view.View;

public interface LayoutChangeListener {
    void onLayoutChanged(View view, int width, int height, int oldWidth, int oldHeight);
}
