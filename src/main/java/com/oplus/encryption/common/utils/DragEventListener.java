/*
 * Turns away drops onto the view it is attached to. A drop shows a toast pointing the user to the
 * second page, logs a drag error and is not accepted.
 */
package com.oplus.encryption.common.utils;

import android.view.DragEvent;
import android.view.View;

import androidx.activity.ComponentActivity;

import app.support.CommonUtils;
import com.oplus.encryption.common.StringRes;

/**
 * 拖拽观察
 *
 */
public final class DragEventListener implements View.OnDragListener {

    public final ComponentActivity activity;

    public DragEventListener(ComponentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onDrag(View view, DragEvent event) {
        int eventAction = event.getAction();
        switch (eventAction) {
            case DragEvent.ACTION_DROP:
                if (activity != null) {
                    CommonUtils.showToastMessage(
                            activity,
                            1,
                            activity.getString(StringRes.toast_tip_drag_in_second_page));
                    app.support.CommonUtils.logDragError(activity, "2", "");
                }
                // Returning false reports the drop as not handled.
                return false;
            case DragEvent.ACTION_DRAG_ENDED:
                return false;
            default:
                // Returning true for the other events, ACTION_DRAG_STARTED included, keeps this
                // view receiving drag events until the drop or the end.
                return true;
        }
    }
}
