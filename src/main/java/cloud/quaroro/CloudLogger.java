package cloud.quaroro;

import com.heytap.cloudkit.libcommon.netrequest.interceptor.CloudLoggingInterceptor;

import com.oplus.encryption.cloud.utils.CloudLog;

public final class CloudLogger implements CloudLoggingInterceptor.a_2 {
    @Override // CloudLoggingInterceptor.a_2
    public final void a(String str) {
        CloudLog.d("Net", str);
    }
}
