// Stand-in for the UI library's standard ease curve: a cubic Bezier that starts briskly and settles gently.
package com.garberex.appcompat.animation;

import android.view.animation.PathInterpolator;

public class COUIEaseInterpolator extends PathInterpolator {
    public COUIEaseInterpolator() {
        super(0.3f, 0f, 0.1f, 1f);
    }
}
