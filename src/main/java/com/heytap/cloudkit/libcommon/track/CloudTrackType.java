package com.heytap.cloudkit.libcommon.track;

/**
 * NORMAL events go to the track report; LOG events are log reports.
 */
public enum CloudTrackType {
    NORMAL,
    LOG
}
