// Stand-in for the COUI UI library's top tips bar: an icon, a line of text and two actions.
package com.garberex.appcompat.tips.def;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class COUIDefaultTopTips extends LinearLayout {
    private final ImageView iconView;
    private final TextView textView;
    private final TextView actionView;
    private final TextView negativeView;

    public COUIDefaultTopTips(Context context) {
        this(context, null);
    }

    public COUIDefaultTopTips(Context context, AttributeSet attrs) {
        super(context, attrs);
        iconView = new ImageView(context);
        textView = new TextView(context);
        actionView = new TextView(context);
        negativeView = new TextView(context);
        addView(iconView);
        addView(textView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(negativeView);
        addView(actionView);
        int gap = Math.round(16 * context.getResources().getDisplayMetrics().density);
        setPadding(gap, gap / 2, gap, gap / 2);
        negativeView.setPadding(gap, 0, gap, 0);
    }

    /** The tips' content: the bar itself. */
    public View getContentView() {
        return this;
    }

    public void setCardBackgroundColor(int color) {
        setBackgroundColor(color);
    }

    public void setStartIcon(Drawable icon) {
        iconView.setImageDrawable(icon);
    }

    public void setNegativeButton(CharSequence text) {
        negativeView.setText(text);
    }

    public void setNegativeButtonListener(View.OnClickListener listener) {
        negativeView.setOnClickListener(listener);
    }

    public void setTipsText(CharSequence text) {
        textView.setText(text);
    }

    public void setPositiveButton(CharSequence text) {
        actionView.setText(text);
    }

    public void setPositiveButtonListener(View.OnClickListener listener) {
        actionView.setOnClickListener(listener);
    }
}
