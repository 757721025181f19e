/*
 * Plain bean with no logic: each setter stores its value as given, the matching getter returns it
 * unchanged, and toString prints every field for logs.
 */
package com.heytap.cloudkit.libcommon.db.io;

/**
 * The server's rule for slicing uploads, kept in the public cloud database: a row of CloudSliceRule.
 * largeFileRulesJson holds the slice sizes for large files as the server sent them.
 */
public class CloudSliceRule {
    private String ruleId;
    private long smallFileThreshold;
    private boolean enableEncryption;
    /**
     * Kept as raw JSON text; this class never parses it, so the reader of the rule must.
     */
    private String largeFileRulesJson;
    private long time;

    public String getRuleId() {
        return ruleId;
    }

    public void setRuleId(String ruleId) {
        this.ruleId = ruleId;
    }

    public long getSmallFileThreshold() {
        return smallFileThreshold;
    }

    public void setSmallFileThreshold(long smallFileThreshold) {
        this.smallFileThreshold = smallFileThreshold;
    }

    public boolean isEnableEncryption() {
        return enableEncryption;
    }

    public void setEnableEncryption(boolean enableEncryption) {
        this.enableEncryption = enableEncryption;
    }

    public String getLargeFileRulesJson() {
        return largeFileRulesJson;
    }

    public void setLargeFileRulesJson(String largeFileRulesJson) {
        this.largeFileRulesJson = largeFileRulesJson;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    @Override
    public String toString() {
        // The full large-file rule JSON goes into the string, so the log line grows with the rule
        // set.
        return "CloudSliceRule{ruleId=" + ruleId + ", smallFileThreshold=" + smallFileThreshold
                + ", enableEncryption=" + enableEncryption + ", largeFileRulesJson=" + largeFileRulesJson + ", time=" + time + '}';
    }
}
