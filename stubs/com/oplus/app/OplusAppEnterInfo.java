// Stand-in for the vendor OS record of an app coming to the foreground.
package com.oplus.app;

import android.content.Intent;

public class OplusAppEnterInfo {
    public String targetName;
    public Intent intent;
}
