/*
 * Gson-mapped pair of a uuId and a MIME type, serialized under the keys "uuId" and "mimeType". A
 * null field is left out of the JSON under Gson's default settings.
 */
package com.heytap.cloud.sdk.stream;

import com.google.gson.annotations.SerializedName;

public class ExtraInfoRecord {
    @SerializedName("mimeType")
    private String mimeType;

    @SerializedName("uuId")
    private String uuId;

    public ExtraInfoRecord(String uuId, String mimeType) {
        this.uuId = uuId;
        this.mimeType = mimeType;
    }

    public String getMimeType() {
        return this.mimeType;
    }

    public String getUuId() {
        return this.uuId;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setUuId(String uuId) {
        this.uuId = uuId;
    }
}
