package cloud.quaroro;

import com.heytap.cloudkit.libcommon.netrequest.interceptor.CloudLoggingInterceptor;

import cloud.mivetra.CloudLog;

public final class CloudLogger implements CloudLoggingInterceptor.a_2 {
    @Override // CloudLoggingInterceptor.a_2
    public final void a(String str) {
        CloudLog.debug("Net", str);
    }
}
