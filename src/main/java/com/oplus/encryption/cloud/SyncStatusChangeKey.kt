/*
 * Sync progress stages from 200 to 210, running from cloud init through query, download and upload
 * to all done.
 */
package com.oplus.encryption.cloud

object SyncStatusChangeKey {

    const val STATUS_CHANGE_CLOUD_INIT = 200       //云中台初始化阶段

    const val STATUS_CHANGE_QUERY_CLOUD_DATA = 201       //查询云端数据阶段

    const val STATUS_CHANGE_DOWNLOAD_SYNCING = 202       //下载同步阶段

    const val STATUS_CHANGE_BATCH_DOWNLOAD_FILE = 203    //同步下载文件

    const val STATUS_CHANGE_UPLOAD_SYNCING = 204     //上传同步阶段

    const val STATUS_CHANGE_ALL_DONE = 210    //完成全部同步

}
