// Stand-in for the COUI UI library's red dot badge: a dot, or a number in a red circle.
package com.garberex.appcompat.reddot;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class COUIHintRedDot extends TextView {
    public static final int POINT_ONLY_MODE = 1;
    public static final int POINT_WITH_NUM_MODE = 2;

    private int pointMode;
    private int pointNumber;

    public COUIHintRedDot(Context context) {
        this(context, null);
    }

    public COUIHintRedDot(Context context, AttributeSet attrs) {
        super(context, attrs);
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(Color.RED);
        setBackground(dot);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
    }

    public void setPointMode(int mode) {
        pointMode = mode;
        setText(mode == POINT_WITH_NUM_MODE ? String.valueOf(pointNumber) : "");
    }

    public int getPointMode() {
        return pointMode;
    }

    public void setPointNumber(int number) {
        pointNumber = number;
        setPointMode(pointMode);
    }

    public int getPointNumber() {
        return pointNumber;
    }

    public void setPointText(String text) {
        setText(text);
    }
}
