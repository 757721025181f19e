/*
 * Holds two lookup tables that turn a DnsLogLevel or DnsEnv constant into a small case number,
 * indexed by the constant's ordinal. A switch over those constants can read the table and branch
 * on 1, 2, 3 and so on. Any constant not assigned below keeps the default entry 0.
 */
package app.net;

import com.heytap.httpdns.webkit.extension.util.DnsEnv;
import com.heytap.httpdns.webkit.extension.util.DnsLogLevel;

public final class DnsSwitchMap {
    /**
     * Sized from values() so that every ordinal has a slot, including ordinals of constants that
     * get no case number.
     */
    public static final int[] $SwitchMap$com$heytap$httpdns$webkit$extension$util$DnsLogLevel = new int[DnsLogLevel.values().length];
    public static final int[] $SwitchMap$com$heytap$httpdns$webkit$extension$util$DnsEnv;

    static {
        // Numbering starts at 1, so an entry of 0 can only mean a constant with no case of its
        // own.
        $SwitchMap$com$heytap$httpdns$webkit$extension$util$DnsLogLevel[DnsLogLevel.LEVEL_VERBOSE.ordinal()] = 1;
        $SwitchMap$com$heytap$httpdns$webkit$extension$util$DnsLogLevel[DnsLogLevel.LEVEL_DEBUG.ordinal()] = 2;
        $SwitchMap$com$heytap$httpdns$webkit$extension$util$DnsLogLevel[DnsLogLevel.LEVEL_INFO.ordinal()] = 3;
        $SwitchMap$com$heytap$httpdns$webkit$extension$util$DnsLogLevel[DnsLogLevel.LEVEL_WARNING.ordinal()] = 4;
        $SwitchMap$com$heytap$httpdns$webkit$extension$util$DnsLogLevel[DnsLogLevel.LEVEL_ERROR.ordinal()] = 5;
        $SwitchMap$com$heytap$httpdns$webkit$extension$util$DnsLogLevel[DnsLogLevel.LEVEL_NONE.ordinal()] = 6;
        // Created inside the static block because the field has no initializer, after the level
        // table is filled.
        $SwitchMap$com$heytap$httpdns$webkit$extension$util$DnsEnv = new int[DnsEnv.values().length];
        $SwitchMap$com$heytap$httpdns$webkit$extension$util$DnsEnv[DnsEnv.RELEASE.ordinal()] = 1;
        $SwitchMap$com$heytap$httpdns$webkit$extension$util$DnsEnv[DnsEnv.TEST.ordinal()] = 2;
        $SwitchMap$com$heytap$httpdns$webkit$extension$util$DnsEnv[DnsEnv.DEV.ordinal()] = 3;
    }
}
