/*
 * Carries the gallery extras for stream sync as a Gson-mapped object. The SerializedName
 * annotations fix the JSON keys, so renaming the Java fields does not change the wire format that
 * the other side parses.
 */
package com.heytap.cloud.sdk.stream;

import com.google.gson.annotations.SerializedName;

public class ExtraInfoGallery {
    @SerializedName("download_foreground")
    private int mDownloadForeground;
    @SerializedName("is_thumb")
    private boolean mIsThumb;
    @SerializedName("mime_type")
    private String mMimeType;
    @SerializedName("ori")
    private int mOrientation;

    /**
     * mDownloadForeground stays at 0, and because Gson writes primitive fields, the JSON still
     * contains download_foreground with the value 0.
     */
    public ExtraInfoGallery(int orientation, String mimeType, boolean isThumb) {
        this.mOrientation = orientation;
        this.mMimeType = mimeType;
        this.mIsThumb = isThumb;
    }

    public String getMimeType() {
        return this.mMimeType;
    }

    public int getOrientation() {
        return this.mOrientation;
    }

    public int getmDownloadForeground() {
        return this.mDownloadForeground;
    }

    public boolean isThumb() {
        return this.mIsThumb;
    }

    public void setMimeType(String mimeType) {
        this.mMimeType = mimeType;
    }

    public void setOrientation(int orientation) {
        this.mOrientation = orientation;
    }

    public void setThumb(boolean isThumb) {
        this.mIsThumb = isThumb;
    }

    public void setmDownloadForeground(int downloadForeground) {
        this.mDownloadForeground = downloadForeground;
    }

    /**
     * Same as the three-argument constructor, but it also sets the value serialized under
     * download_foreground.
     */
    public ExtraInfoGallery(int orientation, String mimeType, boolean isThumb, int downloadForeground) {
        this.mOrientation = orientation;
        this.mMimeType = mimeType;
        this.mIsThumb = isThumb;
        this.mDownloadForeground = downloadForeground;
    }
}
