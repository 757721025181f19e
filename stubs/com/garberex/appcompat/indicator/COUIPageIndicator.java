// Stand-in for the COUI UI library's page indicator: one dot per page, the current one filled.
package com.garberex.appcompat.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class COUIPageIndicator extends TextView {
    private int dotsCount;
    private int currentPosition;

    public COUIPageIndicator(Context context) {
        this(context, null);
    }

    public COUIPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDotsCount(int count) {
        dotsCount = count;
        update();
    }

    public void setCurrentPosition(int position) {
        currentPosition = position;
        update();
    }

    public void onPageSelected(int position) {
        setCurrentPosition(position);
    }

    private void update() {
        StringBuilder dots = new StringBuilder();
        for (int i = 0; i < dotsCount; i++) {
            dots.append(i == currentPosition ? '\u25CF' : '\u25CB');
        }
        setText(dots);
    }
}
