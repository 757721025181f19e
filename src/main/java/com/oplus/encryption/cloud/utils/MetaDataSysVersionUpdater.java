/*
 * Function callback that rewrites a DataInfo's metaData JSON so its sysVersion matches the
 * captured CloudMetaDataRecord. Because the JSON is rebuilt from MetaDataInfo, any keys that class
 * does not map are dropped on write.
 */
package com.oplus.encryption.cloud.utils;

import com.google.gson.Gson;
import com.heytap.cloudkit.libsync.netrequest.metadata.CloudMetaDataRecord;
import com.oplus.encryption.cloud.data.model.MetaDataInfo;
import com.oplus.encryption.db.DataInfo;

import java.util.function.Function;

// 更新 metaData 的 sysVersion 字段
// - 解析 metaData 为 MetaDataInfo 对象
// - 设置新的 sysVersion
// - 转换为 JSON 写回

public final class MetaDataSysVersionUpdater implements Function {
  @Override
  public final Object apply(Object obj) {
    DataInfo dataInfo = (DataInfo) obj;
    MetaDataInfo metaDataInfo = this.gson.fromJson(dataInfo.getMetaData(), MetaDataInfo.class);
    // Gson returns null for null JSON text, so a record without metaData gets a fresh MetaDataInfo
    // carrying only the new sysVersion.
    if (metaDataInfo == null) {
      metaDataInfo = new MetaDataInfo();
    }
    metaDataInfo.setSysVersion(this.record.getSysVersion());
    dataInfo.setMetaData(this.gson.toJson(metaDataInfo));
    return dataInfo;
  }

  public MetaDataSysVersionUpdater(Gson gson, CloudMetaDataRecord cloudMetaDataRecord) {
    this.gson = gson;
    this.record = cloudMetaDataRecord;
  }
  public final Gson gson;
  public final CloudMetaDataRecord record;
}
