// Stand-in for the COUI UI library's snack bar: shows its text and an action for a while under a parent view.
package com.garberex.appcompat.snackbar;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class COUISnackBar extends LinearLayout {
    private final TextView contentView;
    private final TextView actionView;
    private ViewGroup parent;
    private int duration;

    public COUISnackBar(Context context) {
        super(context);
        contentView = new TextView(context);
        actionView = new TextView(context);
        actionView.setVisibility(GONE);
        addView(contentView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(actionView);
    }

    /** Makes a snack bar for the nearest frame above view; duration in ms, 0 keeps it shown. */
    public static COUISnackBar make(View view, String text, int duration) {
        COUISnackBar bar = new COUISnackBar(view.getContext());
        bar.parent = findParent(view);
        bar.contentView.setText(text);
        bar.duration = duration;
        return bar;
    }

    private static ViewGroup findParent(View view) {
        View current = view;
        while (current != null) {
            if (current instanceof FrameLayout) {
                return (ViewGroup) current;
            }
            current = current.getParent() instanceof View ? (View) current.getParent() : null;
        }
        return view instanceof ViewGroup ? (ViewGroup) view : (ViewGroup) view.getRootView();
    }

    public void setOnAction(String text, View.OnClickListener listener) {
        actionView.setText(text);
        actionView.setVisibility(VISIBLE);
        actionView.setOnClickListener(v -> {
            listener.onClick(v);
            dismiss();
        });
    }

    public String getContentText() {
        return contentView.getText().toString();
    }

    public String getActionText() {
        return actionView.getText().toString();
    }

    public void show() {
        if (getParent() == null && parent != null) {
            parent.addView(this, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    android.view.Gravity.BOTTOM));
        }
        if (duration > 0) {
            postDelayed(this::dismiss, duration);
        }
    }

    public void dismiss() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
