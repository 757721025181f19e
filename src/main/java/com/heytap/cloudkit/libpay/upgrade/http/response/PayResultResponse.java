/*
 * Holds the outcome of a payment as a read-only set of boxed fields, which a caller reads through
 * getters. There are no setters and the class never assigns its own fields except the refund
 * default, so whatever builds the object must fill the private fields by reflection. Every getter
 * returns the stored reference unchanged, so any field the source left out comes back as null.
 * Callers must null-check before unboxing Integer, Long or Boolean values.
 */
package com.heytap.cloudkit.libpay.upgrade.http.response;

import androidx.annotation.Keep;

/**
 * Stops code shrinking from removing or renaming the class and its fields, so the private field
 * names stay exactly as written for whatever fills them by name.
 */
@Keep
public class PayResultResponse {

    private String  userId;
    private String  orderId;
    private String  paymentId;
    /**
     * Boxed rather than primitive, so a missing value stays null instead of turning into zero.
     */
    private Integer status;
    private Long    quota;
    private Integer duration;
    private String  headTitle;
    private String  serviceName;
    private String  productName;

    private String  renewDesc;
    private Long    renewTime;
    private Integer renewPrice;
    private String  currencySymbol;
    private Long    convertDays;
    private Integer payPrice;
    private Integer originPrice;
    /**
     * Unlike refund, this has no default and is null when the source omits it.
     */
    private Boolean renew;

    /**
     * The only field with a default, so getRefund returns false rather than null unless the
     * incoming data sets it explicitly.
     */
    private Boolean refund     = false;
    private String  upgradeDesc;

    /**
     * A public no-argument constructor lets reflective builders create an empty instance before
     * setting fields.
     */
    public PayResultResponse() {}

    public Long getConvertDays() {
        return convertDays;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public Integer getDuration() {
        return duration;
    }

    public String getHeadTitle() {
        return headTitle;
    }

    public String getOrderId() {
        return orderId;
    }

    public Integer getOriginPrice() {
        return originPrice;
    }

    public Integer getPayPrice() {
        return payPrice;
    }

    public String getPaymentId() {
        return paymentId;
    }

    public String getProductName() {
        return productName;
    }

    public Long getQuota() {
        return quota;
    }

    public Boolean getRefund() {
        return refund;
    }

    public Boolean getRenew() {
        return renew;
    }

    public String getRenewDesc() {
        return renewDesc;
    }

    public Integer getRenewPrice() {
        return renewPrice;
    }

    public Long getRenewTime() {
        return renewTime;
    }

    public String getServiceName() {
        return serviceName;
    }

    public Integer getStatus() {
        return status;
    }

    public String getUpgradeDesc() {
        return upgradeDesc;
    }

    public String getUserId() {
        return userId;
    }

    @Override
    public String toString() {
        // Prints every field, userId and orderId included, so logging this output records the full
        // payment details.
        return "PayResultResponse{" +
                "userId='" + userId + '\'' +
                ", orderId='" + orderId + '\'' +
                ", paymentId='" + paymentId + '\'' +
                ", status=" + status +
                ", quota=" + quota +
                ", duration=" + duration +
                ", headTitle='" + headTitle + '\'' +
                ", serviceName='" + serviceName + '\'' +
                ", productName='" + productName + '\'' +
                ", renewDesc='" + renewDesc + '\'' +
                ", renewTime=" + renewTime +
                ", renewPrice=" + renewPrice +
                ", currencySymbol='" + currencySymbol + '\'' +
                ", convertDays=" + convertDays +
                ", payPrice=" + payPrice +
                ", originPrice=" + originPrice +
                ", renew=" + renew +
                ", refund=" + refund +
                ", upgradeDesc='" + upgradeDesc + '\'' +
                '}';
    }
}
