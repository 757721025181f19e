/*
 * Captures SuccessResponse<PreOrderResponse> as a runtime Type so Gson can parse the preorder
 * reply with its generic parameter.
 */
package pay.flow;

import com.oplus.pay.opensdk.model.response.PreOrderResponse;
import com.oplus.pay.opensdk.model.response.SuccessResponse;

import com.google.gson.reflect.TypeToken;

class PreOrderResponseToken extends TypeToken<SuccessResponse<PreOrderResponse>> {

    public PreOrderResponseToken() {
    }
}
