package com.heytap.cloudkit.libsync.ext;

import java.io.IOException;

/**
 * A read of a response body that broke off on the network; the slice that met it is tried again.
 */
public class ReadNetIOException extends IOException {
    public ReadNetIOException(String message, Throwable cause) {
        super(message, cause);
    }
}
