// Stand-in for the pay SDK's statistics areas (billing).
package com.oplus.area;

public enum AreaCode {
    CN, IN, SG
}
