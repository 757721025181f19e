/*
 * Request body carrying only an order ID, which the constructor sets for a pay-result query.
 */
package com.heytap.cloudkit.libpay.upgrade.http.request;

import androidx.annotation.Keep;

@Keep
public class PayResultRequest {

    private String orderId;

    public PayResultRequest(String orderId) {
        this.orderId = orderId;
    }
}
