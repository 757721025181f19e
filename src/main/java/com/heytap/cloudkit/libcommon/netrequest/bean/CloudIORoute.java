package com.heytap.cloudkit.libcommon.netrequest.bean;

import androidx.annotation.Keep;

import java.util.List;

/**
 * The user's io route (the CLOUD-KIT-USER-ROUTE header): the hosts its transfers may use.
 */
@Keep
public class CloudIORoute {
    public List<String> address;
}
