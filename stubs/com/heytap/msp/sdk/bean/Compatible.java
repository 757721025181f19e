// Stand-in for the MSP SDK's compatibility answer: route through the app or not, and for how long.
package com.heytap.msp.sdk.bean;

public class Compatible {
    private long expireIn;
    private int route;

    public long getExpireIn() { return expireIn; }
    public void setExpireIn(long expireIn) { this.expireIn = expireIn; }
    public int getRoute() { return route; }
    public void setRoute(int route) { this.route = route; }

    public boolean routeApp() {
        return route == 1;
    }
}
