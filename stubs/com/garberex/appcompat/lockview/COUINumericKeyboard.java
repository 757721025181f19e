// Stand-in for the COUI UI library's numeric keyboard: a 4x3 grid that reports the key pressed.
package com.garberex.appcompat.lockview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.GridLayout;

public class COUINumericKeyboard extends GridLayout {
    public static final int KEY_DELETE = -1;
    public static final int KEY_RIGHT = -2;

    public interface OnClickItemListener {
        /** number is 0..9 for a digit key. */
        void onClickItem(int number);

        void onClickLeft();

        void onClickRight();
    }

    private OnClickItemListener listener;
    private final Button rightButton;

    public COUINumericKeyboard(Context context) {
        this(context, null);
    }

    public COUINumericKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColumnCount(3);
        for (int i = 1; i <= 9; i++) {
            addKey(String.valueOf(i), i);
        }
        addKey("\u232B", KEY_DELETE);
        addKey("0", 0);
        rightButton = addKey("", KEY_RIGHT);
    }

    private Button addKey(String label, int key) {
        Button button = new Button(getContext());
        button.setText(label);
        button.setOnClickListener(v -> {
            if (listener == null || !isEnabled()) {
                return;
            }
            if (key == KEY_DELETE) {
                listener.onClickLeft();
            } else if (key == KEY_RIGHT) {
                listener.onClickRight();
            } else {
                listener.onClickItem(key);
            }
        });
        addView(button);
        return button;
    }

    public void setOnClickItemListener(OnClickItemListener listener) {
        this.listener = listener;
    }

    /** Shows text on the right key (empty hides its label). */
    public void setRightStyle(String text) {
        rightButton.setText(text);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setEnabled(enabled);
        }
    }
}
