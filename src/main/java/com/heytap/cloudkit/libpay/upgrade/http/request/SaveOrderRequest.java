/*
 * Describes an order to create: payment channel, currency, a list of ProductItem entries and a
 * tracking ID. There are no constructor arguments or outer getters, so everything is set through
 * setters. ProductItem holds one product's ID, type, activity list and property map, and its type
 * defaults to "SPACE".
 */
package com.heytap.cloudkit.libpay.upgrade.http.request;

import androidx.annotation.Keep;

import java.util.List;
import java.util.Map;

@Keep
public class SaveOrderRequest {

    /**
     * Not applied on its own: currency stays null until setCurrency is called, for example with
     * this constant.
     */
    public static final String CN_CURRENCY = "CNY";

    private String payChannel;
    private String currency;
    /**
     * Stored by reference from setProducts, so later changes to the caller's list show up in this
     * request.
     */
    private List<ProductItem> products;
    private String trackId;

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setPayChannel(String payChannel) {
        this.payChannel = payChannel;
    }

    public void setProducts(List<ProductItem> products) {
        this.products = products;
    }

    public void setTrackId(String trackId) {
        this.trackId = trackId;
    }


    @Override
    public String toString() {
        // Prints products through List.toString, which prints each ProductItem with its own
        // toString.
        return "SaveOrderRequest{" +
                "payChannel='" + payChannel + '\'' +
                ", currency='" + currency + '\'' +
                ", products=" + products +
                ", trackId='" + trackId + '\'' +
                '}';
    }

    @Keep
    public static class ProductItem {

        private List<String> activities;
        private String productId;
        /**
         * Stays "SPACE" unless setProductType replaces it, and null is accepted.
         */
        private String productType = "SPACE";
        private Map<String, String> properties;

        public List<String> getActivities() {
            return activities;
        }

        public String getProductId() {
            return productId;
        }

        public String getProductType() {
            return productType;
        }

        public Map<String, String> getProperties() {
            return properties;
        }

        public void setActivities(List<String> activities) {
            this.activities = activities;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public void setProductType(String productType) {
            this.productType = productType;
        }

        public void setProperties(Map<String, String> properties) {
            this.properties = properties;
        }

        public String toString() {
            return "ProductItem(productId=" + this.getProductId() + ", productType=" + this.getProductType() + ", activities=" + this.getActivities() + ", properties=" + this.getProperties() + ")";
        }
    }
}
