// Stand-in for the COUI UI library's check box: three states, 2 all checked, 1 partly, 0 none.
package com.garberex.appcompat.checkbox;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

public class COUICheckBox extends AppCompatCheckBox {
    public static final int SELECT_NONE = 0;
    public static final int SELECT_PART = 1;
    public static final int SELECT_ALL = 2;

    private int state;

    public COUICheckBox(Context context) {
        super(context);
    }

    public COUICheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public COUICheckBox(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public int getState() {
        return state;
    }

    /** Sets the state; the box shows checked only for SELECT_ALL. */
    public void setState(int state) {
        this.state = state;
        super.setChecked(state == SELECT_ALL);
    }
}
