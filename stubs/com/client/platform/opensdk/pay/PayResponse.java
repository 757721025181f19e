// Stand-in for the pay app's result broadcast (billing): error code 1001 is paid, anything else is not.
package com.client.platform.opensdk.pay;

import org.json.JSONException;
import org.json.JSONObject;

public class PayResponse {
    public int mErrorCode;
    public String mMsg;

    /** The response JSON of a pay result broadcast; null when it is missing or malformed. */
    public static PayResponse parse(String json) {
        if (json == null) {
            return null;
        }
        try {
            JSONObject object = new JSONObject(json);
            PayResponse response = new PayResponse();
            response.mErrorCode = object.optInt("code", object.optInt("errCode"));
            response.mMsg = object.optString("msg");
            return response;
        } catch (JSONException e) {
            return null;
        }
    }
}
