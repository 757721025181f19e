/*
 * Fixes the type argument CommonResponse<Object, ErrorData> so Code301Interceptor can parse 301
 * bodies via getType().
 */
package com.oplus.account.netrequest.intercepter;

import jsonreflect.JsonTypeToken;
import netmodel.CommonResponse;
import netmodel.ErrorData;

class Code301ResponseType extends JsonTypeToken<CommonResponse<Object, ErrorData>> {
    public Code301ResponseType() {
        super();
    }
}
