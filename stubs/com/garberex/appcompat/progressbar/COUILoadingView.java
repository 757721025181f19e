// Stand-in for the COUI UI library's loading spinner.
package com.garberex.appcompat.progressbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class COUILoadingView extends ProgressBar {
    public COUILoadingView(Context context) {
        super(context);
    }

    public COUILoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
