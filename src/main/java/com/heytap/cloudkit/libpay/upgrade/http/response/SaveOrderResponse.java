/*
 * Holds the reply to an order-creation request: order and payment identifiers, a pre-pay token and
 * channel, country and currency, all exposed only through getters. There are no setters, so the
 * fields are filled reflectively. Any of them can be null.
 */
package com.heytap.cloudkit.libpay.upgrade.http.response;

import androidx.annotation.Keep;

/**
 * Kept intact under shrinking so the private field names keep matching the incoming data.
 */
@Keep
public class SaveOrderResponse {

    private String orderId;
    private Integer payType;
    private String paymentId;
    private String prePayToken;
    private String payChannel;
    private String countryCode;
    private String currency;

    /**
     * Lets reflective builders create the instance before filling fields.
     */
    public SaveOrderResponse() {}

    @Override
    public String toString() {
        return "SaveOrderResponse{" +
                "orderId='" + orderId + '\'' +
                ", payType=" + payType +
                ", paymentId='" + paymentId + '\'' +
                ", prePayToken='" + (prePayToken != null) + '\'' +
                ", payChannel='" + payChannel + '\'' +
                ", countryCode='" + countryCode + '\'' +
                ", currency='" + currency + '\'' +
                '}';
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getCurrency() {
        return currency;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPayChannel() {
        return payChannel;
    }

    public Integer getPayType() {
        return payType;
    }

    public String getPaymentId() {
        return paymentId;
    }

    public String getPrePayToken() {
        return prePayToken;
    }
}
