// Stand-in for the COUI UI library's instruction-card preference.
package com.garberex.appcompat.card;

import android.content.Context;
import android.util.AttributeSet;

import com.garberex.appcompat.preference.COUIPreference;

public class COUICardInstructionPreference extends COUIPreference {
    public COUICardInstructionPreference(Context context) {
        super(context);
    }

    public COUICardInstructionPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
