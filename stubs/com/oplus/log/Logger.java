// Stand-in for the HLog SDK's file logger: its builder keeps the settings; the built logger keeps its uploader listener.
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

    public static final class Builder {
        IHttpDelegate httpDelegate;
        String logFilePath;
        String mmapCacheDir;
        int fileLogLevel;
        int consoleLogLevel;
        int fileExpireDays;
        String tracePkg;
        String processName;
        ImeiProvider imeiProvider;
        OpenIdProvider openIdProvider;

        public Builder withHttpDelegate(IHttpDelegate delegate) {
            httpDelegate = delegate;
            return this;
        }

        public Builder logFilePath(String path) {
            logFilePath = path;
            return this;
        }

        public Builder mmapCacheDir(String dir) {
            mmapCacheDir = dir;
            return this;
        }

        public Builder fileLogLevel(int level) {
            fileLogLevel = level;
            return this;
        }

        public Builder consoleLogLevel(int level) {
            consoleLogLevel = level;
            return this;
        }

        public Builder fileExpireDays(int days) {
            fileExpireDays = days;
            return this;
        }

        public Builder setTracePkg(String pkg) {
            tracePkg = pkg;
            return this;
        }

        public Builder setImeiProvider(ImeiProvider provider) {
            imeiProvider = provider;
            return this;
        }

        public Builder setOpenIdProvider(OpenIdProvider provider) {
            openIdProvider = provider;
            return this;
        }

        public Builder setProcessName(String name) {
            processName = name;
            return this;
        }

        public Logger create(Context context) {
            return new Logger(this);
        }
    }

    private final Builder settings;
    private UploaderListener uploaderListener;

    private Logger(Builder settings) {
        this.settings = settings;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public void setUploaderListener(UploaderListener listener) {
        uploaderListener = listener;
    }
}
