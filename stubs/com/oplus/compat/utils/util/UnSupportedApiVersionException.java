// Stand-in for the vendor compat SDK's exception for an API the OS version does not offer.
package com.oplus.compat.utils.util;

public class UnSupportedApiVersionException extends RuntimeException {
    public UnSupportedApiVersionException() {
    }

    public UnSupportedApiVersionException(String message) {
        super(message);
    }
}
