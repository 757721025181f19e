// Stand-in for the vendor OS record of an app leaving the foreground.
package com.oplus.app;

public class OplusAppExitInfo {
    public String resumingPackageName;
    public String resumingActivityName;
}
