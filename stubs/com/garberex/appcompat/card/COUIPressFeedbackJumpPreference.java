// Stand-in for the COUI UI library's card-style jump preference.
package com.garberex.appcompat.card;

import android.content.Context;
import android.util.AttributeSet;

import com.garberex.appcompat.preference.COUIJumpPreference;

public class COUIPressFeedbackJumpPreference extends COUIJumpPreference {
    public COUIPressFeedbackJumpPreference(Context context) {
        super(context);
    }

    public COUIPressFeedbackJumpPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
