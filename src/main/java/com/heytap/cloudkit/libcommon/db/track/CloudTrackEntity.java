/*
 * Plain bean with no logic: each field is stored and returned unchanged, and toString lists id,
 * type and content for logs.
 */
package com.heytap.cloudkit.libcommon.db.track;

/**
 * A statistics event waiting in the public cloud database for upload: a row of CloudTrackEntity.
 */
public class CloudTrackEntity {
    /**
     * A primitive long, so it reads 0 until setTrackId is called.
     */
    private long trackId;
    private String trackContent;
    private int trackType;

    public long getTrackId() {
        return trackId;
    }

    public void setTrackId(long trackId) {
        this.trackId = trackId;
    }

    public String getTrackContent() {
        return trackContent;
    }

    public void setTrackContent(String trackContent) {
        this.trackContent = trackContent;
    }

    public int getTrackType() {
        return trackType;
    }

    public void setTrackType(int trackType) {
        this.trackType = trackType;
    }

    @Override
    public String toString() {
        return "CloudTrackEntity{trackId=" + trackId + ", trackType=" + trackType + ", trackContent=" + trackContent + '}';
    }
}
