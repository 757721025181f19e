// Stand-in for the UI library's numeric keypad: a 4x3 grid of digit buttons with delete on the right.
package com.garberex.appcompat.lockview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.GridLayout;

public class COUINumericKeyboard extends GridLayout {
    public static final int STYLE_NONE = 0;
    public static final int STYLE_DELETE = 1;

    public interface OnClickItemListener {
        void onClickNumber(int number);

        void onClickLeft();

        void onClickRight();
    }

    private OnClickItemListener listener;
    private final Button rightKey;

    public COUINumericKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColumnCount(3);
        for (int i = 1; i <= 9; i++) {
            addKey(String.valueOf(i), i);
        }
        addKey("", -1).setVisibility(INVISIBLE); // no left key: its cell stays empty
        addKey("0", 0);
        rightKey = addKey("\u232B", -2);
    }

    private Button addKey(String label, int code) {
        Button key = new Button(getContext());
        key.setText(label);
        key.setOnClickListener(v -> {
            if (listener == null || !isEnabled()) {
                return;
            }
            if (code >= 0) {
                listener.onClickNumber(code);
            } else if (code == -1) {
                listener.onClickLeft();
            } else {
                listener.onClickRight();
            }
        });
        addView(key);
        return key;
    }

    public void setRightStyle(int style) {
        rightKey.setText(style == STYLE_NONE ? "" : "\u232B");
    }

    public void setOnClickItemListener(OnClickItemListener listener) {
        this.listener = listener;
    }
}
