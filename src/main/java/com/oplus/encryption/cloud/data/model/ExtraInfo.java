/*
 * Holds the extra details sent along with one encrypted file: its encryption path, a type number
 * and an original gid, all fixed at construction. Only getters follow, and no shown code assigns
 * the two original-metadata fields, so they stay false and null.
 */
package com.oplus.encryption.cloud.data.model;

public class ExtraInfo{
    private String original_gid;
    private int type;
    private boolean need_original_metadata;
    private String original_metadata;
    private boolean request_file_alloc;
    private String mEncryptionPath;

    public ExtraInfo(String encryptionPath, int type, String originalGid){
        mEncryptionPath = encryptionPath;
        this.type = type;
        this.original_gid = originalGid;
        // Every instance starts with request_file_alloc set to true, and nothing shown changes it.
        this.request_file_alloc = true;
    }

    public String getEncryptionPath() {
        return mEncryptionPath;
    }

    public String getOriginal_gid() {
        return original_gid;
    }

    public String getOriginal_metadata() {
        return original_metadata;
    }

    public int getType() {
        return type;
    }

    public boolean isNeed_original_metadata() {
        return need_original_metadata;
    }

    public boolean isRequest_file_alloc() {
        return request_file_alloc;
    }

    @Override
    public String toString(){
        // Prints only the gid and metadata fields; the type, the allocation flag and the
        // encryption path are left out.
        return "ExtraInfoPrivateSafe{" +
                "original_gid='" + original_gid + '\'' +
                ", need_original_metadata=" + need_original_metadata +
                ", original_metadata='" + original_metadata + '\'' +
                '}';
    }
}
