// Stand-in for the MSP SDK's constants used by the compatibility records.
package com.heytap.msp.sdk.base.common;

public final class Constants {
    public static final class CompatibleInfo {
        public enum KeyType { Record, Record_Time, Expire, Route }
    }
}
