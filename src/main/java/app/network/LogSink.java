package app.network;

import com.oplus.account.netrequest.intercepter.AcNetLoggingInterceptor;

import app.support.CommonUtils;

/**
 * Passes each network log line, tagged "AcIntercept.Log", to CommonUtils.logInfo.
 */
public final class LogSink implements AcNetLoggingInterceptor.Logger {
    public final void log(String message) {
        CommonUtils.logInfo("AcIntercept.Log", message);
    }
}
