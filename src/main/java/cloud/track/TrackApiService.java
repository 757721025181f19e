/*
 * Retrofit declaration of the track report endpoint. report POSTs a map as the request body and
 * returns a call for a CloudBaseResponse. The CloudKit annotations mark the call for token
 * checking and encryption.
 */
package cloud.track;

import com.heytap.cloudkit.libcommon.netrequest.annotation.CloudCheckToken;
import com.heytap.cloudkit.libcommon.netrequest.annotation.CloudNeedEncrypt;
import com.heytap.cloudkit.libcommon.netrequest.bean.CloudBaseResponse;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.Call;

public interface TrackApiService {
    @POST("/track/ocloudCommonReport/v1/public/report")
    @CloudCheckToken(true)
    @CloudNeedEncrypt
    Call<CloudBaseResponse<Object>> report(@Body Map<String, Object> params);
}
