package pay.flow;

import com.oplus.pay.opensdk.model.response.PreOrderResponse;
import com.oplus.pay.opensdk.model.response.SuccessResponse;

import json.JsonTypeToken;

class PreOrderResponseToken extends JsonTypeToken<SuccessResponse<PreOrderResponse>> {

    public PreOrderResponseToken() {
    }
}
