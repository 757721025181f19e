// Stand-in for the vendor sysapi exception for an OS version too old for a call.
package com.oplusx.sysapi.utils.exception;

public class UnSupportedOsVersionException extends com.oplus.compat.utils.util.UnSupportedApiVersionException {
    public UnSupportedOsVersionException() {
    }
}
