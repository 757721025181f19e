// Stand-in for the network SDK's per-request switch value.
package com.heytap.common.bean;

public enum BoolConfig {
    NONE
}
