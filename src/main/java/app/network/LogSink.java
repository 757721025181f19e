/*
 * Forwards each message from the logging interceptor to p_2.S under the tag "AcIntercept.Log".
 */
package app.network;

import com.oplus.account.netrequest.intercepter.AcNetLoggingInterceptor;

import kotlin.reflect.p_2;

public final class LogSink implements AcNetLoggingInterceptor.Logger {
    public final void log(String message) {
        p_2.S("AcIntercept.Log", message);
    }
}
