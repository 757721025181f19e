// Stand-in for the MSP SDK's device part of a compatibility query.
package com.heytap.msp.sdk.bean;

public class CompatibleInfo {
    public String brand;
    public String region;

    public CompatibleInfo(String brand, String region) {
        this.brand = brand;
        this.region = region;
    }
}
