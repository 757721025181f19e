/*
 * Posts one switch state to the server and turns the reply into a SetSwitchStateResult. Code 200
 * gives NO_ERROR. Any other code gives a fresh ERROR_OTHER copy whose message and server code both
 * carry that code.
 */
package com.heytap.cloudkit.libsync.cloudswitch.datasource.http;

import cloud.http.CloudServices;

import com.heytap.cloudkit.libcommon.netrequest.CloudHttpProxy;
import com.heytap.cloudkit.libcommon.netrequest.bean.CloudBaseResponse;
import com.heytap.cloudkit.libcommon.netrequest.error.CloudKitError;
import com.heytap.cloudkit.libsync.cloudswitch.bean.CloudSwitchState;
import com.heytap.cloudkit.libsync.cloudswitch.bean.SetSwitchStateResult;

import java.net.HttpURLConnection;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Sends switch states to the server.
 */
public class CloudHttpSwitchRepository {

    interface SwitchService {
        @POST("cloudkit/v1/switch/state")
        Call<CloudBaseResponse<Object>> setSwitchState(@Body CloudSwitchState state);
    }

    private CloudHttpSwitchRepository() {
    }

    /**
     * The call's result is returned directly, so the calling thread waits for the reply.
     */
    public static SetSwitchStateResult uploadSwitchState(CloudSwitchState state) {
        CloudBaseResponse<Object> response = CloudHttpProxy.execute(
                CloudServices.getService(SwitchService.class).setSwitchState(state));
        if (response.code == HttpURLConnection.HTTP_OK) {
            return new SetSwitchStateResult(CloudKitError.NO_ERROR);
        }
        // A response code of 500 gives the message "error other 500", and the next line sets the
        // server code to 500 as well.
        CloudKitError error = CloudKitError.createByFormat(CloudKitError.ERROR_OTHER, String.valueOf(response.code));
        CloudKitError.setServerRspInfo(error, response);
        return new SetSwitchStateResult(error);
    }
}
