/*
 * Text view that re-checks its line count after every global layout while attached and switches
 * its gravity between start and centre.
 */
package com.heytap.cloudkit.libpay.coui.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewTreeObserver;

import androidx.appcompat.widget.AppCompatTextView;

public class CloudAlertDialogMessageView extends AppCompatTextView implements ViewTreeObserver.OnGlobalLayoutListener {
    public CloudAlertDialogMessageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public final void onDetachedFromWindow() {
        // The listener is removed before detaching, so the observer holds no reference to this
        // view afterward.
        getViewTreeObserver().removeOnGlobalLayoutListener(this);
        super.onDetachedFromWindow();
    }

    // Multi-line messages align to start, a single line is centred
    @Override
    public final void onGlobalLayout() {
        setGravity(getLineCount() > 1 ? Gravity.START : Gravity.CENTER);
    }
}
