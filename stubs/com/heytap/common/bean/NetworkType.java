// Stand-in for the network SDK's network kind of a call.
package com.heytap.common.bean;

public enum NetworkType {
    DEFAULT, WIFI, CELLULAR
}
