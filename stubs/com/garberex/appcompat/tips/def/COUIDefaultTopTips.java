// Stand-in for the COUI UI library's top tips bar: a line of text with an action.
package com.garberex.appcompat.tips.def;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class COUIDefaultTopTips extends LinearLayout {
    private final TextView textView;
    private final TextView actionView;

    public COUIDefaultTopTips(Context context) {
        this(context, null);
    }

    public COUIDefaultTopTips(Context context, AttributeSet attrs) {
        super(context, attrs);
        textView = new TextView(context);
        actionView = new TextView(context);
        addView(textView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(actionView);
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
