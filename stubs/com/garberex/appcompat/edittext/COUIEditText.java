// Stand-in for the COUI UI library's edit text.
package com.garberex.appcompat.edittext;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.ArrayList;
import java.util.List;

public class COUIEditText extends AppCompatEditText {
    public interface OnErrorStateChangedListener {
        void onErrorStateChanged(boolean errorState);

        void onErrorStateChangeAnimationEnd();
    }

    private final List<OnErrorStateChangedListener> errorStateListeners = new ArrayList<>();

    public COUIEditText(Context context) {
        super(context);
    }

    public COUIEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addOnErrorStateChangedListener(OnErrorStateChangedListener listener) {
        if (!errorStateListeners.contains(listener)) {
            errorStateListeners.add(listener);
        }
    }
}
