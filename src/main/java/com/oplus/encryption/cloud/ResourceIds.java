/*
 * Holds a single resource id constant, assigned in a static initializer.
 */
package com.oplus.encryption.cloud;

public final class ResourceIds {
    public static final int old_pkg;

    static {
        old_pkg = 2131821023;
    }
}
