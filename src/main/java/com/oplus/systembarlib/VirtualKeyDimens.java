package com.oplus.systembarlib;

public final class VirtualKeyDimens {

    // Resource id of the min_virtual_key_height dimension
    public static final int min_virtual_key_height;

    static {
        // Because this is assigned in a static block, it is not a compile-time constant and is
        // read at run time.
        min_virtual_key_height = 2131166911;
    }
}
