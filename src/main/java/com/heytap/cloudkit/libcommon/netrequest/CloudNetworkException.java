package com.heytap.cloudkit.libcommon.netrequest;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.SocketException;
import java.net.UnknownHostException;

/**
 * Tells the transport failures worth a retry (no route, refused or reset connection, time-out)
 * from other errors.
 */
public final class CloudNetworkException {
    private CloudNetworkException() {
    }

    /** NETWORK_ERROR of CloudHttpProxy for a transport failure, else 0. */
    public static int doException(Throwable e) {
        return isNetworkException(e) ? CloudHttpProxy.CloudProxyRspError.NETWORK_ERROR.getError() : 0;
    }

    public static boolean isNetworkException(Throwable e) {
        return e instanceof UnknownHostException || e instanceof ConnectException
                || e instanceof NoRouteToHostException || e instanceof SocketException
                || e instanceof InterruptedIOException
                || (e instanceof IOException && e.getCause() != null && isNetworkException(e.getCause()));
    }
}
