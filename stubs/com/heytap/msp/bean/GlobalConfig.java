// Stand-in for the MSP SDK's server-sent global config; its fields are kept in prefs by name.
package com.heytap.msp.bean;

public class GlobalConfig {
    private long expireIn = 24 * 60 * 60;

    public long getExpireIn() { return expireIn; }
    public void setExpireIn(long expireIn) { this.expireIn = expireIn; }

    @Override
    public String toString() {
        return "GlobalConfig{expireIn=" + expireIn + "}";
    }
}
