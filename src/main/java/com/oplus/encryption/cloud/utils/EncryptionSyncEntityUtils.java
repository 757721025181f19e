/*
 * Converts a cloud-sync record between its key-value Packet form, where every value is a string,
 * and the EncryptionSyncInfo model, in both directions. Both methods use the same key names, so
 * renaming a key in one method means renaming it in the other. Numeric fields become decimal
 * strings in the packet and are parsed back to numbers when read. The stored path is converted
 * from one form to another on read and converted back on write.
 */
package com.oplus.encryption.cloud.utils;

import android.content.Context;

import com.oplus.encryption.cloud.data.Packet;
import com.oplus.encryption.cloud.data.PacketFactory;
import com.oplus.encryption.cloud.data.model.EncryptionSyncInfo;

import app.support.CommonUtils;

public class EncryptionSyncEntityUtils {
    private static final String TAG = "EncryptionEntityUtils";

    /**
     * Returns null only when the packet itself is null. Otherwise it copies every known key,
     * passing 0L as the fallback wherever a long is parsed.
     */
    public static EncryptionSyncInfo toEncryptionSyncInfo(Packet bundle) {
        if (bundle == null) {
            CloudLog.i(TAG, "input packet is null, return null");
            return null;
        }

        EncryptionSyncInfo encryptionSyncInfo = new EncryptionSyncInfo();
        encryptionSyncInfo.setItemId(bundle.getString("itemId"));
        encryptionSyncInfo.setOriginalPath(bundle.getString("originalPath"));
        encryptionSyncInfo.setRootPath(bundle.getString("rootPath"));
        encryptionSyncInfo.setOriginalSize(CommonUtils.parseLongOrDefault(bundle.getString("originalSize"), 0L));
        encryptionSyncInfo.setLastSize(CommonUtils.parseLongOrDefault(bundle.getString("fileSize"), 0L));
        // The packet's "path" is turned into the model's encryption path here, and toPacket turns
        // it back with exchangeToOldPath. The packet therefore keeps the form produced by
        // exchangeToOldPath, while the model keeps the form produced by exchangeToNewPath.
        encryptionSyncInfo.setEncryptionPath(CloudCompatibleUtilsKt.exchangeToNewPath(bundle.getString("path")));
        encryptionSyncInfo.setDisplayName(bundle.getString("displayName"));
        // Stays 0 when "type" is missing, empty or not an int, so a bad value never stops the
        // conversion.
        int type = 0;
        String typeStr = bundle.getString("type");
        // Null or empty strings skip parsing, and other bad input is caught below. For example,
        // "3" gives 3, while "abc" or "" gives 0.
        if (!(typeStr == null || typeStr.length() == 0)) {
            try {
                type = Integer.parseInt(typeStr);
            } catch (NumberFormatException e) {
                // keeps the default type 0
            }
        }
        encryptionSyncInfo.setType(type);

        encryptionSyncInfo.setDateAdded(CommonUtils.parseLongOrDefault(bundle.getString("createTime"), 0L));
        encryptionSyncInfo.setDateModified(CommonUtils.parseLongOrDefault(bundle.getString("updateTime"), 0L));
        encryptionSyncInfo.setFileMD5(bundle.getString("fileMD5"));
        encryptionSyncInfo.setFileId(bundle.getString("fileId"));
        encryptionSyncInfo.setGlobalId(bundle.getString("globalId"));
        encryptionSyncInfo.setCShotId(bundle.getString("cshotId"));
        encryptionSyncInfo.setRouteSN(bundle.getString("routeSN"));
        encryptionSyncInfo.setMetaData(bundle.getString("metaData"));
        encryptionSyncInfo.setSort(bundle.getString("sort"));
        encryptionSyncInfo.setTemp(bundle.getString("temp"));
        return encryptionSyncInfo;
    }

    /**
     * Creates a new key-value packet from the factory and writes each field as a string. Longs and
     * the int type go through String.valueOf, so toEncryptionSyncInfo can parse them back.
     */
    public static Packet<?> toPacket(Context context, PacketFactory factory, EncryptionSyncInfo encryptionSyncInfo) {
        Packet bundle = factory.newKv();
        bundle.putString("itemId", encryptionSyncInfo.getEncryptionPath());
        bundle.putString("originalPath", encryptionSyncInfo.getOriginalPath());
        bundle.putString("originalSize", String.valueOf(encryptionSyncInfo.getOriginalSize()));
        bundle.putString("fileSize", String.valueOf(encryptionSyncInfo.getLastSize()));
        // The context is passed only to this path conversion.
        bundle.putString("path", CloudCompatibleUtilsKt.exchangeToOldPath(context, encryptionSyncInfo.getEncryptionPath()));
        bundle.putString("rootPath", encryptionSyncInfo.getRootPath());
        bundle.putString("displayName", encryptionSyncInfo.getDisplayName());
        bundle.putString("type", String.valueOf(encryptionSyncInfo.getType()));
        bundle.putString("createTime", String.valueOf(encryptionSyncInfo.getDateAdded()));
        bundle.putString("updateTime", String.valueOf(encryptionSyncInfo.getDateModified()));
        bundle.putString("fileMD5", encryptionSyncInfo.getFileMD5());
        bundle.putString("fileId", encryptionSyncInfo.getFileId());
        bundle.putString("globalId", encryptionSyncInfo.getGlobalId());
        bundle.putString("cshotId", encryptionSyncInfo.getCShotId());
        bundle.putString("routeSN", encryptionSyncInfo.getRouteSN());
        bundle.putString("metaData", encryptionSyncInfo.getMetaData());
        bundle.putString("sort", encryptionSyncInfo.getSort());
        bundle.putString("temp", encryptionSyncInfo.getTemp());
        return bundle;
    }
}
