package com.heytap.cloudkit.libcommon.netrequest.bean;

/**
 * A request body that can write only its head, for the request signature.
 */
public interface ICloudRequestBody {
    void setWriteForHead(boolean writeForHead);

    void setWriteLengthForHead(int length);
}
