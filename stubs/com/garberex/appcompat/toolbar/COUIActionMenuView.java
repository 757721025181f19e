// Stand-in for the COUI UI library's action menu view.
package com.garberex.appcompat.toolbar;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.ActionMenuView;

public class COUIActionMenuView extends ActionMenuView {
    public COUIActionMenuView(Context context) {
        super(context);
    }

    public COUIActionMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
