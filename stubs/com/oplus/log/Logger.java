// Stand-in for the HLog SDK's file logger: it takes its builder's settings and an uploader listener, and logs nothing on the host.
package com.oplus.log;

import android.content.Context;

import com.oplus.log.uploader.IHttpDelegate;

public class Logger {
    public interface ImeiProvider {
        String getImei();
    }

    public interface OpenIdProvider {
        String getOuid();

        String getDuid();
    }

    public interface UploaderListener {
        void onUploaderSuccess();

        void onUploaderFailed(String reason);
    }

    /**
     * Every setter ignores its argument and create ignores the context, unlike the SDK's builder,
     * which configures the Logger it builds.
     */
    public static final class Builder {
        public Builder withHttpDelegate(IHttpDelegate delegate) {
            return this;
        }

        public Builder logFilePath(String path) {
            return this;
        }

        public Builder mmapCacheDir(String dir) {
            return this;
        }

        public Builder fileLogLevel(int level) {
            return this;
        }

        public Builder consoleLogLevel(int level) {
            return this;
        }

        public Builder fileExpireDays(int days) {
            return this;
        }

        public Builder setTracePkg(String pkg) {
            return this;
        }

        public Builder setImeiProvider(ImeiProvider provider) {
            return this;
        }

        public Builder setOpenIdProvider(OpenIdProvider provider) {
            return this;
        }

        public Builder setProcessName(String name) {
            return this;
        }

        public Logger create(Context context) {
            return new Logger();
        }
    }

    private Logger() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public void setUploaderListener(UploaderListener listener) {
    }
}
