// Stand-in for the network SDK's per-call statistics (kept as the request's tag).
package com.heytap.nearx.taphttp.statitics.bean;

public class CallStat {
}
