/*
 * Dialog toolbar with cancel, title and confirm text views inflated from a layout. Their initial
 * texts come from the cancelMessage, titleMessage and confirmMessage XML attributes. Each message
 * setter hides its view with INVISIBLE when the text is empty, which keeps its layout space so the
 * other views stay in place. Only the cancel view has its own click setter; callers reach the
 * confirm view through getConfirmView.
 */
package com.heytap.cloudkit.libpay.coui.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.resources.drawable.IdRes;
import app.resources.drawable.LayoutRes;
import app.resources.drawable.StyleableRes;

import util.TraceUploader;

public class CloudToolbar extends FrameLayout {
    public final TextView cancelView;
    public final TextView titleView;
    public final TextView confirmView;

    public CloudToolbar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        View.inflate(context, LayoutRes.cloudkit_toolbar, this);
        cancelView = findViewById(IdRes.panel_dialog_cancel);
        TraceUploader.trackView(cancelView);
        titleView = findViewById(IdRes.panel_dialog_title);
        confirmView = findViewById(IdRes.panel_dialog_confirm);
        TraceUploader.trackView(confirmView);
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, StyleableRes.CloudToolbar);
        // A missing attribute yields null, which the setter treats as empty, so the view is
        // hidden.
        setCancelMessage(typedArray.getString(StyleableRes.CloudToolbar_cancelMessage));
        setTitleMessage(typedArray.getString(StyleableRes.CloudToolbar_titleMessage));
        setConfirmMessage(typedArray.getString(StyleableRes.CloudToolbar_confirmMessage));
        // Recycle only after all three reads, since the TypedArray can't be used once returned.
        typedArray.recycle();
    }

    public TextView getCancelView() {
        return cancelView;
    }

    public TextView getConfirmView() {
        return confirmView;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public void setCancelMessage(CharSequence charSequence) {
        cancelView.setText(charSequence);
        cancelView.setVisibility(TextUtils.isEmpty(charSequence) ? INVISIBLE : VISIBLE);
    }

    public void setConfirmMessage(CharSequence charSequence) {
        confirmView.setText(charSequence);
        confirmView.setVisibility(TextUtils.isEmpty(charSequence) ? INVISIBLE : VISIBLE);
    }

    public void setOnCancelClickListener(View.OnClickListener onClickListener) {
        cancelView.setOnClickListener(onClickListener);
    }

    public void setTitleMessage(CharSequence charSequence) {
        titleView.setText(charSequence);
        titleView.setVisibility(TextUtils.isEmpty(charSequence) ? INVISIBLE : VISIBLE);
    }
}
