package com.heytap.cloudkit.libsync.io.net;

import com.heytap.cloudkit.libcommon.netrequest.CloudHttpProxy;
import com.heytap.cloudkit.libcommon.netrequest.bean.CloudBaseResponse;

import retrofit2.Call;

/**
 * Runs a transfer call; a failed request comes back as a response carrying its code.
 */
public class CloudIOHttpProxy {

    private CloudIOHttpProxy() {
    }

    public static <T> CloudBaseResponse<T> execute(Call<CloudBaseResponse<T>> call) {
        return CloudHttpProxy.execute(call);
    }
}
