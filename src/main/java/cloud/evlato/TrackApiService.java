package cloud.evlato;

import com.heytap.cloudkit.libcommon.netrequest.annotation.CloudCheckToken;
import com.heytap.cloudkit.libcommon.netrequest.annotation.CloudNeedEncrypt;
import com.heytap.cloudkit.libcommon.netrequest.bean.CloudBaseResponse;

import java.util.Map;

import nf.a_2;
import nf.o_2;
import retrofit2.b_2;

public interface TrackApiService {
    /**
     * The report request is marked for a token check and for encryption of its parameters.
     */
    @o_2("/track/ocloudCommonReport/v1/public/report")
    @CloudCheckToken(true)
    @CloudNeedEncrypt
    b_2<CloudBaseResponse<Object>> report(@a_2 Map<String, Object> params);
}
