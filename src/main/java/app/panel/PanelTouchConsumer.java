package app.panel;

import android.view.MotionEvent;
import android.view.View;

/**
 * Set on the panel layout in PanelBottomSheetDialog.setContentView; every touch on the panel is
 * reported as handled.
 */
public final class PanelTouchConsumer implements View.OnTouchListener {
    @Override
    public final boolean onTouch(View v, MotionEvent ev) {
        /*
         * Consume the touch event so it does not reach the views behind the panel
         */
        int defaultFlag = PanelBottomSheetDialog.defaultFlag;
        return true;
    }
}
