// Stand-in for the vendor compat library's exception for an API the OS version lacks.
package com.oplus.compat.utils.util;

public class UnSupportedApiVersionException extends Exception {
    public UnSupportedApiVersionException(String message) {
        super(message);
    }
}
